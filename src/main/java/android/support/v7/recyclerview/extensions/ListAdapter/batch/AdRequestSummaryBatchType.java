package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.reflect.GsonTypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.record.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.record.CacheBatch;

class AdRequestSummaryBatchType extends GsonTypeToken<CacheBatch<AdRequestSummary>> {

    final ConfigStore store;

    AdRequestSummaryBatchType(ConfigStore store) {
        this.store = store;
    }
}
