package com.android.internal.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the uninstall-clean pop-up when its cleaning animation has played.
 */
class CleanAnimationListener extends AnimatorListenerAdapter {
    final UninstallCleanActivity activity;

    CleanAnimationListener(UninstallCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
