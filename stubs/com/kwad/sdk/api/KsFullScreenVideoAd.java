// Stand-in for the Kuaishou ad SDK: a full-screen video played as a plain full-screen ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.AdStandIn;

public class KsFullScreenVideoAd {
    private final KsScene scene;
    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    /** videoPlayConfig may be null, as the code passes it. */
    public void showFullScreenVideoAd(Activity activity, Object videoPlayConfig) {
        enabled = false;
        AdStandIn.showFullScreen(activity, scene.title(), AdStandIn.PLAY_MILLIS, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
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

            @Override
            public void skipped() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void closed() {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
