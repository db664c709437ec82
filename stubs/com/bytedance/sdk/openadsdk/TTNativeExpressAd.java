// Stand-in for the Pangle (CSJ) ad SDK: an express feed ad rendered as a plain ad view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

public class TTNativeExpressAd {
    /** Pangle's interaction type for an ad that opens a landing page. */
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Builds the ad view and reports it through onRenderSuccess. */
    public void render() {
        view = AdStandIn.feedView(context, slot.title(), true, new AdStandIn.Events() {
            @Override
            public void shown(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, INTERACTION_LANDING_PAGE);
                }
            }

            @Override
            public void clicked(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, INTERACTION_LANDING_PAGE);
                }
            }

            @Override
            public void closed() {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "dislike");
                }
            }
        });
        final View rendered = view;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(rendered, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        interactionListener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
