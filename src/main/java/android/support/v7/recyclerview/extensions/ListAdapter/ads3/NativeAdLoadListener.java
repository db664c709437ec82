/*
 * Receives the result of a native ad request and hands it to NativeAdWrapper. Errors and empty
 * results become load failures; otherwise the first ad is passed on.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.zentetec.common.sdk.StringLookup;

import java.util.List;

class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

  final NativeAdWrapper owner;

  NativeAdLoadListener(NativeAdWrapper owner) {
    this.owner = owner;
  }

  @Override public void onError(int i, String s) {
    owner.onLoadFailed(s);
  }

  @Override public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
    // A null or empty list is reported as a failure, so onAdLoaded never receives a missing ad;
    // any ads after the first are dropped.
    if (list == null || list.isEmpty()) {
      owner.onLoadFailed(StringLookup.lookup(""));
      return;
    }
    KsNativeAd nativeAd = list.get(0);
    // The interaction type is stored on the wrapper before onAdLoaded runs, and only type 1 gets
    // an AppDownloadListener attached.
    owner.position2 = nativeAd.getInteractionType();
    if (owner.position2 == 1) {
      nativeAd.setDownloadListener(new AppDownloadListener(this));
    }
    owner.onAdLoaded(nativeAd);
  }
}
