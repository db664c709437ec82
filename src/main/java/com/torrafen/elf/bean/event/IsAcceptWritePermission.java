/*
 * Holds one accept flag that the constructor sets and that can be read or changed through its
 * getter and setter.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 是否同意写权限
 */
public class IsAcceptWritePermission extends BaseEntity {

    public IsAcceptWritePermission(boolean accept) {
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    private boolean accept;
}
