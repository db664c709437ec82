/*
 * Loads a single native feed ad through TTUnifiedNativeAd and exposes its rendered express view to
 * a feed slot. startRequest either loads at once through cancelTimeout or waits for
 * NativeConfigCallback. NativeLoadCallback then picks the ad, attaches its listeners and the
 * dislike handler, and renders it. NativeVideoListener shares startTime with reportDuration to
 * time video playback, and bindData releases the ad.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;

public class NativeAdController extends BaseAd implements FeedSlot {
    private int adHeight;
    private int adWidth;
    private Activity activity;
    private TTSettingConfigCallback configCallback;
    /**
     * Copied from the loaded ad by NativeLoadCallback and returned by getAdFormat.
     */
    int interactionType;
    private TTUnifiedNativeAd nativeAd;
    /**
     * Begins at 0, so reportDuration records nothing unless onVideoStart has stamped a time.
     */
    long startTime;

    public NativeAdController(Activity activity, int width, int height) {
        configCallback = new NativeConfigCallback(this);
        adWidth = 360;
        adHeight = 0;
        this.activity = activity;
        // The width and height passed in replace the initial 360 and 0 values and become the
        // requested image size.
        adWidth = width;
        adHeight = height;
    }

    @Override
    protected void startRequest() {
        if (!AdManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup(""));
        } else if (TTAdsSdk.configLoadSuccess()) {
            cancelTimeout();
        } else {
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Performs the load: it creates a new TTUnifiedNativeAd for unitId, requests one ad with
     * video, AdMob and deep-link options, and sends the result to NativeLoadCallback.
     */
    final void cancelTimeout() {
        nativeAd = new TTUnifiedNativeAd(activity, unitId);
        TTVideoOption ttVideoOption = VideoOptions.createVideoOption();
        AdmobNativeAdOptions admobNativeOption = new AdmobNativeAdOptions();
        admobNativeOption.setAdChoicesPlacement(1)
                .setRequestMultipleImages(true)
                .setReturnUrlsForImageAssets(true);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(admobNativeOption)
                .setAdStyleType(1)
                .setSupportDeepLink(true)
                .setImageAdSize(adWidth, adHeight)
                .setAdCount(1)
                .build();
        nativeAd.loadAd(adSlot, new NativeLoadCallback(this));
    }

    /**
     * Registers NativeDislikeCallback with the stored activity only when the ad offers a dislike
     * option.
     */
    void bindDislike(TTNativeAd ad) {
        if (ad.hasDislike()) {
            ad.setDislikeCallback(activity, new NativeDislikeCallback(this));
        }
    }

    @Override
    protected void bindData(Object ad) {
        TTAdsSdk.unregisterConfigCallback(configCallback);
        // Only a TTNativeAd held in adData is destroyed; any other value is left alone.
        if (adData instanceof TTNativeAd) {
            ((TTNativeAd) adData).destroy();
        }
        activity = null;
    }

    @Override
    public int getAdFormat() {
        return interactionType;
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }

    @Override
    public int getAdCode() {
        return 145;
    }

    @Override
    public View getView() {
        // Returns null while adData holds no TTNativeAd, so callers must handle a missing view.
        if (adData instanceof TTNativeAd) {
            return ((TTNativeAd) adData).getExpressView();
        }
        return null;
    }

    /**
     * Records video play time once: the first call after onVideoStart reports the elapsed
     * milliseconds and sets startTime to 0. Example: a video started at 2000 ms and completed at
     * 17000 ms reports 15000 ms.
     */
    final synchronized void reportDuration() {
        if (startTime == -1L) {
            startTime = 0L;
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                    .addSdkName(getSdkName())
                    .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
        } else if (startTime > 0L) {
            long duration = System.currentTimeMillis() - startTime;
            startTime = 0L;
            if (duration > 0L) {
                SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                        .addSdkName(getSdkName())
                        .addKeyValue(StringLookup.lookup(""), BaseAd.formatLoadDuration(duration))
                        .statistic(StringLookup.lookup(""));
            }
        }
    }
}
