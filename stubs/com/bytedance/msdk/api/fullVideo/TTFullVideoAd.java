// Stand-in for the GroMore mediation SDK: a full-screen video ad played as a plain full-screen ad.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;

import standin.AdStandIn;

public class TTFullVideoAd {
    private final String adUnitId;
    private boolean ready;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        ready = false;
        AdStandIn.showFullScreen(activity, "GroMore ad " + adUnitId, AdStandIn.PLAY_MILLIS, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                listener.onFullVideoAdShow();
            }

            @Override
            public void clicked(View view) {
                listener.onFullVideoAdClick();
            }

            @Override
            public void completed() {
                listener.onVideoComplete();
            }

            @Override
            public void skipped() {
                listener.onSkippedVideo();
            }

            @Override
            public void closed() {
                listener.onFullVideoAdClosed();
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
