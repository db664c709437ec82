/*
 * Describes one function entry by numeric id, name, int icon value, description and an ifRed flag.
 * The constructor sets all five together, and each has a plain getter and setter.
 */
package com.torrafen.elf.bean;

import com.torrafen.elf.base.BaseEntity;

public class FunctionBean extends BaseEntity {
    private int functionId;
    private String name;
    private int icon;
    private String desc;
    /**
     * The false initializer is always overwritten, since the only constructor assigns this field.
     */
    private boolean ifRed = false;

    public FunctionBean(int functionId, String name, int icon, String desc,boolean ifRed) {
        this.functionId = functionId;
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.ifRed = ifRed;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean getIfRed() {
        return ifRed;
    }

    public void setIfRed(boolean ifRed) {
        this.ifRed = ifRed;
    }
}
