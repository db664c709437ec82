/*
 * Pairs an integer havaApplyWithDraw field with an untyped list of withdrawLists entries, both
 * through plain accessors.
 */
package com.torrafen.elf.bean.response;

import com.torrafen.elf.base.BaseEntity;

import java.util.List;

public class GetMoneyListBean extends BaseEntity {

    /**
     * An int rather than a boolean. Nothing here limits its values, and it reads as 0 when unset.
     */
    private int havaApplyWithDraw;
    /**
     * Entries are Object, so callers must cast them. It stays null until set.
     */
    private List<Object> withdrawLists;

    public int getHavaApplyWithDraw() {
        return havaApplyWithDraw;
    }

    public void setHavaApplyWithDraw(int havaApplyWithDraw) {
        this.havaApplyWithDraw = havaApplyWithDraw;
    }

    public List<Object> getWithdrawLists() {
        return withdrawLists;
    }

    public void setWithdrawLists(List<Object> withdrawLists) {
        this.withdrawLists = withdrawLists;
    }
}
