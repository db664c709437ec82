// Stand-in for the GroMore mediation SDK: a splash ad shown as a plain ad with a Skip button.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;

import standin.AdStandIn;

public class TTSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot adSlot, final TTSplashAdLoadCallback callback, int timeout) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        View view = AdStandIn.splashView(activity, "GroMore ad " + adUnitId, AdStandIn.PLAY_MILLIS,
                new AdStandIn.Events() {
                    @Override
                    public void shown(View v) {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void clicked(View v) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void skipped() {
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void completed() {
                        if (listener != null) {
                            listener.onAdDismiss();
                        }
                    }
                });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
