// Stand-in for the Baidu Mobads SDK: a reward video played as a plain full-screen ad.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        AdStandIn.watch(context);
    }

    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays over the activity it was made with, or else the one in front; completion reports
     * playCompletion, the SDK's reward point.
     */
    public void show() {
        Activity activity = AdStandIn.activityFor(context);
        if (!ready || activity == null) {
            listener.onAdFailed("ad not ready");
            return;
        }
        ready = false;
        final boolean[] complete = new boolean[1];
        AdStandIn.showFullScreen(activity, "Baidu ad " + adPlaceId, AdStandIn.PLAY_MILLIS,
                new AdStandIn.Events() {
                    @Override
                    public void shown(View view) {
                        listener.onAdShow();
                    }

                    @Override
                    public void clicked(View view) {
                        listener.onAdClick();
                    }

                    @Override
                    public void completed() {
                        complete[0] = true;
                        listener.playCompletion();
                    }

                    @Override
                    public void skipped() {
                        listener.onAdSkip(0f);
                    }

                    @Override
                    public void closed() {
                        listener.onAdClose(complete[0] ? 1f : 0f);
                    }
                });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
