package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;
import android.support.v7.recyclerview.extensions.ListAdapter.report.PacketInfo;

class PacketInfoBatchType extends TypeToken<CacheBatch<PacketInfo>> {

    final ConfigStore store;

    PacketInfoBatchType(ConfigStore store) {
        this.store = store;
    }
}
