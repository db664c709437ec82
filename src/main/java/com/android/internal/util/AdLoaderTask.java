package com.android.internal.util;

import com.zentetec.common.util.DelayedTask;

class AdLoaderTask extends DelayedTask {
  final BaseSplashAdActivity activity;

  AdLoaderTask(BaseSplashAdActivity activity, int delayInMills) {
    super(delayInMills);
    this.activity = activity;
  }

  @Override public void run() {
    activity.splashAdLoader = new android.support.v7.recyclerview.extensions.ListAdapter.fd.a_2(activity,
        BaseSplashAdActivity.splashScene,
        android.support.v7.recyclerview.extensions.ListAdapter.fd.a_2.a(BaseSplashAdActivity.launchSource),
        activity.getAdKey(), activity.adContainer, activity.skipView, activity, activity.loadTimeout,
        activity.displayDuration, activity.getAdExtras());
    if (activity.resumed) {
      activity.splashAdLoader.d();
    }
  }
}
