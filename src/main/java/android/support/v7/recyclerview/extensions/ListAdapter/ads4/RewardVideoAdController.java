package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.app.Activity;
import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

/**
 * Pangle reward video unit: loads a reward video and plays it over an activity once it is cached.
 */
public class RewardVideoAdController extends BaseAd implements VideoSlot {

    private final Context context;
    TTRewardVideoAd rewardVideoAd;
    boolean rewarded;
    int interactionType;
    long showStartTime = -1;

    public RewardVideoAdController(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void show(Activity activity) {
        if (adData instanceof TTRewardVideoAd && isCacheValid() && state == 3) {
            runOnMainThread(new RewardShowTask(this, activity));
        } else {
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                    .addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), String.valueOf(state))
                    .statistic(StringLookup.lookup(""));
        }
    }

    @Override
    protected void startRequest() {
        if (!AdManager.getInstance().isInit()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        rewardVideoAd = null;
        rewarded = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new RewardVideoLoader(this));
    }

    @Override
    protected void bindData(Object data) {
        if (data instanceof TTRewardVideoAd) {
            ((TTRewardVideoAd) data).setRewardAdInteractionListener(null);
        }
        reset();
    }

    /** Reports how long the video was on screen, once per show. */
    void reset() {
        if (showStartTime > 0) {
            long duration = System.currentTimeMillis() - showStartTime;
            showStartTime = 0;
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                    .addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), formatLoadDuration(duration))
                    .statistic(StringLookup.lookup(""));
        }
    }

    @Override
    public int getAdFormat() {
        return interactionType;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }
}
