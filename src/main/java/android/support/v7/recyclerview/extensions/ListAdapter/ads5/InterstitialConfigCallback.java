/*
 * Starts the deferred interstitial load by calling InterstitialAdController.reset once the SDK
 * reports that its settings are loaded.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.TTSettingConfigCallback;

class InterstitialConfigCallback implements TTSettingConfigCallback {
    final InterstitialAdController owner;

    InterstitialConfigCallback(InterstitialAdController owner) {
        this.owner = owner;
    }

    @Override
    public void configLoad() {
        owner.reset();
    }
}
