// Stand-in for the GroMore mediation SDK: load callbacks of a splash ad.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onAdLoadTimeout();

    void onSplashAdLoadSuccess();
}
