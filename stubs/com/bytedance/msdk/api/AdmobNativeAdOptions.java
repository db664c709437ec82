// Stand-in for the GroMore mediation SDK: options for its AdMob native adapter, kept as given.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    int adChoicesPlacement;
    boolean requestMultipleImages;
    boolean returnUrlsForImageAssets;

    public AdmobNativeAdOptions setAdChoicesPlacement(int placement) {
        adChoicesPlacement = placement;
        return this;
    }

    public AdmobNativeAdOptions setRequestMultipleImages(boolean value) {
        requestMultipleImages = value;
        return this;
    }

    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean value) {
        returnUrlsForImageAssets = value;
        return this;
    }
}
