package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdDownloadRecordBatchType extends TypeToken<CacheBatch<AdDownloadRecord>> {

    final ConfigStore store;

    AdDownloadRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
