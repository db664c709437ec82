/*
 * Receives the interstitial load result and reports it to InterstitialAdController.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

class InterstitialLoadCallback implements TTInterstitialAdLoadCallback {
    final InterstitialAdController owner;

    InterstitialLoadCallback(InterstitialAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        // A failure passes on the SDK's message unchanged.
        owner.onLoadFailed(adError.message);
    }

    @Override
    public void onInterstitialLoad() {
        // The listener is attached before onAdLoaded, so it is in place before the ad can be
        // shown.
        owner.interstitialAd.setTTAdInterstitialListener(new InterstitialListener(this));
        owner.onAdLoaded(owner.interstitialAd);
    }
}
