package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Forwards Kwad splash-screen events to the SplashAdLoader through its load listener. A normal end
 * and a user skip both map to onClosed, and a show error passes the SDK message to onLoadFailed.
 */
class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    final SplashListener parent;

    SplashInteractionListener(SplashListener parent) {

        this.parent = parent;
    }

    @Override
    public void onAdClicked() {

        parent.owner.onClicked();
    }

    @Override
    public void onAdShowError(int i, String s) {

        parent.owner.onLoadFailed(s);
    }

    @Override
    public void onAdShowEnd() {

        parent.owner.onClosed();
    }

    @Override
    public void onAdShowStart() {

        parent.owner.onShown();
    }

    @Override
    public void onSkippedAd() {

        parent.owner.onClosed();
    }
}
