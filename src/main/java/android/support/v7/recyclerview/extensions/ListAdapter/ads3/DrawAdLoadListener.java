package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Receives the SDK's draw-ad load result for one DrawAdWrapper and reports success or failure back
 * to it.
 */
class DrawAdLoadListener implements KsLoadManager.DrawAdListener {

    final DrawAdWrapper owner;

    DrawAdLoadListener(DrawAdWrapper owner) {

        this.owner = owner;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {

        // Only the first ad is used, and a null or empty list counts as a failure. The interaction
        // listener is attached before the view is built from the wrapper's context.
        if (list != null && !list.isEmpty()) {
            owner.drawAd = list.get(0);
            owner.drawAd.setAdInteractionListener(new DrawAdInteractionListener(this));
            owner.onAdLoaded(owner.drawAd.getDrawView(owner.context));
        } else {
            owner.onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
        }
    }

    @Override
    public void onError(int i, String s) {
        owner.onLoadFailed(s);
    }
}
