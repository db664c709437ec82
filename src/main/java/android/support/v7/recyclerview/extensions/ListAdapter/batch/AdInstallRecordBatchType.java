package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdInstallRecordBatchType extends TypeToken<CacheBatch<AdInstallRecord>> {

    final ConfigStore store;

    AdInstallRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
