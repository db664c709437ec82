package com.zentetec.common.service;

import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;

/**
 * Storage parameters of the event records: the preferences file that holds cached batches, and the
 * key of one cached batch (its type, then its cache time).
 */
public final class EventParams {

    private static final EventParams INSTANCE = new EventParams("zentetec_event_cache");

    private final String storeName;

    private EventParams(String storeName) {
        this.storeName = storeName;
    }

    public static EventParams getInstance() {
        return INSTANCE;
    }

    public String getStoreName() {
        return storeName;
    }

    public static String toKey(CacheBatch<?> batch) {
        return batch.type + "_" + batch.cacheTime;
    }
}
