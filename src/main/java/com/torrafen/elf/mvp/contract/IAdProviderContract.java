/*
 * Pairs the view an inline ad presenter draws into with the lifecycle hooks that presenter needs.
 * The view supplies the container, the marker placement array and the layout resource id, and it
 * receives divider and badge state or a request to hide. The Presenter methods are bound to
 * ON_RESUME and ON_DESTROY, so an observer added to a Lifecycle gets them without manual calls.
 */
package com.torrafen.elf.mvp.contract;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.ViewGroup;

import com.torrafen.elf.base.MvpView;

public interface IAdProviderContract {

    interface View2 extends MvpView {
        /**
         * 获取存放广告的容器
         */
        ViewGroup getAdContainer();

        /**
         * 获取广告标记的位置参数
         *
         * @return 首项为 {@link android.view.Gravity} 取值，其余为边距等参数
         */
        int[] getKey();

        /**
         * 广告布局资源 id
         *
         * @return
         */
        int getAdType();

        //设置广告状态
        void setAdState(boolean divider, boolean badge);

        //隐藏广告
        void hideAd();
    }

    /**
     * Extending LifecycleObserver lets an implementation be passed to Lifecycle.addObserver, which
     * then runs the annotated methods on the matching events.
     */
    interface Presenter extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }
}
