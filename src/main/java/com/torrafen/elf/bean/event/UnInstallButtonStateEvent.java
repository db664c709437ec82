/*
 * Holds one enable flag that is set at construction and can be read or changed afterwards through
 * its getter and setter.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

public class UnInstallButtonStateEvent extends BaseEntity {
    public UnInstallButtonStateEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private boolean enable;
}
