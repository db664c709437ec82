package android.support.v7.recyclerview.extensions.ListAdapter.config;

import android.support.annotation.NonNull;

import com.zentetec.common.sdk.StringLookup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Remote config group of the splash ad waterfall: one {@link AdConfig} per item.
 */
public class AdConfigs extends ConfigGroup<AdConfigs.AdConfig> {

    @Override
    protected AdConfig parseItem(@NonNull JSONObject object) {
        AdConfig config = new AdConfig();
        config.readFromJson(object);
        return config;
    }

    public static class AdConfig extends ConfigGroup.ConfigItem {
        private boolean configEnabled = true;
        private String defaultKey;
        private Map<String, Integer> showLimits;
        private Map<String, String> ratioLimits;
        private Map<String, String> extras;
        private String[] sceneIds;
        private long timeout = 5000L;

        @Override
        protected void readFromJson(@NonNull JSONObject jItem) {
            super.readFromJson(jItem);
            configEnabled = jItem.optBoolean(StringLookup.lookup(""), true);
            defaultKey = jItem.optString(StringLookup.lookup(""), null);
            Map<String, String> limits = readMap(jItem.optJSONObject(StringLookup.lookup("")));
            if (limits != null) {
                showLimits = new HashMap<>();
                for (Map.Entry<String, String> e : limits.entrySet()) {
                    try {
                        showLimits.put(e.getKey(), Integer.parseInt(e.getValue()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            ratioLimits = readMap(jItem.optJSONObject(StringLookup.lookup("")));
            extras = readMap(jItem.optJSONObject(StringLookup.lookup("")));
            JSONArray ids = jItem.optJSONArray(StringLookup.lookup(""));
            if (ids != null) {
                sceneIds = new String[ids.length()];
                for (int i = 0; i < ids.length(); i++) {
                    sceneIds[i] = ids.optString(i);
                }
            }
            timeout = jItem.optLong(StringLookup.lookup(""), timeout);
        }

        private static Map<String, String> readMap(JSONObject object) {
            if (object == null) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        }

        public boolean isConfigEnabled() {
            return configEnabled;
        }

        public String getDefaultKey() {
            return defaultKey;
        }

        public Map<String, Integer> getShowLimits() {
            return showLimits;
        }

        public Map<String, String> getRatioLimits() {
            return ratioLimits;
        }

        public Map<String, String> getExtras() {
            return extras;
        }

        public String[] getSceneIds() {
            return sceneIds;
        }

        public long getTimeout() {
            return timeout;
        }
    }
}
