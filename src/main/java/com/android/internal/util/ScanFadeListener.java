package com.android.internal.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the fake "scanning" overlay of the home-function pop-up once it has faded out.
 */
class ScanFadeListener extends AnimatorListenerAdapter {
    final HomeFuncAdActivity activity;

    ScanFadeListener(HomeFuncAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View scanning = activity.findViewById(com.zentetec.common.sdk.R.id.rl_scanning);
        if (scanning != null) {
            scanning.setVisibility(View.GONE);
        }
    }
}
