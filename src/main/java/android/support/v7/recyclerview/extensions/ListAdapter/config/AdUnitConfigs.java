package android.support.v7.recyclerview.extensions.ListAdapter.config;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter.cache.AdUnitCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Remote config group of the ad waterfalls, served under the app's ad config id beside {@link AdConfigs}:
 * each item maps ad keys to their units ("waterfalls": {key: [{"loader", "unit_id", "weight"}]}).
 */
public class AdUnitConfigs extends ConfigGroup<AdUnitConfigs.Waterfalls> {

    @Override
    protected Waterfalls parseItem(@NonNull JSONObject object) {
        Waterfalls item = new Waterfalls();
        item.readFromJson(object);
        return item;
    }

    public static class Waterfalls extends ConfigGroup.ConfigItem {
        private final Map<String, List<AdUnitCache.AdUnit>> units = new HashMap<>();

        @Override
        protected void readFromJson(@NonNull JSONObject jItem) {
            super.readFromJson(jItem);
            JSONObject keys = jItem.optJSONObject("waterfalls");
            if (keys == null) {
                return;
            }
            Iterator<String> it = keys.keys();
            while (it.hasNext()) {
                String key = it.next();
                JSONArray array = keys.optJSONArray(key);
                List<AdUnitCache.AdUnit> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject jUnit = array.optJSONObject(i);
                    if (jUnit == null) {
                        continue;
                    }
                    AdUnitCache.AdUnit unit = new AdUnitCache.AdUnit();
                    unit.setLoaderName(jUnit.optString("loader", ""));
                    unit.setAdUnitId(jUnit.optString("unit_id", ""));
                    unit.setWeight(jUnit.optInt("weight", 0));
                    list.add(unit);
                }
                units.put(key, list);
            }
        }

        /** Ad key to its units, as served. */
        public Map<String, List<AdUnitCache.AdUnit>> getUnits() {
            return units;
        }
    }
}
