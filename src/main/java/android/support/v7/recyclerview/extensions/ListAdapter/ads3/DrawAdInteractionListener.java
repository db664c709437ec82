package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsDrawAd;

/**
 * Forwards Kwad draw-ad events to the DrawAdWrapper reached through the owning load listener.
 * Clicks go to onClick, impressions to onShow and video end to onPlayStart, and the other video
 * events do nothing.
 */
class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {

    final DrawAdLoadListener owner;

    DrawAdInteractionListener(DrawAdLoadListener owner) {

        this.owner = owner;
    }

    @Override
    public void onAdClicked() {

        owner.owner.onClick();
    }

    @Override
    public void onAdShow() {

        owner.owner.onShow();
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

        owner.owner.onPlayStart();
    }

    @Override
    public void onVideoPlayError() {

    }

    @Override
    public void onVideoPlayPause() {

    }

    @Override
    public void onVideoPlayResume() {

    }
}
