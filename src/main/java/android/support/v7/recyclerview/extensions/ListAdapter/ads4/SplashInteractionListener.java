package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

    final SplashLoadListener owner;

    SplashInteractionListener(SplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int i) {
        owner.owner.onClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        owner.owner.onShow();
    }

    @Override
    public void onAdSkip() {
        owner.owner.cancelTimeout();
    }

    @Override
    public void onAdTimeOver() {
        owner.owner.cancelTimeout();
    }
}
