/*
 * Keeps process-wide SDK state in static volatile fields, the application context and a debug
 * switch, so a write on one thread is seen by reads on others.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.core;

import android.content.Context;

public class SdkContext {
    private static volatile Context appContext = null;
    private static volatile boolean debugEnabled = false;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        if (context == null) {
            return;
        }
        // A null argument returns early, keeping any earlier context.
        appContext = context.getApplicationContext();
    }

    public static void setDebugEnabled(boolean enabled) {
        SdkContext.debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
