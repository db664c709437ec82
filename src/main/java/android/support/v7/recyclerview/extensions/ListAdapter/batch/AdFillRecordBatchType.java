package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdFillRecordBatchType extends GsonTypeToken<CacheBatch<AdFillRecord>> {

    final ConfigStore store;

    AdFillRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
