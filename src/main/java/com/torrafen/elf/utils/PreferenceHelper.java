package com.torrafen.elf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentetec.common.AppContext;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wraps one SharedPreferences file. Each getInstance call returns a new wrapper, but the
 * SharedPreferences behind it is shared per file name through sCache.
 */
public class PreferenceHelper {
    /**
     * Keyed by XML file name. Soft references let the collector drop an entry under memory
     * pressure, and getInstance then loads it again from the Context.
     */
    private static Map<String, SoftReference<SharedPreferences>> sCache = new HashMap<>();

    private SharedPreferences prefs;

    private PreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    static public PreferenceHelper getDefault() {
        // The default store is the file named "global".
        return PreferenceHelper.getInstance("global");
    }

    static public PreferenceHelper getInstance(String xmlFileName) {
        SharedPreferences prefs = null;
        // A key can map to a cleared reference. In that case prefs stays null and the file is
        // loaded again below.
        if (sCache.containsKey(xmlFileName)) {
            SoftReference<SharedPreferences> ref = sCache.get(xmlFileName);
            if (ref != null) {
                prefs = ref.get();
            }
        }

        if (prefs == null) {
            prefs = AppContext.getContext().getSharedPreferences(xmlFileName, Context.MODE_PRIVATE);
            // Replaces any cleared entry for the same file name.
            sCache.put(xmlFileName, new SoftReference<>(prefs));
        }

        return new PreferenceHelper(prefs);
    }

    /**
     * 返回Editor，可以批量修改，适合需要对SharedPreferences修改时调用。
     */
    public SharedPreferences.Editor edit() {
        // Use this to batch several writes into one apply(). Each put method below commits on its
        // own.
        return prefs.edit();
    }

    /**
     * 储存一条布尔（boolean）类型的数据到SharedPreferences。
     *
     * @param key   UNIQUE标识符
     * @param value 值
     */
    public void put(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, with no result
        // reported.
        edit().putBoolean(key, value).apply();
    }

    /**
     * 储存一条整型（int）数据到SharedPreferences。
     *
     * @param key   UNIQUE标识符
     * @param value 值
     */
    public void put(String key, int value) {
        edit().putInt(key, value).apply();
    }

    /**
     * 储存一条字符串集合（Set<String>）类型的数据到SharedPreferences。
     *
     * @param key   UNIQUE标识符
     * @param value 值
     */
    public void put(String key, Set<String> value) {
        edit().putStringSet(key, value).apply();
    }

    /**
     * 储存一条整型（long）类型的数据到SharedPreferences。
     *
     * @param key   UNIQUE标识符
     * @param value 值
     */
    public void put(String key, long value) {
        edit().putLong(key, value).apply();
    }

    /**
     * 储存一条字符串（String）类型的数据到SharedPreferences。
     *
     * @param key   UNIQUE标识符
     * @param value 值
     */
    public void put(String key, String value) {
        edit().putString(key, value).apply();
    }

    /**
     * 储存一条小数（float）类型的数据到SharedPreferences。
     *
     * @param key   UNIQUE标识符
     * @param value 值
     */
    public void put(String key, float value) {
        edit().putFloat(key, value).apply();
    }

    /**
     * 获取一条字符串（String）类型的数据。
     *
     * @param key    UNIQUE标识符
     */
    public String getString(String key) {
        // Returns null when the key is missing.
        return prefs.getString(key, null);
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    /**
     * 获取一条布尔（boolean）类型的数据。
     *
     * @param key    UNIQUE标识符
     * @param defVal 默认值
     */
    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }

    /**
     * 获取一条整型（int）类型的数据。
     *
     * @param key UNIQUE标识符
     */
    public int getInt(String key) {
        // A missing key gives -1, so a stored -1 cannot be told apart from no value.
        return prefs.getInt(key, -1);
    }

    /**
     * 获取一条整型（int）类型的数据。
     *
     * @param key    UNIQUE标识符
     * @param defVal 默认值
     */
    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    /**
     * 获取一条整型（long）类型的数据。
     *
     * @param key    UNIQUE标识符
     * @param defVal 默认值
     */
    public long getLong(String key, long defVal) {
        return prefs.getLong(key, defVal);
    }

    /**
     * 获取一条小数（float）类型的数据。
     *
     * @param key    UNIQUE标识符
     * @param defVal 默认值
     */
    public float getFloat(String key, float defVal) {
        return prefs.getFloat(key, defVal);
    }

    /**
     * 获取一条字符串集合（Set<String>）类型的数据。
     *
     * @param key    UNIQUE标识符
     * @param defVal 默认值
     */
    public Set<String> getStringSet(String key, Set<String> defVal) {
        // The returned set must not be modified by callers.
        return prefs.getStringSet(key, defVal);
    }
}
