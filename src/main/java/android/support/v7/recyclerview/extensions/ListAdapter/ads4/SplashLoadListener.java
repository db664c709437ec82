package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zentetec.common.sdk.StringLookup;

class SplashLoadListener implements TTAdNative.SplashAdListener {

    final SplashAd2 owner;

    SplashLoadListener(SplashAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        owner.onLoadFailed(s);
    }

    @Override
    public void onTimeout() {
        owner.onLoadFailed(StringLookup.lookup(""));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        View adView = ttSplashAd.getSplashView();
        if (adView == null) {
            return;
        }
        //设置SplashView的交互监听器
        ttSplashAd.setSplashInteractionListener(new SplashInteractionListener(SplashLoadListener.this));
        owner.interactionType = ttSplashAd.getInteractionType();
        if (owner.interactionType == 4) {
            ttSplashAd.setDownloadListener(new SplashDownloadListener(SplashLoadListener.this));
        }
        owner.onAdLoaded(adView);
    }
}
