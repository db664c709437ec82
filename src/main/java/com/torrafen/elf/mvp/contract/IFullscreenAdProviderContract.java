/*
 * Lets a fullscreen ad presenter report per ad key whether loading succeeded or failed. The
 * presenter's cleanup is tied to the owner's ON_DESTROY event.
 */
package com.torrafen.elf.mvp.contract;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.torrafen.elf.base.MvpView;

public interface IFullscreenAdProviderContract {

    interface View2 extends MvpView {

        void onAdLoaded2(String key);

        void onAdFailed(String key);
    }

    interface Presenter extends LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }
}
