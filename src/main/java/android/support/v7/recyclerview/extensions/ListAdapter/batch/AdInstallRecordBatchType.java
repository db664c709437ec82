package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdInstallRecordBatchType extends GsonTypeToken<CacheBatch<AdInstallRecord>> {

    final ConfigStore store;

    AdInstallRecordBatchType(ConfigStore store) {
        this.store = store;
    }
}
