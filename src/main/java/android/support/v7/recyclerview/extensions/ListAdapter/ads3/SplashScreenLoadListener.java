/*
 * Handles the splash ad load result for SplashAdController. An error is forwarded as a load
 * failure with the SDK message. A loaded ad is turned into a fragment wired to a
 * SplashScreenInteractionListener.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

class SplashScreenLoadListener implements KsLoadManager.SplashScreenAdListener {

  final SplashAdController owner;

  SplashScreenLoadListener(SplashAdController owner) {
    this.owner = owner;
  }

  @Override public void onError(int code, String msg) {
    owner.onLoadFailed(msg);
  }

  @Override public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
    SplashScreenInteractionListener adInteractionListener =
        new SplashScreenInteractionListener(this);
    // The fragment, not the KsSplashScreenAd, becomes adData. That is what getView,
    // ShowSplashFragmentTask, bindData and finishActivity test or cast it to.
    Fragment fragment = ksSplashScreenAd.getFragment(adInteractionListener);
    owner.onAdLoaded(fragment);
  }
}
