/*
 * Relays click and show callbacks from a loaded native ad straight to the NativeAdWrapper's
 * onClick and onShow, with no filtering.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {

  final NativeAdWrapper owner;

  NativeAdInteractionListener(NativeAdWrapper owner) {
    this.owner = owner;
  }

  @Override public void onAdClicked(View view, KsNativeAd ksNativeAd) {
    owner.onClick();
  }

  @Override public void onAdShow(KsNativeAd ksNativeAd) {
    owner.onShow();
  }
}
