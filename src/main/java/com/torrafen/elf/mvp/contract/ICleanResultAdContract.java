/*
 * Pairs a clean-result ad view with lifecycle-bound presenter hooks. The view exposes its
 * container and a readiness flag, and it is told to refresh, to reposition, to update its badge
 * state and that an ad was shown.
 */
package com.torrafen.elf.mvp.contract;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.ViewGroup;

import com.torrafen.elf.base.MvpView;

public interface ICleanResultAdContract {

    /**
     * In CleanResultAdPresenter, position arguments are 0 for the presenter's current adKey and 1
     * for any other key.
     */
    interface View2 extends MvpView {

        /**
         * 获取存放广告的容器
         */
        ViewGroup getAdContainer();

        //刷新广告
        void refreshAd();

        //广告是否 ready
        boolean isAdReady();

        //设置广告位置
        void setAdPosition(int position);

        //设置广告状态
        void setAdState(boolean badge, int position);

        /**
         * Takes no key, so the view cannot tell which ad was shown.
         */
        void onAdShown();
    }

    interface Presenter extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();

    }
}
