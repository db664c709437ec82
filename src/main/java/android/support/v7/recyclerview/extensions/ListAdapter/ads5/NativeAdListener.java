package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;

/**
 * Click and show events of a loaded GroMore native ad, passed to its unit.
 */
class NativeAdListener implements TTNativeAdListener {
    final NativeLoadCallback owner;

    NativeAdListener(NativeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        owner.owner.onClick();
    }

    @Override
    public void onAdShow() {
        owner.owner.onShow();
    }
}
