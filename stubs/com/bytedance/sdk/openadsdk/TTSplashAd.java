// Stand-in for the Pangle (CSJ) ad SDK: a splash ad whose view shows a plain ad with a Skip button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTSplashAd {
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private View view;

    TTSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public View getSplashView() {
        if (view == null) {
            view = AdStandIn.splashView(context, slot.title(), AdStandIn.PLAY_MILLIS, new AdStandIn.Events() {
                @Override
                public void shown(View v) {
                    if (listener != null) {
                        listener.onAdShow(v, INTERACTION_LANDING_PAGE);
                    }
                }

                @Override
                public void clicked(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, INTERACTION_LANDING_PAGE);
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
                        listener.onAdTimeOver();
                    }
                }
            });
        }
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
