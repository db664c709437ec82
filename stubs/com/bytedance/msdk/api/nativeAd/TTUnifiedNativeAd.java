// Stand-in for the GroMore mediation SDK: the native ad loader, answering with one plain ad.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;

import java.util.Collections;

import standin.AdStandIn;

public class TTUnifiedNativeAd {
    private final Activity activity;
    private final String adUnitId;

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(Collections.singletonList(new TTNativeAd(activity, adUnitId)));
            }
        });
    }
}
