/*
 * Shows and hides one inflated toast layout in an overlay window, through a singleton that is
 * created lazily and shared across the process. The constructor registers listeners for the home
 * and recent-apps keys, and either key hides the toast. show() inflates the view once and reuses
 * it after that. The isShowing flag guards both show() and hide(), so repeated calls never add or
 * remove the view twice.
 */
package com.torrafen.elf.mvp.view.floatmenu;

import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.view.LayoutInflater;
import android.view.View;

import com.zentetec.common.AppContext;
import com.zentetec.common.receiver.HomeWatcherReceiver;
import com.torrafen.elf.R;

public class FloatToastManager {
    private boolean isShowing;
    private View toastView;
    private static FloatToastManager sInstance;
    /**
     * This vertical offset is passed to the window constructor and to every addView call, so the
     * toast always appears at x 0 and at this y.
     */
    private int yPosition = e.a(75.0F);
    private FloatWindowManager floatWindow = new FloatWindowManager(0, yPosition, false);

    public static FloatToastManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both passed the outer check from each creating an
        // instance.
        if (sInstance == null) {
            synchronized (FloatToastManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatToastManager();
                }
            }
        }

        return sInstance;
    }

    private FloatToastManager() {
        HomeWatcherReceiver.addHomePressListener(this::onHomePressed);
        HomeWatcherReceiver.addRecentPressListener(this::onRecentAppsShown);
    }

    private void onHomePressed() {
        hide();
    }

    private void onRecentAppsShown() {
        hide();
    }

    public void show() {
        if (isShowing) {
            return;
        }
        if (null == toastView) {
            toastView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_video_ad_toast, null);
        }
        isShowing = true;
        floatWindow.addView(toastView, 0, yPosition);
    }

    public void hide() {
        // Does nothing when the toast is not showing, so home or recent-apps presses with no toast
        // on screen have no effect.
        if (isShowing) {
            isShowing = false;
            floatWindow.removeView(toastView);
        }
    }
}
