package android.support.v7.recyclerview.extensions.ListAdapter.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * In-memory store of cached ad request entries, grouped by cache name.
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();
    private final Map<String, List<Entry>> entries = new HashMap<>();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String cacheName, Entry entry) {
        List<Entry> list = entries.get(cacheName);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(cacheName, list);
        }
        list.add(entry);
    }

    /** Iterates a copy of the entries cached under the name (empty when none). */
    public synchronized Iterator<Entry> query(String cacheName) {
        List<Entry> list = entries.get(cacheName);
        return list == null ? new ArrayList<Entry>().iterator() : new ArrayList<>(list).iterator();
    }

    public static class Entry {
        private final String key;
        private final String url;
        private final Object value;

        public Entry(String key, String url, Object value) {
            this.key = key;
            this.url = url;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public Object getValue() {
            return value;
        }
    }
}
