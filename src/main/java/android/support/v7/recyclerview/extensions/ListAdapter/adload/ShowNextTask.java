/*
 * Delayed start of the waterfall: runs the first showNext, then records the same statistic as the
 * immediate path in applyConfig.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.adload;

import com.zentetec.common.sdk.StringLookup;

class ShowNextTask implements Runnable {
    final AdLoader loader;

    ShowNextTask(AdLoader loader) {
        this.loader = loader;
    }

    public void run() {
        loader.showNext();
        loader.statBuilder.statistic(StringLookup.lookup(""));
    }
}
