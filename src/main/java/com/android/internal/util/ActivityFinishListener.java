package com.android.internal.util;

import android.animation.Animator;

import com.zentetec.common.sdk.R;
import com.zentetec.common.util.PrefsStore;

class ActivityFinishListener implements Animator.AnimatorListener {
  final JunkCleanDialogActivity activity;

  ActivityFinishListener(JunkCleanDialogActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  @Override public void onAnimationEnd(Animator animation) {
    activity.finish();
    android.support.v7.recyclerview.extensions.ListAdapter.ff.i.F().b(true);
    CleanResultActivity.start(activity);
    PrefsStore.getInstance()
        .putString("t_f_c_r", activity.getString(R.string.unlock_result_content, activity.junkSize));
  }

  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
