package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdFillRecordBatchType extends TypeToken<CacheBatch<AdFillRecord>> {

    final ConfigStore store;

    AdFillRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
