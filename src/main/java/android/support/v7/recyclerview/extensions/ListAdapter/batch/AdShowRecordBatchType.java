package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdShowRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdShowRecordBatchType extends GsonTypeToken<CacheBatch<AdShowRecord>> {

    final ConfigStore store;

    AdShowRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
