/*
 * Pairs one ad with the listener that receives its events. Both fields are public and are filled
 * in by whoever creates the record.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.callback2;

import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;

public class AdRecord<AD extends AdInfo, Callback extends AdInfo.AdEventListener> {
    // 广告
    public AD ad;

    // 广告事件回调
    public Callback callback;
}
