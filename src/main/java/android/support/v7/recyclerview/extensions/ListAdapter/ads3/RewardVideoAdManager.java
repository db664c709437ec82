/*
 * Loads and shows a reward video ad through the platform SDK as a video slot built on BaseAd.
 * startRequest checks the SDK setup and gives a RewardVideoLoadListener to the load manager. That
 * listener stores the ad in rewardVideoAd and reports it loaded. show then posts a
 * ShowRewardVideoTask to the main thread. showStartTime is shared with
 * RewardAdInteractionListener, which stamps it when playback starts, and bindData reads it through
 * reset to send statistics.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

public class RewardVideoAdManager extends BaseAd implements VideoSlot {

  /**
   * Set by RewardVideoLoadListener when a load succeeds, and cleared at the start of each new
   * request.
   */
  KsRewardVideoAd rewardVideoAd;
  /**
   * -1 means nothing reported since creation, 0 means already reported, and a positive value is
   * the playback start time in milliseconds.
   */
  long showStartTime = -1;

  @Override public void show(Activity activity) {
    // Showing needs the data to be a reward video, the cache to be valid and state to be 3.
    // Otherwise only a statistic carrying the current state is sent.
    if (adData instanceof KsRewardVideoAd && isCacheValid() && state == 3) {
      runOnMainThread(new ShowRewardVideoTask(this, activity));
    } else {
      SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
          .addSdkName(getSdkName())
          .addKeyValue(StringLookup.lookup(""), String.valueOf(state))
          .addKeyValue(StringLookup.lookup(""),
              StringLookup.lookup(""))
          .statistic(StringLookup.lookup(""));
    }
  }

  @Override protected void bindData(Object data) {
    if (data instanceof KsRewardVideoAd) {
      ((KsRewardVideoAd) data).setRewardAdInteractionListener(null);
    }
    reset();
  }

  private void reset() {
    // From -1, a one-time statistic is sent and the field drops to 0, so a later reset with no new
    // start does nothing. Example: a start stamped at 10000 and a reset at 25000 report 15000
    // through formatLoadDuration, then the field clears to 0.
    if (showStartTime == -1) {
      showStartTime = 0;
      SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
          .addSdkName(getSdkName())
          .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
          .statistic(StringLookup.lookup(""));
    } else if (showStartTime > 0) {
      long duration = System.currentTimeMillis() - showStartTime;
      showStartTime = 0;
      // A zero or negative duration sends nothing, though the field is still cleared.
      if (duration > 0) {
        SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
            .addSdkName(getSdkName())
            .addKeyValue(StringLookup.lookup(""),
                BaseAd.formatLoadDuration(duration))
            .statistic(StringLookup.lookup(""));
      }
    }
  }

  @Override protected void startRequest() {
    if (!AdSdkManager.getInstance().isInitialized()) {
      onLoadFailed(StringLookup.lookup(""));
      return;
    }
    if (TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
      onLoadFailed(StringLookup.lookup(""));
      return;
    }

    // Cleared so that a previous request's ad does not stay on the manager while the new load is
    // pending.
    rewardVideoAd = null;
    // unitId must parse as a decimal long; otherwise Long.parseLong throws NumberFormatException
    // before any load starts.
    KsScene scene = new KsScene.Builder(Long.parseLong(unitId)).build();
    KsLoadManager loadManager = KsAdSDK.getLoadManager();

    loadManager.loadRewardVideoAd(scene, new RewardVideoLoadListener(this));
  }

  @Override public String getSdkName() {
    return StringLookup.lookup("");
  }

  @Override public int getAdCode() {
    return 130;
  }
}
