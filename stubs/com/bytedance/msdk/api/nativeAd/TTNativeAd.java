// Stand-in for the GroMore mediation SDK: a native ad that renders itself as a plain ad view.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTDislikeCallback;

import standin.AdStandIn;

public class TTNativeAd {
    /** Interaction type of an ad that opens a landing page. */
    private static final int INTERACTION_LANDING_PAGE = 3;

    private View expressView;
    private TTNativeAdListener listener;
    private TTDislikeCallback dislikeCallback;

    private final Activity activity;
    private final String adUnitId;

    TTNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener listener) {
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        dislikeCallback = callback;
    }

    /** Builds the ad view: shown once on screen, clicked on a tap, disliked from its "×". */
    public void render() {
        if (expressView != null) {
            return;
        }
        expressView = AdStandIn.feedView(activity, "GroMore ad " + adUnitId, true, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void clicked(View view) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void closed() {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "dislike");
                }
            }
        });
    }

    public View getExpressView() {
        render();
        return expressView;
    }

    public void destroy() {
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        listener = null;
        dislikeCallback = null;
    }
}
