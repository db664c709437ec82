/*
 * One setter through which the view's label text is replaced.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 文字描述基础类
 */
public interface TextContract {
    interface View2 extends MvpView {
        void setLabel(String label);
    }
}
