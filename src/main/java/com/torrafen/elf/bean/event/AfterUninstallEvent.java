/*
 * Carries one package-name string in the field pakcName, which the constructor sets and the getter
 * and setter read or replace.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 卸载后
 */
public class AfterUninstallEvent extends BaseEntity {

    public String getPakcName() {
        return pakcName;
    }

    public void setPakcName(String pakcName) {
        this.pakcName = pakcName;
    }

    private String pakcName;

    public AfterUninstallEvent(String pakcName) {
        this.pakcName = pakcName;
    }
}
