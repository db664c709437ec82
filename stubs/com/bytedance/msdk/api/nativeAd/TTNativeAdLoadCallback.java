// Stand-in for the GroMore mediation SDK: load callbacks of native ads (the SDK's own spelling of onAdLoadedFial kept).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
