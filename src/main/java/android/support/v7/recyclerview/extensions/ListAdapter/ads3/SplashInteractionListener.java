package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsSplashScreenAd;

class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    final SplashListener parent;

    SplashInteractionListener(SplashListener parent) {

        this.parent = parent;
    }

    @Override
    public void onAdClicked() {

        parent.owner.onSplashClicked();
    }

    @Override
    public void onAdShowError(int i, String s) {

        parent.owner.onSplashError(s);
    }

    @Override
    public void onAdShowEnd() {

        parent.owner.onSplashClosed();
    }

    @Override
    public void onAdShowStart() {

        parent.owner.onSplashShow();
    }

    @Override
    public void onSkippedAd() {

        parent.owner.onSplashClosed();
    }
}
