/*
 * Sends records to Android logcat through android.util.Log, choosing the method from the record's
 * level.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.logging;

import android.util.Log;

public class LogcatLogger extends BaseLogger {

    /**
     * Shared instance with the BaseLogger defaults: all levels, enabled, and the default
     * formatter.
     */
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    @Override
    protected void write(int level, Thread thread, long time, String tag, String message, Throwable error) {
        switch (level) {
        case LEVEL_DEBUG:
            Log.d(tag, message, error);
            break;
        case LEVEL_VERBOSE:
            Log.v(tag, message, error);
            break;
        case LEVEL_INFO:
            Log.i(tag, message, error);
            break;
        case LEVEL_WARN:
            Log.w(tag, message, error);
            break;
        case LEVEL_ERROR:
            Log.e(tag, message, error);
            break;
        // Assert-level records go out at error level.
        case LEVEL_ASSERT:
            Log.e(tag, message, error);
            break;
        // A value that is not exactly one level is dropped.
        default:
            break;
        }
    }

    /**
     * Preformatted text goes out at verbose level under a fixed tag.
     */
    @Override
    protected void write(String message) {
        Log.v("", message);
    }
}
