// Stand-in for the Kuaishou ad SDK: a reward video played as a plain full-screen ad that rewards once it completes.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.AdStandIn;

public class KsRewardVideoAd {
    private final KsScene scene;
    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    /** videoPlayConfig may be null, as the code passes it. */
    public void showRewardVideoAd(Activity activity, Object videoPlayConfig) {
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
                    listener.onRewardVerify();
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

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
