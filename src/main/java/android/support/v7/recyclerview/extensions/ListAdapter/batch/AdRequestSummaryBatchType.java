package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import com.google.gson.reflect.TypeToken;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

class AdRequestSummaryBatchType extends TypeToken<CacheBatch<AdRequestSummary>> {

    final ConfigStore store;

    AdRequestSummaryBatchType(ConfigStore store) {
        this.store = store;
    }
}
