// Stand-in for the GroMore mediation SDK: show callbacks of a full-screen video ad.
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoError();

    void onVideoComplete();

    void onSkippedVideo();
}
