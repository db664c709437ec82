/*
 * Times native video playback for NativeAdController, reaching it through the load callback's
 * owner.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;

class NativeVideoListener implements TTVideoListener {
    final NativeLoadCallback owner;

    NativeVideoListener(NativeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoStart() {
        // Pause and resume leave this time untouched, so the reported duration includes any paused
        // time.
        owner.owner.startTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {
        // Reports the duration before the play callback; a video error reports nothing.
        owner.owner.reportDuration();
        owner.owner.onPlayStart();
    }

    @Override
    public void onVideoError(AdError adError) {
    }
}
