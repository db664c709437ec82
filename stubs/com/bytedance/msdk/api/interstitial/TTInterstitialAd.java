// Stand-in for the GroMore mediation SDK: an interstitial shown as a plain ad over the activity.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;

import standin.AdStandIn;

public class TTInterstitialAd {
    private final String adUnitId;
    private boolean ready;
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Shown until the person closes it; an interstitial plays no video, so Skip closes it too. */
    public void showAd(Activity activity) {
        ready = false;
        AdStandIn.showFullScreen(activity, "GroMore ad " + adUnitId, 0L, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onInterstitialShow();
                }
            }

            @Override
            public void clicked(View view) {
                if (listener != null) {
                    listener.onInterstitialAdClick();
                }
            }

            @Override
            public void closed() {
                if (listener != null) {
                    listener.onInterstitialClosed();
                }
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
