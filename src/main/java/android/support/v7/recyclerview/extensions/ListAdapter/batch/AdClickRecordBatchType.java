package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdClickRecordBatchType extends GsonTypeToken<CacheBatch<AdClickRecord>> {

    final ConfigStore store;

    AdClickRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
