/*
 * Maps reward video playback callbacks onto the RewardVideoAdManager, reached as owner.controller
 * through the load listener that created this object.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.zentetec.common.sdk.StringLookup;

class RewardAdInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

  final RewardVideoLoadListener owner;

  RewardAdInteractionListener(RewardVideoLoadListener owner) {
    this.owner = owner;
  }

  @Override public void onAdClicked() {
    owner.controller.onClick();
  }

  @Override public void onPageDismiss() {
    owner.controller.onInterrupt();
  }

  @Override public void onVideoPlayError(int what, int extra) {
    owner.controller.onLoadFailed(StringLookup.lookup(""));
  }

  @Override public void onVideoPlayEnd() {
    owner.controller.onPlayStart();
  }

  @Override public void onVideoPlayStart() {
    // Stamping the start time lets RewardVideoAdManager.reset later report how long the video was
    // shown; a positive value is what selects that branch.
    owner.controller.showStartTime = System.currentTimeMillis();
    owner.controller.onShow();
  }

  @Override public void onRewardVerify() {

  }
}
