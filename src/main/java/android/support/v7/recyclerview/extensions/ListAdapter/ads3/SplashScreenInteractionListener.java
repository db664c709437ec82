/*
 * Routes splash interaction events to SplashAdController through the load listener. Clicks and
 * show starts become onClick and onShow, and a show error becomes a load failure. Both a normal
 * end and a skip finish the host activity.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsSplashScreenAd;

class SplashScreenInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

  final SplashScreenLoadListener owner;

  SplashScreenInteractionListener(SplashScreenLoadListener owner) {
    this.owner = owner;
  }

  @Override public void onAdClicked() {
    owner.owner.onClick();
  }

  @Override public void onAdShowError(int code, String extra) {
    owner.owner.onLoadFailed(extra);
  }

  @Override public void onAdShowEnd() {
    owner.owner.finishActivity();
  }

  @Override public void onAdShowStart() {
    owner.owner.onShow();
  }

  @Override public void onSkippedAd() {
    //跳过广告，关闭页面
    owner.owner.finishActivity();
  }
}
