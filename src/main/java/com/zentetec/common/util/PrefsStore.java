package com.zentetec.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentetec.common.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value settings kept in SharedPreferences: one default file, and named files through {@link #open(String)}.
 */
public final class PrefsStore {

    private static final String DEFAULT_NAME = "zentetec_common_prefs";
    private static final Map<String, PrefsStore> STORES = new HashMap<>();

    private final String name;

    private PrefsStore(String name) {
        this.name = name;
    }

    public static PrefsStore getInstance() {
        return open(DEFAULT_NAME);
    }

    public static synchronized PrefsStore open(String name) {
        PrefsStore store = STORES.get(name);
        if (store == null) {
            store = new PrefsStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored value when it has the type asked for, else the default: the hidden keys
     * (StringLookup gives "" for each) all share one name, with values of several types.
     */
    private <T> T read(String key, T defValue, Class<T> type) {
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return read(key, defValue, String.class);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return read(key, defValue, Long.class);
    }

    public int getInt(String key, int defValue) {
        return read(key, defValue, Integer.class);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return read(key, defValue, Boolean.class);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
