/*
 * Carries a selection flag, a long size and an int level. With only the default constructor, they
 * start as false, 0 and 0 until the setters change them.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

public class GarbageSelectEvent extends BaseEntity {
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
