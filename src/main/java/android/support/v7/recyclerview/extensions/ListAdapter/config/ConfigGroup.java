package android.support.v7.recyclerview.extensions.ListAdapter.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zentetec.common.sdk.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigGroup<TConfig extends ConfigGroup.ConfigItem> {
    private int groupId;
    private int itemCount;
    private int version;
    private String groupName;
    private ArrayList<TConfig> items;

    protected abstract TConfig parseItem(@NonNull JSONObject object);

    public static <T extends ConfigGroup> T parse(int id, @NonNull JSONObject object, Class<T> cls) {
        try {
            T result = cls.newInstance();
            result.load(id, object);
            return result;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T extends ConfigGroup> T parseFromString(int id, @NonNull String jsonString, Class<T> cls) {
        JSONObject jObject;
        try {
            jObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        T result = parse(id, jObject, cls);
        return result;
    }

    public ArrayList<TConfig> getItems() {
        return items;
    }

    public TConfig getFirstItem() {
        if (items != null && items.size() > 0) {
            return items.get(0); // top 1
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringLookup.lookup("")).append(groupId);
        sb.append(StringLookup.lookup("")).append(itemCount);
        sb.append(StringLookup.lookup("")).append(version);
        sb.append(StringLookup.lookup("")).append(groupName);
        return sb.toString();
    }

    public boolean load(int id, @NonNull JSONObject jObject) {
        if (jObject == null) {
            return false;
        }

        groupId = id;
        try {
            itemCount = jObject.optInt(StringLookup.lookup(""), 0);
            version = jObject.optInt(StringLookup.lookup(""), 0);
            groupName = jObject.optString(StringLookup.lookup(""), "");

            JSONArray items = jObject.optJSONArray(StringLookup.lookup(""));
            if (items != null) {
                int itemsCount = items.length();
                if (itemsCount > 0) {
                    ArrayList<TConfig> parsedItems = new ArrayList<>(itemsCount);
                    for (int index = 0; index < itemsCount; index++) {
                        JSONObject joItem = items.getJSONObject(index);
                        if (joItem != null) {
                            TConfig configItem = parseItem(joItem);
                            configItem.parentName = groupName;
                            parsedItems.add(configItem);
                        }
                    }
                    this.items = parsedItems;
                }
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    protected static int computeFlags(@NonNull String appName) {
        appName = StringLookup.lookup("") + appName + StringLookup.lookup("");
        int flags = 0;
        if (appName.contains(StringLookup.lookup(""))) flags |= 4;
        if (appName.contains(StringLookup.lookup(""))) flags |= 0x10;
        if (appName.contains(StringLookup.lookup(""))) flags |= 0x20;
        if (appName.contains(StringLookup.lookup(""))) flags |= 0x40;
        if (appName.contains(StringLookup.lookup(""))) flags |= 8;
        if (appName.contains(StringLookup.lookup(""))) flags |= 0x80;
        if (appName.contains(StringLookup.lookup(""))) flags |= 0x100;
        appName.contains(StringLookup.lookup(""));
        appName.contains(StringLookup.lookup(""));
        appName.contains(StringLookup.lookup(""));
        if (appName.contains(StringLookup.lookup(""))) flags |= 0x800;

        return flags;
    }

    protected static String[] splitItems(@NonNull String content) {
        return splitTrimmed(content, StringLookup.lookup(""));
    }

    protected static String[] splitTrimmed(@NonNull String content, @NonNull String regex) {
        return TextUtils.isEmpty(content) ? null : content.trim().split(regex);
    }

    // builds two maps from key/value pairs:
    // * a pair with a single-part key goes to the first map
    // * a pair with a two-part key goes to the second map, keyed by the second part
    protected static List<Map<String, String>> parseKeyValues(String raw) {
        if (TextUtils.isEmpty(raw)) return null;

        String items[] = splitTrimmed(raw, StringLookup.lookup(""));
        List<Map<String, String>> results = new ArrayList<>();
        Map<String, String> one = new HashMap<>();
        Map<String, String> two = new HashMap<>();
        for (String item : items) {
            String itemPair[] = splitItems(item);
            if (itemPair != null && itemPair.length == 2) {
                String itemKeys[] = splitTrimmed(itemPair[0], StringLookup.lookup(""));

                if (itemKeys == null || itemKeys.length == 1) {
                    one.put(itemPair[0], itemPair[1]);
                } else if (itemKeys.length == 2) {
                    two.put(itemKeys[1], itemPair[1]);
                }
            }
        }

        results.add(one);
        results.add(two);
        return results;
    }

    public static abstract class ConfigItem {
        // 分隔符
        public static final String DELIMITER =StringLookup.lookup("");

        int weight;

        private int level;

        private int priority;

        private String title;

        private String url;

        private String pattern;

        private String keyword;

        String parentName;

        protected void readFromJson(@NonNull JSONObject jItem) {
            weight = jItem.optInt(StringLookup.lookup(""), 0);
            level = jItem.optInt(StringLookup.lookup(""), 0);
            priority = jItem.optInt(StringLookup.lookup(""), 0);
            title = jItem.optString(StringLookup.lookup(""), null);
            url = jItem.optString(StringLookup.lookup(""), null);

            pattern = jItem.optString(StringLookup.lookup(""), null);
            if (!TextUtils.isEmpty(pattern)) {
                pattern = DELIMITER + pattern + DELIMITER;
            }

            keyword = jItem.optString(StringLookup.lookup(""), null);
            if (!TextUtils.isEmpty(keyword)) {
                keyword = DELIMITER + keyword + DELIMITER;
            }
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Positions (bits) this item applies to; -1, all bits, when the item is not tied to
         * positions.
         */
        public long getFlags() {
            return -1L;
        }

        public int getLevel() {
            return level;
        }

        public int getPriority() {
            return priority;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getPattern() {
            return pattern;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
