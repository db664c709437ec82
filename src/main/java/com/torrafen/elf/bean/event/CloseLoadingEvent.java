/*
 * Holds a single showLoading flag that is given at construction and can be changed afterwards;
 * this class only stores the value and never acts on it.
 */
package com.torrafen.elf.bean.event;

import com.torrafen.elf.base.BaseEntity;

/**
 * @description: 关闭loading
 */
public class CloseLoadingEvent extends BaseEntity {

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    private boolean showLoading;

    public CloseLoadingEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
