package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Runnable posted by FullScreenAdWrapper.show to play the video on the main thread. It logs a show
 * statistic, casts adData to KsFullScreenVideoAd, shows the ad in the activity and then marks the
 * wrapper displayed.
 */
class ShowVideoTask implements Runnable {

    final Activity activity;

    final FullScreenAdWrapper owner;


    ShowVideoTask(FullScreenAdWrapper owner, Activity activity) {

        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {

        com.zentetec.common.util.SceneStatistics.AdStatisticBuilder.newInstance(owner.statisticBuilder)
                        .addSdkName(owner.getSdkName())
                        .addKeyValue(com.zentetec.common.sdk.StringLookup.lookup(""), com.zentetec.common.sdk.StringLookup.lookup(""))
                        .statistic(com.zentetec.common.sdk.StringLookup.lookup(""));
        ((KsFullScreenVideoAd) owner.adData).showFullScreenVideoAd(activity, null);
        // Set only after the show call has returned.
        owner.displayed = true;
    }
}
