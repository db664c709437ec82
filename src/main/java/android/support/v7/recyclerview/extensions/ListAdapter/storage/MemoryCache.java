/*
 * Wraps a HashMap so that every access holds one private lock, and rejects null keys and values at
 * runtime, since @NonNull alone does not enforce this.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.storage;

import android.support.annotation.NonNull;

import com.zentetec.common.sdk.StringLookup;

import java.util.HashMap;
import java.util.Map;

public final class MemoryCache {

    /**
     * The lock is private, so code outside this class cannot block these methods by synchronizing
     * on it.
     */
    private Object lock = new Object();
    private Map<String, Object> map = new HashMap<>();

    public Object get(@NonNull String key) {
        if (key == null) {
            throw new NullPointerException(StringLookup.lookup(""));
        }
        synchronized (lock) {
            // Because put rejects null values, this returns the same as map.get, and a missing key
            // gives null.
            return map.containsKey(key) ? map.get(key) : null;
        }
    }

    public void put(@NonNull String key, @NonNull Object value) {
        if (key == null || value == null) {
            throw new NullPointerException(StringLookup.lookup(""));
        }
        synchronized (lock) {
            map.put(key, value);
        }
    }

    public boolean containsKey(@NonNull String key) {
        if (key == null) {
            throw new NullPointerException(StringLookup.lookup(""));
        }
        synchronized (lock) {
            return map.containsKey(key);
        }
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public Object remove(@NonNull String key) {
        if (key == null) {
            throw new NullPointerException(StringLookup.lookup(""));
        }
        synchronized (lock) {
            return map.remove(key);
        }
    }
}
