/*
 * Formats ad-stats messages into one line and writes them to logcat at error level under one fixed
 * tag; the shorter log overloads pad missing arguments with empty strings and funnel into the
 * six-argument form.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util2;

import android.support.v7.recyclerview.extensions.ListAdapter.core.SdkContext;
import android.util.Log;

/**
 * 广告事件日志.
 * 仅在 SdkContext.isDebugEnabled() 为 true 时输出到logcat。
 */
public class AdStatsLogger {

    /**
     * Example: log("A", "f", x) ends as "A# f(), x" followed by three spaces, one per empty padded
     * argument.
     */
    public static void log(String tag, String functionName, Object obj) {
        log(tag, functionName, obj, "");
    }

    public static void log(String tag, String functionName, Object obj, Object param1) {
        log(tag, functionName, obj, param1, "");
    }

    public static void log(String tag, String functionName, Object obj, Object param1, Object param2) {
        log(tag, functionName, obj, param1, param2, "");
    }

    public static void log(String tag, String functionName, Object obj, Object param1, Object param2, Object param3) {
        if (SdkContext.isDebugEnabled()) {
            // String concatenation prints a null argument as "null" rather than failing.
            Log.e("U_ROI_AdStats", tag + "# " + functionName + "(), " + obj + " " + param1 + " " + param2 + " " + param3);
        }
    }

    public static void logError(String tag, String functionName, Object obj, Throwable error) {
        if (SdkContext.isDebugEnabled()) {
            // Passing the throwable makes logcat print its stack trace after the message.
            Log.e("U_ROI_AdStats", tag + " " + functionName + " " + obj, error);
        }
    }

    /**
     * 不受调试开关控制，始终输出到logcat。
     */
    public static class UnconditionalLogger {

        public static void log(String tag, String functionName, Object obj, Object param1, Object param2) {
            // Resolves to this nested class's six-argument log, not the outer one, so the debug
            // switch is bypassed here too.
            log(tag, functionName, obj, param1, param2, "");
        }

        public static void log(String tag, String functionName, Object obj, Object param1, Object param2, Object param3) {
            Log.e("U_ROI_AdStats", tag + "# " + functionName + "(), " + obj + " " + param1 + " " + param2 + " " + param3);
        }

        public static void logError(String tag, String functionName, Object obj, Throwable error) {
            Log.e("U_ROI_AdStats", tag + " " + functionName + " " + obj, error);
        }

    }

}
