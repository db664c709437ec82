// Stand-in for the GroMore mediation SDK: show and click callbacks of a native ad.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
