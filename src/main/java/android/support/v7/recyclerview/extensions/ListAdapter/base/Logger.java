package android.support.v7.recyclerview.extensions.ListAdapter.base;

import android.util.Log;

/**
 * Log of the coin / download ad ("ToSdk") code; quiet unless enabled, errors always go out.
 */
public class Logger {
    public static boolean enabled = false;

    /** Logs the parts joined by spaces. */
    public static void log(String tag, Object... parts) {
        if (!enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        Log.d(tag, sb.toString());
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
