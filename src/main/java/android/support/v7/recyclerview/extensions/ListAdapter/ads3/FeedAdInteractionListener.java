package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsFeedAd;

/**
 * Forwards Kwad feed-ad events to the ConfigFeedAdWrapper behind its load listener. Clicks and
 * impressions map to onClick and onShow. A dislike removes the ad view from its parent ViewGroup,
 * when it has one, and then calls onNotify.
 */
class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {

    final FeedAdLoadListener owner;

    FeedAdInteractionListener(FeedAdLoadListener owner) {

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
    public void onDislikeClicked() {

        // The instanceof check also skips a null adData; in that case onNotify still runs.
        if (owner.owner.adData instanceof View) {
            View view = (View) owner.owner.adData;
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView((View) owner.owner.adData);
            }
        }
        owner.owner.onNotify();
    }
}
