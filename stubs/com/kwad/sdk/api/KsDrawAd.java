// Stand-in for the Kuaishou ad SDK: a draw (full-height video feed) ad whose view is a plain ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsDrawAd {
    private final KsScene scene;
    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown, and its "video" started, once on screen; it ends after the stand-in play time. */
    public View getDrawView(Context context) {
        return AdStandIn.splashView(context, scene.title(), AdStandIn.PLAY_MILLIS, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void clicked(View view) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void completed() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }
}
