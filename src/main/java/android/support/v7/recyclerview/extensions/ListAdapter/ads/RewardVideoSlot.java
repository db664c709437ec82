package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.zentetec.common.ad.scene.install.InstallScene;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

/**
 * Baidu reward video unit: loads a reward video and plays it once its video is downloaded.
 */
public class RewardVideoSlot extends BaseAd implements VideoSlot {

    private final Context context;
    RewardVideoAd rewardVideoAd;
    long showStartTime = -1;

    public RewardVideoSlot(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void show(Activity activity) {
        if (adData instanceof RewardVideoAd && isCacheValid() && state == 3) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    InstallScene.getInstance().setAdShowing(true);
                    ((RewardVideoAd) adData).show();
                    displayed = true;
                }
            });
        } else {
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                    .addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), String.valueOf(state))
                    .statistic(StringLookup.lookup(""));
        }
    }

    @Override
    protected void startRequest() {
        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }
        rewardVideoAd = new RewardVideoAd(context, unitId, new RewardVideoListener(this));
        rewardVideoAd.load();
    }

    @Override
    protected void bindData(Object data) {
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
    public String getSdkName() {
        return StringLookup.lookup("");
    }
}
