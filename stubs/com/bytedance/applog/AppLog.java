// Stand-in for ByteDance AppLog: takes events and sends nothing anywhere.
package com.bytedance.applog;

import org.json.JSONObject;

public class AppLog {

    /** Logs an event with its parameters (nothing is sent). */
    public static void onEventV3(String event, JSONObject params) {
    }

    /** The app id AppLog was started with; it is never started here, so empty. */
    public static String getAppId() {
        return "";
    }
}
