// Stand-in for the Baidu Mobads SDK: callbacks of a splash ad.
package com.baidu.mobads.sdk.api;

public interface SplashLpCloseListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
