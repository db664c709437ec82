package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdDownloadRecordBatchType extends GsonTypeToken<CacheBatch<AdDownloadRecord>> {

    final ConfigStore store;

    AdDownloadRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
