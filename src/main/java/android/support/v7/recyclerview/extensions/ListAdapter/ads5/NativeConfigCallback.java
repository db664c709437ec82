/*
 * Starts the deferred native ad load through NativeAdController.cancelTimeout once the SDK
 * settings are loaded.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.TTSettingConfigCallback;

class NativeConfigCallback implements TTSettingConfigCallback {
    final NativeAdController owner;

    NativeConfigCallback(NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void configLoad() {
        owner.cancelTimeout();
    }
}
