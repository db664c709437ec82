/*
 * Maps full-screen video playback events from the SDK to FullVideoAdController's BaseAd callbacks
 * and statistics. It clears the install-scene showing flag whenever the ad ends by close, skip or
 * error.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.zentetec.common.ad.scene.install.InstallScene;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.SceneStatistics;

class FullVideoListener implements TTFullVideoAdListener {
    final FullVideoAdController owner;

    FullVideoListener(FullVideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onFullVideoAdShow() {
        // Stamping startTime here lets cancelTimeout later compute how long the video played.
        owner.startTime = System.currentTimeMillis();
        SceneStatistics.AdStatisticBuilder.newInstance(owner.statisticBuilder)
                .addSdkName(owner.getSdkName())
                .addKeyValue(StringLookup.lookup(""), StringLookup.lookup(""))
                .statistic(StringLookup.lookup(""));
        owner.onShow();
    }

    @Override
    public void onFullVideoAdClick() {
        owner.onClick();
    }

    @Override
    public void onFullVideoAdClosed() {
        owner.onInterrupt();
        InstallScene.getInstance().setAdShowing(false);
    }

    @Override
    public void onVideoError() {
        owner.onLoadFailed(StringLookup.lookup(""));
        InstallScene.getInstance().setAdShowing(false);
    }

    @Override
    public void onVideoComplete() {
        // cancelTimeout sets startTime to 0, so a later skip or teardown call records no second
        // duration.
        owner.cancelTimeout();
        owner.onPlayStart();
    }

    @Override
    public void onSkippedVideo() {
        // A skip ends playback early: the duration up to this point is reported first, then the
        // end and interrupt callbacks run.
        owner.cancelTimeout();
        owner.onPlayEnd();
        owner.onInterrupt();
        InstallScene.getInstance().setAdShowing(false);
    }
}
