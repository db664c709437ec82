/*
 * Starts a splash screen ad load for an activity as a SplashSlot. It fails early if the slot is
 * disabled or the SDK is not initialized. Otherwise it calls the base loadAd with the same
 * arguments and then requests the ad with a SplashListener.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.SplashSlot;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.sdk.StringLookup;

public class SplashAdLoader extends SplashSlot {

  Activity activity;

  public SplashAdLoader(Activity activity) {
    this.activity = activity;
  }

  @Override public void loadAd(String unitId, long timeout, ViewGroup adContainer) {
    if (!isSlotEnabled()) {
      onLoadFailed(StringLookup.lookup(""));
      return;
    }
    if (!AdSdkManager.getInstance().isInitialized()) {
      onLoadFailed(StringLookup.lookup(""));
      return;
    }
    // The base loadAd runs only after both checks pass, so a failed check never reaches it. Unlike
    // SplashAdController, the app id is not checked here.
    super.loadAd(unitId, timeout, adContainer);

    // unitId must parse as a decimal long, or NumberFormatException is thrown after the base
    // loadAd has already run.
    KsScene scene = new KsScene.Builder(Long.parseLong(unitId))
        .build();
    KsLoadManager loadManager = KsAdSDK.getLoadManager();
    loadManager.loadSplashScreenAd(scene, new SplashListener(this));
  }

  @Override public String getSdkName() {
    return StringLookup.lookup("");
  }
}
