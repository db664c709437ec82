/*
 * Forwards load results for a full-screen video ad to FullVideoAdController. A failure carries the
 * SDK's message, and a success hands over the controller's own fullVideoAd object.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

class FullVideoLoadCallback implements TTFullVideoAdLoadCallback {
    final FullVideoAdController owner;

    FullVideoLoadCallback(FullVideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        owner.onLoadFailed(adError.message);
    }

    @Override
    public void onFullVideoAdLoad() {
        owner.onAdLoaded(owner.fullVideoAd);
    }

    /**
     * The cache-ready event is ignored; show checks isReady and isCacheValid instead.
     */
    @Override
    public void onFullVideoCached() {

    }
}
