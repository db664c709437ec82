/*
 * Runnable that RewardVideoAdManager.show posts to the main thread. It sends a statistic, shows
 * the stored reward video in the given activity and marks the manager as displayed.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class ShowRewardVideoTask implements Runnable {

  final RewardVideoAdManager controller;
  final Activity activity;

  ShowRewardVideoTask(RewardVideoAdManager controller, Activity activity) {
    this.controller = controller;
    this.activity = activity;
  }

  @Override public void run() {
    SceneStatistics.AdStatisticBuilder.newInstance(controller.statisticBuilder)
        .addSdkName(controller.getSdkName())
        .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
        .statistic(StringLookup.lookup(""));
    ((KsRewardVideoAd) controller.adData).showRewardVideoAd(activity, null);
    // displayed is set only after showRewardVideoAd returns, so an exception thrown while showing
    // leaves it false.
    controller.displayed = true;
  }
}
