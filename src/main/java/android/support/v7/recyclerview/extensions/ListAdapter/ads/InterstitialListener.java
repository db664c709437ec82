package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {

    final InterstitialSlotAd owner;

    InterstitialListener(InterstitialSlotAd slot) {
        super();
        this.owner = slot;
    }

    @Override
    public void onAdReady() {
        this.owner.onAdLoaded(this.owner.interstitialAd);
    }

    @Override
    public void onAdPresent() {
        this.owner.onShow();
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        this.owner.onClick();
    }

    @Override
    public void onAdDismissed() {
        owner.onInterrupt();
    }

    @Override
    public void onAdFailed(String message) {
        this.owner.onLoadFailed(message);
    }
}
