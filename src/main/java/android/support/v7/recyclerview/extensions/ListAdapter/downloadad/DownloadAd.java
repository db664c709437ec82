package android.support.v7.recyclerview.extensions.ListAdapter.downloadad;

import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd;

/**
 * Download ads: the callback of one download ad, told when the ad is dropped or its progress changes.
 */
public interface DownloadAd {
    interface DownloadAdCallback extends AdInfo.AdEventListener<StyleAd> {
        void onAdRemoved(StyleAd ad);

        void onAdChanged(StyleAd ad, int eventType, int count);
    }
}
