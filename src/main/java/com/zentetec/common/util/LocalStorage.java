package com.zentetec.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentetec.common.AppContext;
import com.zentetec.common.service.EventParams;

/**
 * String storage in the preferences file that the parameters name.
 */
public final class LocalStorage {

    private static LocalStorage instance;

    private final String name;

    private LocalStorage(String name) {
        this.name = name;
    }

    public static synchronized LocalStorage getInstance(EventParams params) {
        if (instance == null) {
            instance = new LocalStorage(params.getStoreName());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String get(String key) {
        return prefs().getString(key, null);
    }

    /** Takes the stored value out: returns it and removes the entry. */
    public synchronized Object getRaw(String key) {
        String value = get(key);
        prefs().edit().remove(key).apply();
        return value;
    }
}
