/*
 * Handles the splash load result: failure and timeout report onLoadFailed, and success shows the
 * ad in the container.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.zentetec.common.sdk.StringLookup;

class SplashLoadCallback implements TTSplashAdLoadCallback {
    final ViewGroup container;
    final SplashAdLoader owner;

    SplashLoadCallback(SplashAdLoader owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        owner.onLoadFailed(adError.message);
    }

    @Override
    public void onAdLoadTimeout() {
        owner.onLoadFailed(StringLookup.lookup(""));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // With a null container, a successful load reports neither onLoaded nor a failure.
        if (container != null) {
            owner.splashAd.setTTAdSplashListener(new SplashListener(this));
            // The owner's timeout is cancelled before showing, and the container is emptied so the
            // splash ends up as its only content.
            owner.cancelTimeout();
            container.removeAllViews();
            owner.splashAd.showAd(container);
            owner.onLoaded();
        }
    }
}
