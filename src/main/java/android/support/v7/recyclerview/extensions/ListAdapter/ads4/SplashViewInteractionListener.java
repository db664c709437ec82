package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashViewInteractionListener implements TTSplashAd.AdInteractionListener {

    final SplashViewLoadListener owner;

    SplashViewInteractionListener(SplashViewLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int i) {
        owner.owner.onClicked();
    }

    @Override
    public void onAdShow(View view, int i) {
        owner.owner.onShown();
    }

    @Override
    public void onAdSkip() {
        owner.owner.onClosed();
    }

    @Override
    public void onAdTimeOver() {
        owner.owner.onClosed();
    }
}
