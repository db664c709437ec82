package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class RewardShowTask implements Runnable {

    final RewardVideoAdController host;
    final Activity activity;

    RewardShowTask(RewardVideoAdController host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void run() {
        SceneStatistics.AdStatisticBuilder.newInstance(host.statisticBuilder).addSdkName(host.getSdkName()).addKeyValue(StringLookup.lookup(""), StringLookup.lookup("")).statistic(StringLookup.lookup(""));
        ((TTRewardVideoAd) host.adData).showRewardVideoAd(activity);
        host.displayed = true;
    }
}
