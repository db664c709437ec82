package com.android.internal.util;

import android.view.View;

/**
 * Shows the close button of the home-function pop-up once its delay is over.
 */
class AdDelayTask implements Runnable {
    final HomeFuncAdActivity activity;

    AdDelayTask(HomeFuncAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.cancelView != null) {
            activity.cancelView.setVisibility(View.VISIBLE);
        }
    }
}
