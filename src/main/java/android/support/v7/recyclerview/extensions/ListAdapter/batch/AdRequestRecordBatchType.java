package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdRequestRecordBatchType extends GsonTypeToken<CacheBatch<AdRequestRecord>> {

    final ConfigStore store;

    AdRequestRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
