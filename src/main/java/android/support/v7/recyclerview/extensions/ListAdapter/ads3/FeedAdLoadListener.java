package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Handles the config-feed load result. SDK errors pass their message to onLoadFailed, and a
 * non-empty list yields a view built from its first ad.
 */
class FeedAdLoadListener implements KsLoadManager.FeedAdListener {

    final ConfigFeedAdWrapper owner;


    FeedAdLoadListener(ConfigFeedAdWrapper owner) {

        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {

        owner.onLoadFailed(s);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {

        // A null or empty list is reported as a load failure.
        if (list != null && !list.isEmpty()) {
            KsFeedAd ksFeedAd = list.get(0);
            ksFeedAd.setAdInteractionListener(new FeedAdInteractionListener(this));
            // Sound and dataFlowAutoStart are both switched off. The config is set before
            // getFeedView builds the view.
            ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build());
            owner.onAdLoaded(ksFeedAd.getFeedView(owner.activity));
        } else {
            owner.onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
        }
    }
}
