/*
 * Turns the native ad load result into NativeAdController state and callbacks.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.zentetec.common.sdk.StringLookup;

import java.util.List;

class NativeLoadCallback implements TTNativeAdLoadCallback {
    final NativeAdController owner;

    NativeLoadCallback(NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoadedFial(AdError adError) {
        owner.onLoadFailed(adError.message);
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> list) {
        // A null or empty list, or a null first entry, counts as a failure with a fixed message.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            owner.onLoadFailed(StringLookup.lookup(""));
            return ;
        }
        TTNativeAd ad = list.get(0);
        owner.interactionType = ad.getInteractionType();
        ad.setTTNativeAdListener(new NativeAdListener(this));
        // The video listener is attached only when the interaction type equals 5; other ads get no
        // play-time reporting.
        if (owner.interactionType == 5) {
            ad.setTTVideoListener(new NativeVideoListener(this));
        }
        owner.bindDislike(ad);
        // Listeners and the dislike handler are set before onAdLoaded, and render runs last, after
        // the controller already has the ad.
        owner.onAdLoaded(ad);
        ad.render();
    }
}
