/*
 * A Runnable that InterstitialAdController.show posts to the main thread. It records a statistic,
 * shows the interstitial in the activity passed to show, and marks the controller as displayed.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.app.Activity;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class ShowInterstitialTask implements Runnable {
    final Activity activity;
    final InterstitialAdController owner;

    ShowInterstitialTask(InterstitialAdController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        SceneStatistics.AdStatisticBuilder.newInstance(owner.statisticBuilder)
                .addSdkName(owner.getSdkName())
                .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                .statistic(StringLookup.lookup(""));
        // No listener is passed here; events reach the InterstitialListener that was attached when
        // the load succeeded.
        owner.interstitialAd.showAd(activity);
        owner.displayed = true;
    }
}
