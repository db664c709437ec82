/*
 * Loads and shows a full-screen Kwad video ad and records play statistics. startRequest checks SDK
 * initialisation and the app id, then requests the ad with a FullScreenLoadListener, which stores
 * it in fullScreenAd and reports it through onAdLoaded. show plays it on the main thread through
 * ShowVideoTask. That happens only when adData is a KsFullScreenVideoAd, the cache is valid and
 * state is 3. Otherwise show logs a statistic with the current state. bindData unhooks the ad's
 * listener and calls reset to report play time.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.ad.scene.install.InstallScene;
import com.zentetec.common.util.SceneStatistics;

import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;

public class FullScreenAdWrapper extends BaseAd implements VideoSlot {

    KsFullScreenVideoAd fullScreenAd;

    /**
     * The value -1 means no play start has been recorded since creation, and 0 means the time was
     * already reported. A positive value is the start time in milliseconds, set by
     * FullScreenInteractionListener.onVideoPlayStart.
     */
    long lastPlayStart = -1;

    @Override
    public int getAdCode() {

        return 131;
    }
    @Override
    public void show(Activity activity) {


        if (adData instanceof KsFullScreenVideoAd && isCacheValid() && state == 3) {
            // Set before the task is queued. The listeners clear it on dismiss, on play error and
            // on load error.
            InstallScene.getInstance().setAdShowing(true);
            runOnMainThread(new ShowVideoTask(this, activity));
        } else {
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addSdkName(getSdkName())
                    .addKeyValue(com.zentetec.common.sdk.StringLookup.lookup(""), String.valueOf(state))
                    .addKeyValue(com.zentetec.common.sdk.StringLookup.lookup(""),
                            com.zentetec.common.sdk.StringLookup.lookup(""))
                    .statistic(com.zentetec.common.sdk.StringLookup.lookup(""));
        }
    }

    @Override
    protected void bindData(Object object) {

        if (object instanceof KsFullScreenVideoAd) {
            KsFullScreenVideoAd fullScreenVideoAd = (KsFullScreenVideoAd) object;
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
        }
        reset();
    }

    @Override
    protected void startRequest() {

        if (!AdSdkManager.getInstance().isInitialized()) {
            onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
            return;
        }
        if (TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
            onLoadFailed(com.zentetec.common.sdk.StringLookup.lookup(""));
            return;
        }
        // Cleared at the start of each request; the load listener sets it again on success.
        fullScreenAd = null;
        long code = Long.parseLong(unitId);
        KsScene scene = new KsScene.Builder(code).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenLoadListener(this));
    }

    @Override
    public String getSdkName() {

        return com.zentetec.common.sdk.StringLookup.lookup("");
    }

    /**
     * Reports the play duration since the last video start, or a separate statistic if none was recorded.
     */
    private synchronized void reset() {

        // On the first reset with no recorded start, the value moves to 0 and a separate statistic
        // is sent. Later resets send nothing until a new play start is recorded.
        if (lastPlayStart == -1) {
            lastPlayStart = 0;
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addSdkName(getSdkName())
                    .addKeyValue(com.zentetec.common.sdk.StringLookup.lookup(""),
                            com.zentetec.common.sdk.StringLookup.lookup(""))
                    .statistic(com.zentetec.common.sdk.StringLookup.lookup(""));
        } else if (lastPlayStart > 0) {
            // For example, a start at 10000 ms and a reset at 25000 ms give d = 15000, which is
            // formatted by BaseAd.formatLoadDuration. A d of 0 or less sends nothing.
            long d = (System.currentTimeMillis() - lastPlayStart);
            lastPlayStart = 0;
            if (d > 0) {
                SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addSdkName(getSdkName())
                        .addKeyValue(com.zentetec.common.sdk.StringLookup.lookup(""),
                                BaseAd.formatLoadDuration(d))
                        .statistic(com.zentetec.common.sdk.StringLookup.lookup(""));
            }
        }
    }
}
