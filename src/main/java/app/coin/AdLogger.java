package app.coin;

import android.util.Log;

/**
 * Log with an android.util.Log priority (Log.VERBOSE ... Log.ERROR).
 */
public final class AdLogger {

    private AdLogger() {
    }

    public static void log(int level, String tag, String msg) {
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.DEBUG : level, tag, String.valueOf(msg));
    }
}
