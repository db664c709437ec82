package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoLoader implements TTAdNative.RewardVideoAdListener {

    final RewardVideoAdController host;

    RewardVideoLoader(RewardVideoAdController host) {
        this.host = host;
    }

    @Override
    public void onError(int i, String s) {
        host.onLoadFailed(s);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        host.rewardVideoAd = ttRewardVideoAd;

        if (host.rewarded) {
            bindAdListeners();
        }
    }

    @Override
    public void onRewardVideoCached() {
        host.rewarded = true;
        if (host.rewardVideoAd == null) {
            return;
        }

        bindAdListeners();
    }

    private void bindAdListeners() {
        host.rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(RewardVideoLoader.this));
        host.interactionType = host.rewardVideoAd.getInteractionType();
        if (host.interactionType == 4) {
            host.rewardVideoAd.setDownloadListener(new RewardDownloadListener(RewardVideoLoader.this));
        }

        host.onAdLoaded(host.rewardVideoAd);
    }
}
