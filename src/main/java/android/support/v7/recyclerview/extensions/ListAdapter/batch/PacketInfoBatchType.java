package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;
import android.support.v7.recyclerview.extensions.ListAdapter.record.PacketInfo;

class PacketInfoBatchType extends GsonTypeToken<CacheBatch<PacketInfo>> {

    final ConfigStore store;

    PacketInfoBatchType(ConfigStore store) {
        this.store = store;
    }
}
