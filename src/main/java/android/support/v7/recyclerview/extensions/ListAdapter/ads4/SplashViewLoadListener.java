package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zentetec.common.sdk.StringLookup;

class SplashViewLoadListener implements TTAdNative.SplashAdListener {

    final SplashViewAd owner;
    final ViewGroup container;

    SplashViewLoadListener(SplashViewAd owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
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
        if (adView == null || container == null) {
            return;
        }
        //设置SplashView的交互监听器
        ttSplashAd.setSplashInteractionListener(new SplashViewInteractionListener(SplashViewLoadListener.this));
        owner.interactionType = ttSplashAd.getInteractionType();
        if (owner.interactionType == 4) {
            ttSplashAd.setDownloadListener(new SplashViewDownloadListener(SplashViewLoadListener.this));
        }
        owner.cancelTimeout();
        container.removeAllViews();
        container.addView(adView);
        owner.onLoaded();
    }
}
