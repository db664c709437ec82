/*
 * A Runnable that FullVideoAdController.show posts to the main thread. It records a statistic,
 * shows the ad in the given activity with the controller's listener, and marks the controller as
 * displayed.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.app.Activity;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class ShowFullVideoTask implements Runnable {
    final Activity activity;
    final FullVideoAdController owner;

    ShowFullVideoTask(FullVideoAdController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        SceneStatistics.AdStatisticBuilder.newInstance(owner.statisticBuilder)
                .addSdkName(owner.getSdkName())
                .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                .statistic(StringLookup.lookup(""));
        // Uses the activity passed to show, not the one stored in the controller.
        owner.fullVideoAd.showFullAd(activity, owner.fullVideoListener);
        owner.displayed = true;
    }
}
