// Stand-in for the Pangle (CSJ) ad SDK: a reward video played as a plain full-screen ad that rewards once it completes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import standin.AdStandIn;

public class TTRewardVideoAd {
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity, slot.title(), AdStandIn.PLAY_MILLIS, new AdStandIn.Events() {
            @Override
            public void shown(View view) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void clicked(View view) {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void completed() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "", 0, "");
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
                    listener.onAdClose();
                }
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage);

        void onSkippedVideo();
    }
}
