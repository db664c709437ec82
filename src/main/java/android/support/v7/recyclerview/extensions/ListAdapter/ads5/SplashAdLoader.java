/*
 * Loads a splash ad through TTSplashAd into a container the caller supplies, after checking that
 * the slot is enabled and AdManager is initialized. SplashLoadCallback shows the ad once it loads,
 * and SplashListener relays the display events.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.zentetec.common.sdk.StringLookup;

import android.support.v7.recyclerview.extensions.ListAdapter.slot.SplashSlot;

public class SplashAdLoader extends SplashSlot {

    private Activity activity;
    TTSplashAd splashAd;

    public SplashAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAd(String unitId, long timeout, ViewGroup container) {
        if (!isSlotEnabled()) {
            onLoadFailed(StringLookup.lookup(""));
            return;
        }

        if(!AdManager.getInstance().isInitialized()) {
            onLoadFailed(StringLookup.lookup(""));
            return ;
        }
        // The base class receives the caller's timeout, while the SDK request below uses its own
        // fixed 5000 ms limit.
        super.loadAd(unitId, timeout, container);

        splashAd = new TTSplashAd(activity, unitId);
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();
        // The image size is fixed at 1080 by 1920, whatever the container's size.
        splashAd.loadAd(adSlot, new SplashLoadCallback(this, container), 5000);
    }

    @Override
    public String getSdkName() {
        return StringLookup.lookup("");
    }
}
