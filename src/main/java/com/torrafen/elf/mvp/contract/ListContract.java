/*
 * Single-method view contract that receives a list of PinyinSortItem entries to display.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;
import com.torrafen.elf.bean.PinyinSortItem;

import java.util.List;

public interface ListContract {
    interface View2 extends MvpView {
        void setItems(List<PinyinSortItem> data);
    }
}
