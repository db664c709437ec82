/*
 * Connects the public entry point to the AppLog reporter. init records the app id as the log
 * prefix, stores the context, then resets and rebuilds cached parameters. sendAdEvent converts an
 * AdEvent into a StatsEvent and reports its JSON under one fixed event name.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.cw;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.cx.StatsEvent;
import android.support.v7.recyclerview.extensions.ListAdapter.params.ParamCache;
import android.support.v7.recyclerview.extensions.ListAdapter.params.SdkParams;
import android.support.v7.recyclerview.extensions.ListAdapter.util2.LogConfig;
import android.support.v7.recyclerview.extensions.ListAdapter.core.SdkContext;
import android.support.v7.recyclerview.extensions.ListAdapter.event.AdEvent;

import com.bytedance.applog.AppLog;

public class StatsBridge {

    /**
     * 初始化环境
     * @param context
     * @param commonAppId
     */
    public static void init(Context context, String commonAppId) {
        // Concatenating with an empty string turns a null app id into the text "null" rather than
        // storing null.
        LogConfig.prefix = "" + commonAppId;
        SdkContext.setAppContext(context);
        ParamCache.reset();
        SdkParams.initParams();
    }

    /**
     * 统计事件
     * @param event
     */
    public static void sendAdEvent(StatsEvent event) {
        AppLog.onEventV3("statisticssdk_uroi_ad", event.toJson());
    }

    /**
     * 统计事件
     * @param adEvent
     */
    public static void sendAdEvent(AdEvent adEvent) {
        sendAdEvent(StatsEvent.fromAdData(adEvent));
    }
}
