package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdClickRecordBatchType extends TypeToken<CacheBatch<AdClickRecord>> {

    final ConfigStore store;

    AdClickRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
