/*
 * Receives the reward video load result. Errors go to onLoadFailed with the SDK message. A
 * non-empty list stores its first ad on the manager. If that ad reports itself enabled, a
 * RewardAdInteractionListener is attached before onAdLoaded is called.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.zentetec.common.sdk.StringLookup;

import java.util.List;

class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

  final RewardVideoAdManager controller;

  RewardVideoLoadListener(RewardVideoAdManager controller) {
    this.controller = controller;
  }

  @Override public void onError(int code, String msg) {
    AppLog.d(StringLookup.lookup(""),
        StringLookup.lookup(""));
    controller.onLoadFailed(msg);
  }

  @Override public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
    // A null or empty list makes no callback at all, so the manager hears neither success nor
    // failure in that case.
    if (adList != null && adList.size() > 0) {
      controller.rewardVideoAd = adList.get(0);
      AppLog.d(StringLookup.lookup(""),
          StringLookup.lookup(""));
      bindInteractionListener();
    }
  }

  private void bindInteractionListener() {
    // An ad that is not enabled stays stored in rewardVideoAd but is never reported as loaded and
    // gets no interaction listener.
    if (controller.rewardVideoAd != null && controller.rewardVideoAd.isAdEnable()) {
      RewardAdInteractionListener adInteractionListener = new RewardAdInteractionListener(this);
      controller.rewardVideoAd.setRewardAdInteractionListener(adInteractionListener);
      controller.onAdLoaded(controller.rewardVideoAd);
    }
  }
}
