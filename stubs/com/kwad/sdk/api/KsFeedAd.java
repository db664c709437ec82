// Stand-in for the Kuaishou ad SDK: a feed ad whose view is a plain ad with a dislike "×".
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsFeedAd {
    private final KsScene scene;
    private AdInteractionListener listener;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public View getFeedView(Context context) {
        return AdStandIn.feedView(context, scene.title(), true, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void clicked(View view) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void closed() {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
