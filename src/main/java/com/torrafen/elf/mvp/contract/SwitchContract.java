/*
 * One setter that moves the view's single switch on or off.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 单一的开关
 */
public interface SwitchContract {
    interface View2 extends MvpView {
        void setChecked(boolean check);
    }
}
