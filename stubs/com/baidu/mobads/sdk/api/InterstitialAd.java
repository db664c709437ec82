// Stand-in for the Baidu Mobads SDK: an interstitial shown as a plain ad over the activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class InterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        AdStandIn.watch(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shown over the activity the ad was made with, or else the one in front. */
    public void showAd() {
        Activity activity = AdStandIn.activityFor(context);
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onAdFailed("ad not ready");
            }
            return;
        }
        ready = false;
        AdStandIn.showFullScreen(activity, "Baidu ad " + adPlaceId, 0L, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
                    listener.onAdPresent();
                }
            }

            @Override
            public void clicked(View view) {
                if (listener != null) {
                    listener.onAdClick(InterstitialAd.this);
                }
            }

            @Override
            public void closed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
