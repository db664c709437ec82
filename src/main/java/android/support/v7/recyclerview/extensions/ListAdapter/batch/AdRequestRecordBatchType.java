package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdRequestRecordBatchType extends TypeToken<CacheBatch<AdRequestRecord>> {

    final ConfigStore store;

    AdRequestRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
