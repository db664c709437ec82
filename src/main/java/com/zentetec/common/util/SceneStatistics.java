package com.zentetec.common.util;

import com.zentetec.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scene and ad statistics; each report ends in {@link StatisticsAgent}.
 */
public final class SceneStatistics {

    public static final String AD_SHOW = "ad_show";
    /** Ad event when loading fails or is refused. */
    public static final String ax = "ad_fail";
    /** Ad event when showing is asked for. */
    public static final String ag = "ad_show_request";
    /** Ad event when the ad is shown. */
    public static final String ak = "ad_show_success";
    public static final String AD_KEY_DEFAULT = "ad_key_default";
    public static final String AD_KEY_SELF_CHECK = "ad_key_self_check";

    private SceneStatistics() {
    }

    /** Reports an event with key, value, key, value ... pairs. */
    public static void report(String event, String... keyValues) {
        StatisticsAgent.onEvent(event, keyValues);
    }

    /** Collects the parameters of one ad event; every setter returns the builder. */
    public static class AdStatisticBuilder {

        public String serviceAdScene;
        public String serviceFunEntry;
        private final Map<String, String> values = new LinkedHashMap<>();
        private int showCount;
        private int rewardShowCount;

        public AdStatisticBuilder() {
        }

        /** A copy of the given builder (an empty one for null), so the copy's additions stay its own. */
        public static AdStatisticBuilder newInstance(AdStatisticBuilder other) {
            AdStatisticBuilder copy = new AdStatisticBuilder();
            if (other != null) {
                copy.serviceAdScene = other.serviceAdScene;
                copy.serviceFunEntry = other.serviceFunEntry;
                copy.values.putAll(other.values);
                copy.showCount = other.showCount;
                copy.rewardShowCount = other.rewardShowCount;
            }
            return copy;
        }

        public AdStatisticBuilder addKeyValue(String key, String value) {
            if (key != null) {
                values.put(key, value);
            }
            return this;
        }

        public AdStatisticBuilder addSdkName(String sdkName) {
            return addKeyValue("sdk_name", sdkName);
        }

        public AdStatisticBuilder addUnitId(String unitId) {
            return addKeyValue("unit_id", unitId);
        }

        public AdStatisticBuilder addEntrance(String entrance) {
            return addKeyValue("entrance", entrance);
        }

        public AdStatisticBuilder addAdScene(String adScene) {
            serviceAdScene = adScene;
            return addKeyValue("ad_scene", adScene);
        }

        public AdStatisticBuilder setSpShowCount(String spKey) {
            return addKeyValue("sp_show_count", spKey);
        }

        public AdStatisticBuilder addFail(String reason) {
            return addKeyValue("fail_reason", reason);
        }

        public AdStatisticBuilder addError(String error) {
            return addKeyValue("error", error);
        }

        /** Counts one more show of this ad. */
        public AdStatisticBuilder addShowCount() {
            showCount++;
            return addKeyValue("show_count", String.valueOf(showCount));
        }

        /** Counts one more show of a reward ad. */
        public AdStatisticBuilder addShowCountReward() {
            rewardShowCount++;
            return addKeyValue("show_count_reward", String.valueOf(rewardShowCount));
        }

        public AdStatisticBuilder addActionType(String actionType) {
            return addKeyValue("action_type", actionType);
        }

        public String getValueByKey(String key) {
            return values.get(key);
        }

        /** Reports the collected values under the event name. */
        public void statistic(String event) {
            List<String> keyValues = new ArrayList<>();
            if (serviceAdScene != null && !values.containsKey("ad_scene")) {
                keyValues.add("ad_scene");
                keyValues.add(serviceAdScene);
            }
            if (serviceFunEntry != null) {
                keyValues.add("fun_entry");
                keyValues.add(serviceFunEntry);
            }
            for (Map.Entry<String, String> e : values.entrySet()) {
                keyValues.add(e.getKey());
                keyValues.add(e.getValue());
            }
            StatisticsAgent.onEvent(event, keyValues.toArray(new String[0]));
        }
    }
}
