package android.support.v7.recyclerview.extensions.ListAdapter.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The splash waterfalls: per ad key, the list of (loader name, unit id) pairs, highest weight first.
 */
public class AdUnitCache {
    private static final AdUnitCache INSTANCE = new AdUnitCache();
    private final Map<String, List<AdUnit>> units = new HashMap<>();

    public static AdUnitCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, List<AdUnit> list) {
        List<AdUnit> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<AdUnit>() {
            @Override
            public int compare(AdUnit a, AdUnit b) {
                return b.getWeight() - a.getWeight();
            }
        });
        units.put(key, sorted);
    }

    /** The cached waterfall of the key, or null when none is cached. */
    public synchronized List<AdUnit> getCachedList(String key) {
        return units.get(key);
    }

    public synchronized Iterator<AdUnit> getIterator(String key) {
        List<AdUnit> list = units.get(key);
        return list == null ? new ArrayList<AdUnit>().iterator() : new ArrayList<>(list).iterator();
    }

    public static class AdUnit {
        private int weight;
        private String loaderName;
        private String adUnitId;

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getLoaderName() {
            return loaderName;
        }

        public void setLoaderName(String loaderName) {
            this.loaderName = loaderName;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
