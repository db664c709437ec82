package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.zentetec.common.ad.scene.install.InstallScene;

/**
 * Maps Kwad full-screen video callbacks onto the FullScreenAdWrapper through its load listener.
 * Play start records the time that reset later turns into a duration. Dismiss and play error also
 * clear the InstallScene showing flag that show had set.
 */
class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final FullScreenLoadListener owner;

    FullScreenInteractionListener(FullScreenLoadListener owner) {

        this.owner = owner;
    }

    @Override
    public void onAdClicked() {

        owner.owner.onClick();
    }

    @Override
    public void onPageDismiss() {

        owner.owner.onInterrupt();
        InstallScene.getInstance().setAdShowing(false);
    }

    @Override
    public void onVideoPlayError(int i, int i1) {

        owner.owner.onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
        InstallScene.getInstance().setAdShowing(false);
    }

    @Override
    public void onVideoPlayEnd() {

        owner.owner.onPlayStart();
    }

    @Override
    public void onVideoPlayStart() {

        // Overwrites any earlier stamp, so the reported duration always counts from the latest
        // start.
        owner.owner.lastPlayStart = System.currentTimeMillis();
        owner.owner.onShow();
    }

    @Override
    public void onSkippedVideo() {

        owner.owner.onPlayEnd();
    }
}
