/*
 * Relays splash display events to SplashAdLoader. Dismiss and skip both end in onClosed, so the
 * owner cannot tell them apart.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.splash.TTSplashAdListener;

class SplashListener implements TTSplashAdListener {
    final SplashLoadCallback loadCallback;

    SplashListener(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShow() {
        loadCallback.owner.onShown();
    }

    @Override
    public void onAdClicked() {
        loadCallback.owner.onClicked();
    }

    @Override
    public void onAdDismiss() {
        loadCallback.owner.onClosed();
    }

    @Override
    public void onAdSkip() {
        loadCallback.owner.onClosed();
    }
}
