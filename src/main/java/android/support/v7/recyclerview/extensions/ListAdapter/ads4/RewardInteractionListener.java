package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final RewardVideoLoader owner;

    RewardInteractionListener(RewardVideoLoader owner) {
        this.owner = owner;
    }
    @Override
    public void onAdShow() {
        owner.host.showStartTime = System.currentTimeMillis();
        SceneStatistics.AdStatisticBuilder.newInstance(owner.host.statisticBuilder).addSdkName(owner.host.getSdkName()).addKeyValue(StringLookup.lookup(""), StringLookup.lookup("")).statistic(StringLookup.lookup(""));
        owner.host.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        owner.host.onClick();
    }

    @Override
    public void onAdClose() {
        owner.host.onInterrupt();
    }

    @Override
    public void onVideoComplete() {
        owner.host.reset();
        owner.host.onPlayStart();
    }

    @Override
    public void onVideoError() {
        owner.host.onLoadFailed(StringLookup.lookup(""));
    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

    }

    @Override
    public void onSkippedVideo() {
        owner.host.reset();
        owner.host.onPlayEnd();
    }
}
