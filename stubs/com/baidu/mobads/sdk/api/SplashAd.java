// Stand-in for the Baidu Mobads SDK: a splash ad shown as a plain ad with a Skip button.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashLpCloseListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashLpCloseListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            listener.onAdFailed("ad not loaded");
            return;
        }
        View view = AdStandIn.splashView(context, "Baidu ad " + adPlaceId, AdStandIn.PLAY_MILLIS,
                new AdStandIn.Events() {
                    @Override
                    public void shown(View v) {
                        listener.onAdPresent();
                    }

                    @Override
                    public void clicked(View v) {
                        listener.onAdClick();
                    }

                    @Override
                    public void skipped() {
                        listener.onAdDismissed();
                    }

                    @Override
                    public void completed() {
                        listener.onAdDismissed();
                    }
                });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadAndShow(final ViewGroup container) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoaded();
                show(container);
            }
        });
    }
}
