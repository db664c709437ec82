package com.android.internal.util;

import com.zentetec.common.util.DelayedTask;

class AdLoaderTask extends DelayedTask {
  final BaseSplashAdActivity activity;

  AdLoaderTask(BaseSplashAdActivity activity, int delayInMills) {
    super(delayInMills);
    this.activity = activity;
  }

  @Override public void run() {
    activity.splashAdLoader = new android.support.v7.recyclerview.extensions.ListAdapter.adload.AdLoader(activity,
        activity.loadTimeout, activity.displayDuration, activity.getAdDelay(),
        BaseSplashAdActivity.splashScene, activity.adContainer, activity, activity.getAdKey(),
        BaseSplashAdActivity.launchSource, activity.getAdExtras());
    if (activity.resumed) {
      activity.splashAdLoader.resume();
    }
  }
}
