/*
 * Gives a view one callback that says its page is ready to show data.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

public interface AdContract {
    interface View2 extends MvpView {
        /**
         * 页面初始化完成，显示数据
         */
        void onPageReady();
    }
}
