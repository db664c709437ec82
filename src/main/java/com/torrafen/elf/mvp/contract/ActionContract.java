/*
 * Declares the two view callbacks that bracket the cleaning effect: one fired as it begins and one
 * as it ends.
 */
package com.torrafen.elf.mvp.contract;

import com.torrafen.elf.base.MvpView;

/**
 * 动效回调
 */
public interface ActionContract {
    interface View2 extends MvpView {
        /**
         * 动效开始回调
         */
        void onCleanStarted();

        /**
         * 动效结束回调
         */
        void onCleanFinished();
    }
}
