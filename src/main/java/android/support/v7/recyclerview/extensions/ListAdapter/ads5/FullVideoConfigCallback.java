/*
 * Bridges the SDK's settings-ready event to FullVideoAdController by starting the deferred ad load
 * through reset.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import com.bytedance.msdk.api.TTSettingConfigCallback;

class FullVideoConfigCallback implements TTSettingConfigCallback {
    final FullVideoAdController owner;

    FullVideoConfigCallback(FullVideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void configLoad() {
        owner.reset();
    }
}
