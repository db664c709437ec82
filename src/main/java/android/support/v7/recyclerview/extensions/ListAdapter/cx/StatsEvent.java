/*
 * Builds the JSON payload for one reported event. fromAdData takes the event id from the AdEvent
 * placement, builds an ad-info object from its fields, and merges per-event and global parameters
 * into an extras object. eventTime and debugInfo are captured when the object is constructed, not
 * when toJson runs. toJson then assembles these with the current SDK parameters under fixed keys.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.cx;

import android.support.v7.recyclerview.extensions.ListAdapter.params.ExtraParams;
import android.support.v7.recyclerview.extensions.ListAdapter.params.SdkParams;
import android.support.v7.recyclerview.extensions.ListAdapter.util2.AdStatsLogger;
import android.support.v7.recyclerview.extensions.ListAdapter.util2.LogConfig;
import android.support.v7.recyclerview.extensions.ListAdapter.core.SdkContext;
import android.support.v7.recyclerview.extensions.ListAdapter.event.AdEvent;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.json.JSONObject;

public final class StatsEvent {
    private String eventId;
    private String eventType;
    /**
     * Milliseconds since the epoch as a string, fixed at construction.
     */
    private String eventTime = "" + System.currentTimeMillis();
    private JSONObject eventInfo;
    private JSONObject eventExt;
    private JSONObject userInfo;
    /**
     * Built in the field initializer, so the debug flag and the self and host app ids are
     * snapshotted for each event.
     */
    private JSONObject debugInfo = buildDebugInfo();

    private StatsEvent() {
    }

    public static StatsEvent fromAdData(AdEvent adData) {
        // userInfo is always null for ad events, and JSONObject.put with a null value removes the
        // key, so user_info is absent from the output.
        return create(adData.getPlacement(), "ad", buildAdInfo(adData),
                buildExtras(adData), null);
    }

    public static StatsEvent create(String eventId, String eventType, JSONObject eventInfo, JSONObject eventExt, JSONObject userInfo) {
        StatsEvent event = new StatsEvent();
        event.eventId = eventId;
        event.eventType = eventType;
        event.eventInfo = eventInfo;
        event.eventExt = eventExt;
        event.userInfo = userInfo;
        return event;
    }

    private JSONObject buildDebugInfo() {
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("is_debug", SdkContext.isDebugEnabled() ? 1 : 0);
            debugInfo.put("self_aid", LogConfig.prefix);
            debugInfo.put("host_aid", AppLog.getAppId());
        } catch (Throwable ignore) {
        }
        return debugInfo;
    }

    private static JSONObject buildAdInfo(AdEvent adData) {
        JSONObject adInfo = new JSONObject();
        try {
            adInfo.put("ad_placement_id", adData.getEventName());
            // Nullable string fields are replaced with empty strings so their keys stay present,
            // while an unguarded null value leaves its key absent.
            adInfo.put("ad_operate", adData.getOperate() == null ? "" : adData.getOperate());
            adInfo.put("ad_type", adData.getAdUnitId());
            adInfo.put("ad_adn", adData.getAdNetwork() == null ? "" : adData.getAdNetwork());
            adInfo.put("ad_price", adData.getAdType());
            adInfo.put("ad_union_type", adData.getUnionType() == null ? "" : adData.getUnionType());
            adInfo.put("statisticssdk_first_channel", adData.getChannel() == null ? "" : adData.getChannel());
            adInfo.put("statisticssdk_second_channel", adData.getExtra());
        } catch (Exception ignore) {
        }
        // Logs the assembled ad info before it is returned.
        AdStatsLogger.log("UROIStatsSdk", "onAdEvent", adInfo);
        return adInfo;
    }

    private static JSONObject buildExtras(AdEvent adData) {
        Map<String, Object> data = adData.getParams();
        Map<String, Object> globalExtras = ExtraParams.getExtras();
        JSONObject extraParams = new JSONObject();
        // The two copy loops use separate try blocks, so an exception while copying per-event
        // params still lets the global extras be copied.
        try {
            if (data != null && data.size() > 0) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    extraParams.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignore) {
        }
        // Global extras are copied second, so on a key clash they overwrite the per-event value;
        // for example, per-event "a"=1 and global "a"=2 yields "a"=2.
        try {
            if (globalExtras != null && globalExtras.size() > 0) {
                for (Map.Entry<String, Object> entry : globalExtras.entrySet()) {
                    extraParams.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignore) {
        }
        return extraParams;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event_id_cp", eventId);
            json.put("event_type", eventType);
            json.put("event_info", eventInfo);
            json.put("event_ext", eventExt);
            json.put("user_info", userInfo);
            json.put("event_time", eventTime);
            json.put("debug_info", debugInfo);
            // app_info is read when toJson runs, unlike event_time and debug_info, which were
            // fixed at construction.
            json.put("app_info", SdkParams.getSdkParams());
        } catch (Throwable ignore) {
        }
        return json;
    }
}
