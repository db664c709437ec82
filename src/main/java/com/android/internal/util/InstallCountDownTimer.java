package com.android.internal.util;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Counts down the seconds before the install-result pop-up may be closed, then shows its close button.
 */
class InstallCountDownTimer extends CountDownTimer {
    final InstallResultActivity activity;

    InstallCountDownTimer(InstallResultActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String text = (millisUntilFinished / 1000L) + "s";
        if (activity.isBottomMode) {
            activity.bottomCountdownView.setText(text);
        } else {
            activity.countdownView.setText(text);
        }
    }

    @Override
    public void onFinish() {
        if (activity.isBottomMode) {
            activity.bottomCountdownView.setVisibility(View.GONE);
            activity.closeBottomView.setVisibility(View.VISIBLE);
        } else {
            activity.countdownView.setVisibility(View.GONE);
            activity.cancelView2.setVisibility(View.VISIBLE);
        }
    }
}
