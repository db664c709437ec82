package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdShowRecordBatchType extends TypeToken<CacheBatch<AdShowRecord>> {

    final ConfigStore store;

    AdShowRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
