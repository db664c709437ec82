/*
 * Loads and shows an interstitial ad through TTAdsSdk, following the same request flow as the
 * full-screen video controller. It fails without an initialized AdManager, loads at once when the
 * SDK settings are ready, and otherwise waits for InterstitialConfigCallback. The ad listener is
 * attached by InterstitialLoadCallback only after a successful load, and ShowInterstitialTask
 * performs the display on the main thread.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;

public class InterstitialAdController extends BaseAd implements VideoSlot {

    private Activity activity;
    private int adHeight;
    private int adWidth;
    private TTSettingConfigCallback configCallback;
    TTInterstitialAd interstitialAd;

    public InterstitialAdController(Activity activity) {
        configCallback = new InterstitialConfigCallback(this);
        // This fixed 600 by 600 size is the only image size sent in the load request.
        adWidth = 600;
        adHeight = 600;
        this.activity = activity;
    }

    @Override
    protected void startRequest() {
        if (!AdManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup(""));
        } else if (TTAdsSdk.configLoadSuccess()) {
            reset();
        } else {
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Creates a new TTInterstitialAd on each call, replacing any earlier one, and loads it with
     * deep links allowed.
     */
    final void reset() {
        interstitialAd = new TTInterstitialAd(activity, unitId);
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(adWidth, adHeight)
                .build();
        interstitialAd.loadAd(adSlot, new InterstitialLoadCallback(this));
    }

    @Override
    public void show(Activity activity) {
        // Display requires a loaded, ready, cache-valid ad and a state of 3; any other case only
        // records a statistic with the current state.
        if (interstitialAd != null && interstitialAd.isReady() && isCacheValid() && state == 3) {
            runOnMainThread(new ShowInterstitialTask(this, activity));
        } else {
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                    .addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), String.valueOf(state))
                    .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
        }
    }

    @Override
    protected void bindData(Object ad) {
        // Unlike the full-screen video controller, this teardown keeps the activity reference.
        TTAdsSdk.unregisterConfigCallback(configCallback);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }

    @Override
    public int getAdCode() {
        return 141;
    }
}
