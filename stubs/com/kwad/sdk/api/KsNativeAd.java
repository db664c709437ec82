// Stand-in for the Kuaishou ad SDK: a self-rendered native ad with plain texts and no image URL.
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class KsNativeAd {
    /** Material type of a single-image ad (1 is video, 3 a group of images). */
    private static final int MATERIAL_SINGLE_IMAGE = 2;
    /** Interaction type of an ad that opens a landing page. */
    private static final int INTERACTION_LANDING_PAGE = 2;

    private final KsScene scene;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
    }

    public String getAppName() {
        return "Kuaishou";
    }

    public String getAdDescription() {
        return scene.title();
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAppIconUrl() {
        return null;
    }

    public int getMaterialType() {
        return MATERIAL_SINGLE_IMAGE;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public Bitmap getSdkLogo() {
        return null;
    }

    public View getVideoView(Activity activity, KsAdVideoPlayConfig config) {
        return AdStandIn.adView(activity, scene.title());
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    /** Taps on the given views report a click; the ad counts as shown once its container is on screen. */
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
        if (container.getWindowToken() != null) {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow(KsNativeAd.this);
                }
            });
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(KsNativeAd.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
