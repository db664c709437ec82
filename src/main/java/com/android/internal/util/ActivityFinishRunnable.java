package com.android.internal.util;

import com.zentetec.common.sdk.R;
import com.zentetec.common.util.PrefsStore;

class ActivityFinishRunnable implements Runnable {
  final JunkCleanDialogActivity activity;

  ActivityFinishRunnable(JunkCleanDialogActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    android.support.v7.recyclerview.extensions.ListAdapter.ff.i.F().b(true);
    CleanResultActivity.start(activity);
    PrefsStore.getInstance()
        .putString("t_f_c_r", activity.getString(R.string.unlock_result_content, activity.junkSize));
    activity.finish();
  }
}
