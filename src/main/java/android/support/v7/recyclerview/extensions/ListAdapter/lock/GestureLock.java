/*
 * Declares a lock contract that extends StyleAd and adds a completion query. It has two nested
 * listener types, both AdInfo event listeners on GestureLock: one for lock start, move (with two
 * ints), end and reset, and one for pattern start, end and cancel.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.lock;

import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd;

public interface GestureLock extends StyleAd {
    interface GestureLockListener extends AdInfo.AdEventListener<GestureLock> {
        void onLockStart(GestureLock view);
        void onLockMove(GestureLock view, int count, int ids);
        void onLockEnd(GestureLock view);
        /**
         * 重置
         */
        void onLockReset(GestureLock view);
    }

    boolean isCompleted();

    interface GestureStateListener extends AdInfo.AdEventListener<GestureLock> {
        //手势开始
        void onPatternStart(GestureLock view);

        //绘制完毕
        void onPatternEnd(GestureLock view);

        //绘制取消
        void onPatternCancel(GestureLock view);
    }

}
