/*
 * Static entry point for ad-event statistics: init must succeed once before onAdEvent forwards
 * events to StatsBridge, and until then events are only logged and dropped. All three methods lock
 * on the class, and the initialized flag is set only after StatsBridge.init returns without
 * throwing, so a failed init can be retried by calling init again.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.cv;

import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.cw.StatsBridge;
import android.support.v7.recyclerview.extensions.ListAdapter.util2.AdStatsLogger;
import android.support.v7.recyclerview.extensions.ListAdapter.core.SdkContext;
import android.support.v7.recyclerview.extensions.ListAdapter.event.AdEvent;

public class UroiStatsSdk {
    /**
     * Set only after a bridge init that did not throw; onAdEvent reads it to decide whether to
     * forward.
     */
    private static volatile boolean initialized;

    /**
     * 初始化封装sdk
     * @param context
     * @param commonAppId 上报的字节appid
     */
    public static synchronized void init(Context context, String commonAppId) {
        if (!initialized) {
            try {
                StatsBridge.init(context, commonAppId);
                initialized = true;
            } catch (Throwable e) {
                AdStatsLogger.UnconditionalLogger.logError("UROIStatsSdk", "init", "exception", e);
            }
        }
        // Logged on every call, whether init ran, was skipped as a repeat, or threw.
        AdStatsLogger.UnconditionalLogger.log("UROIStatsSdk", "init", "success versionName【", "2.0.1_5.3.0", "】");
    }

    /**
     * 发送广告事件
     * @param adEvent
     */
    public static synchronized void onAdEvent(AdEvent adEvent) {
        if (initialized) {
            try {
                // Any failure while converting or sending is caught here, so callers never receive
                // an exception.
                StatsBridge.sendAdEvent(adEvent);
            } catch (Throwable e) {
                AdStatsLogger.log("UROIStatsSdk", "onAdEvent", "exception", e);
            }
        } else {
            AdStatsLogger.log("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }

    /**
     * 设置打印日志
     * @param isDebug
     */
    public static synchronized void setDebugMode(boolean isDebug) {
        SdkContext.setDebugEnabled(isDebug);
    }
}
