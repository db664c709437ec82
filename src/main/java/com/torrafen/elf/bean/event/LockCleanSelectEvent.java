/*
 * Carries a selection flag, a long size and an int level, each with a getter and setter. Because
 * there is only the default constructor, they start as false, 0 and 0 until set.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 锁定界面的累计的扫描信息（点击状态，数量）
 */
public class LockCleanSelectEvent extends BaseEntity {
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private boolean selected;
    private long size;
    private int level;
}
