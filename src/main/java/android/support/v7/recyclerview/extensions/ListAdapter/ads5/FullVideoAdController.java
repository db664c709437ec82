/*
 * Loads and shows a full-screen video ad through the TTAdsSdk mediation API, on top of BaseAd's
 * request lifecycle. startRequest either loads at once through reset or, when the SDK settings are
 * not ready yet, waits for FullVideoConfigCallback to call reset. Load results come back through
 * FullVideoLoadCallback, and ShowFullVideoTask performs the display on the main thread. Playback
 * events arrive at FullVideoListener, which shares startTime with cancelTimeout to time the
 * playback, and bindData tears the ad down and reports any pending duration.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.zentetec.common.ad.scene.install.InstallScene;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;

public class FullVideoAdController extends BaseAd implements VideoSlot {
    private int adHeight;
    private int adWidth;
    private Activity activity;
    private TTSettingConfigCallback configCallback;
    TTFullVideoAd fullVideoAd;
    TTFullVideoAdListener fullVideoListener;
    private int orientation;
    /**
     * Holds -1 until the ad is shown, the show time in milliseconds while it plays, and 0 once a
     * result has been reported.
     */
    long startTime;
    private int type;

    public FullVideoAdController(Activity activity) {
        fullVideoListener = new FullVideoListener(this);
        configCallback = new FullVideoConfigCallback(this);
        // Starting at -1 lets cancelTimeout tell an ad that never reached onFullVideoAdShow apart
        // from one whose result was already reported.
        startTime = -1L;
        orientation = 1;
        this.activity = activity;
        adWidth = e.c();
        adHeight = e.b();
    }

    @Override
    protected void startRequest() {
        // Without an initialized AdManager the request fails at once through onLoadFailed, and no
        // SDK object is created.
        if (!AdManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup(""));
            return ;
        }
        // When the SDK settings are not loaded yet, configCallback defers reset until configLoad
        // fires; bindData unregisters it again.
        if (TTAdsSdk.configLoadSuccess()) {
            reset();
        } else {
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Builds a new TTFullVideoAd for unitId on each call, replacing any earlier reference, and
     * starts an asynchronous load whose result reaches FullVideoLoadCallback.
     */
    final void reset() {
        fullVideoAd = new TTFullVideoAd(activity, unitId);
        TTVideoOption ttVideoOption = VideoOptions.createVideoOption();
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setSupportDeepLink(true)
                .setRewardName("")
                .setRewardAmount(1)
                .setUserID("")
                .setMediaExtra(StringLookup.lookup(""))
                .setOrientation(orientation)
                .build();
        fullVideoAd.loadFullAd(adSlot, new FullVideoLoadCallback(this));
    }

    @Override
    public void show(Activity activity) {
        // All four checks must pass; in any other case nothing is shown and a statistic records
        // the current state value.
        if (fullVideoAd != null && fullVideoAd.isReady() && isCacheValid() && state == 3) {
            // The install-scene flag is set before the show task is posted, and FullVideoListener
            // clears it on close, skip or error.
            InstallScene.getInstance().setAdShowing(true);
            runOnMainThread(new ShowFullVideoTask(this, activity));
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
        // Unregistering first stops a late configLoad from starting a new load for a controller
        // that is being torn down.
        TTAdsSdk.unregisterConfigCallback(configCallback);
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
        // Reports the outcome of any pending playback before the activity reference is dropped.
        cancelTimeout();
        activity = null;
    }

    @Override
    public int getAdFormat() {
        return type;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }

    @Override
    public int getAdCode() {
        return 143;
    }

    /**
     * Synchronized because listener callbacks and bindData can both reach it. The first call after
     * a show records the elapsed time and sets startTime to 0, so later calls record nothing.
     * Example: shown at 10000 ms and called at 25000 ms, it reports a duration of 15000 ms.
     */
    final synchronized void cancelTimeout() {
        if (startTime == -1L) {
            startTime = 0L;
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                    .addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
        } else if (startTime > 0L) {
            long duration = System.currentTimeMillis() - startTime;
            startTime = 0L;
            // A zero or negative span, such as one caused by a clock change, is not reported.
            if (duration > 0L) {
                SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                        .addSdkName(getSdkName())
                        .addKeyValue(StringLookup.lookup(""), BaseAd.formatLoadDuration(duration))
                        .statistic(StringLookup.lookup(""));
            }
        }
    }
}
