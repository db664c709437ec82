// Stand-in for the GroMore mediation SDK: show callbacks of a splash ad.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();
}
