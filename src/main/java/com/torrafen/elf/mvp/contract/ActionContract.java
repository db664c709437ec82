package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 动效回调
 */
public interface ActionContract {
    /**
     * View-only contract; no presenter interface is declared here.
     */
    interface View extends MvpView {
        /**
         * 动效开始回调
         */
        void onStart();

        /**
         * 动效结束回调
         */
        void onStop();
    }
}
