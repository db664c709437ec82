/*
 * Singleton manager for style ads with download callbacks, backed by its own HashMap and created
 * on first use through the holder class. It adds forwarding of change events, and it turns removal
 * into a callback to the listener.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.download4;

import android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdCallbackManager;
import android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.downloadad.DownloadAd;
import android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd;

import java.util.HashMap;

public class DownloadAdManager extends AdCallbackManager<StyleAd, DownloadAd.DownloadAdCallback> {
    private DownloadAdManager() {
        super(new HashMap());
    }

    // Replaces the base removal: notifies the registered callback instead of dropping the record
    @Override
    public void removeRecord(StyleAd ad) {
        // Hands the listener the argument ad rather than record.ad, unlike the base event methods,
        // and writes no log line.
        AdRecord<StyleAd, DownloadAd.DownloadAdCallback> record = findRecord(ad);
        if (record != null) {
            record.callback.onAdRemoved(ad);
        }
    }

    /**
     * Forwards eventType and count unchanged. An ad with no record is ignored.
     */
    public void onAdChanged(StyleAd ad, int eventType, int count) {
        AdRecord<StyleAd, DownloadAd.DownloadAdCallback> record = findRecord(ad);
        if (record != null) {
            record.callback.onAdChanged(ad, eventType, count);
        }
    }

    public static final class SingletonHolder {
        /**
         * The instance is built when SingletonHolder is first accessed, and JVM class
         * initialization ensures it is constructed only once.
         */
        public static final DownloadAdManager INSTANCE = new DownloadAdManager();
    }
}
