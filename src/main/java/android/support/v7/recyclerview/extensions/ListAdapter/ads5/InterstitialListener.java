/*
 * Relays interstitial display, click and close events to InterstitialAdController, reaching it
 * through the load callback that created this listener. A show event records a statistic before
 * onShow, and the leave-application and opened events are ignored.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class InterstitialListener implements TTInterstitialAdListener {
    final InterstitialLoadCallback loadCallback;

    InterstitialListener(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onInterstitialShow() {
        SceneStatistics.AdStatisticBuilder.newInstance(loadCallback.owner.statisticBuilder)
                .addSdkName(loadCallback.owner.getSdkName())
                .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                .statistic(StringLookup.lookup(""));
        loadCallback.owner.onShow();
    }

    @Override
    public void onInterstitialAdClick() {
        loadCallback.owner.onClick();
    }

    @Override
    public void onInterstitialClosed() {
        // Closing maps to onInterrupt; no install-scene flag is touched, since the interstitial
        // show path never sets one.
        loadCallback.owner.onInterrupt();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
