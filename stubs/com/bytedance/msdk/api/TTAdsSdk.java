// Stand-in for the GroMore mediation SDK: its settings config counts as loaded at once.
package com.bytedance.msdk.api;

public class TTAdsSdk {

    public static boolean configLoadSuccess() {
        return true;
    }

    /** The config is already there, so the callback is answered right away on the main Looper. */
    public static void registerConfigCallback(final TTSettingConfigCallback callback) {
        standin.AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    }
}
