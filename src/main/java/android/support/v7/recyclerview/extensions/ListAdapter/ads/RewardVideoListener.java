package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.zentetec.common.ad.scene.install.InstallScene;
import com.zentetec.common.sdk.StringLookup;

class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {

    final RewardVideoSlot owner;

    RewardVideoListener(RewardVideoSlot slot) {
        super();
        owner = slot;
    }

    @Override
    public void onAdShow() {
        owner.showStartTime = System.currentTimeMillis();
        owner.onShow();
    }

    @Override
    public void onAdClick() {
        owner.onClick();
    }

    @Override
    public void onAdClose(float playScale) {
        owner.onInterrupt();
        owner.reset();
        InstallScene.getInstance().setAdShowing(false);
    }

    @Override
    public void onAdFailed(String message) {
        owner.onLoadFailed(message);
        InstallScene.getInstance().setAdShowing(false);
    }

    @Override
    public void playCompletion() {
        owner.onPlayStart();
        InstallScene.getInstance().setAdShowing(false);
        owner.reset();
    }

    @Override
    public void onVideoDownloadSuccess() {
        owner.onAdLoaded(owner.rewardVideoAd);
    }

    @Override
    public void onVideoDownloadFailed() {
        owner.onLoadFailed(StringLookup.lookup(""));
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdSkip(float playScale) {
        owner.onPlayEnd();
        InstallScene.getInstance().setAdShowing(false);
        owner.reset();
    }
}
