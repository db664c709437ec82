/*
 * Turns one log record into a single line of text, followed by a stack trace block when an error
 * is given, for writers such as FileLogger.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.logging;

import android.text.format.Time;
import android.util.Log;

public class LogFormatter {

    /**
     * Shared instance that the BaseLogger constructors use as the default formatter.
     */
    public static final LogFormatter INSTANCE = new LogFormatter();

    public String format(int level, Thread thread, long time, String tag, String message, Throwable error) {
        // The millisecond part follows the Time text, which has no milliseconds of its own, and is
        // zero-padded to three digits; for example, 7 becomes 007 and 45 becomes 045.
        long millis = time % 1000;
        Time t = new Time();
        t.set(time);
        StringBuilder sb = new StringBuilder();
        String levelName = levelName(level);
        sb.append(levelName);
        sb.append('/');
        sb.append(t.format(""));
        sb.append('.');
        if (millis < 10) {
            sb.append("00");
        } else if (millis < 100) {
            sb.append('0');
        }
        sb.append(millis);
        sb.append(' ');
        sb.append('[');
        if (thread == null) {
            sb.append("");
        } else {
            sb.append(thread.getName());

        }
        sb.append(']');
        sb.append('[');
        sb.append(tag);
        sb.append(']');
        sb.append(' ');
        sb.append(message);
        sb.append('\n');

        // The trace text comes from Log.getStackTraceString and follows on its own lines.
        if (error != null) {
            sb.append("* Exception : \n");
            sb.append(Log.getStackTraceString(error));
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Only the six exact level values have names; any other value, including a combined mask such
     * as LEVEL_ALL, yields a dash.
     */
    public final String levelName(int levelValue) {
        switch (levelValue) {
        case BaseLogger.LEVEL_DEBUG:
            return "";
        case BaseLogger.LEVEL_VERBOSE:
            return "";
        case BaseLogger.LEVEL_INFO:
            return "";
        case BaseLogger.LEVEL_WARN:
            return "";
        case BaseLogger.LEVEL_ERROR:
            return "";
        case BaseLogger.LEVEL_ASSERT:
            return "";
        default:
            return "-";
        }
    }

}
