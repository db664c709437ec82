/*
 * Forwards download events from a native ad to the wrapper, reached as parent.owner. Only three
 * events are forwarded: start becomes onExposure, finish becomes onClose and install becomes
 * onReward. Idle, progress and failure are ignored.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import com.kwad.sdk.api.KsAppDownloadListener;

class AppDownloadListener implements KsAppDownloadListener {

  final NativeAdLoadListener parent;

  AppDownloadListener(NativeAdLoadListener parent) {
    this.parent = parent;
  }

  @Override public void onIdle() {

  }

  @Override public void onDownloadStarted() {
    parent.owner.onExposure();
  }

  @Override public void onProgressUpdate(int i) {

  }

  @Override public void onDownloadFinished() {
    parent.owner.onClose();
  }

  @Override public void onDownloadFailed() {

  }

  @Override public void onInstalled() {
    parent.owner.onReward();
  }
}
