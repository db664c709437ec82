package android.support.v7.recyclerview.extensions.ListAdapter.settings;

import org.json.JSONObject;

/**
 * Settings read from a JSON object (a download's extras); missing keys give the default.
 */
public class AppSettings {

    private final JSONObject values;

    private AppSettings(JSONObject values) {
        this.values = values == null ? new JSONObject() : values;
    }

    public static AppSettings obtain(JSONObject values) {
        return new AppSettings(values);
    }

    public int getInt(String key, int defaultValue) {
        return values.optInt(key, defaultValue);
    }
}
