/*
 * Base for loggers that check each record against an enabled switch and a level mask before
 * handing it to a subclass's write; subclasses also accept preformatted text through
 * write(String).
 */
package android.support.v7.recyclerview.extensions.ListAdapter.logging;

import android.support.v7.recyclerview.extensions.ListAdapter.util.LevelUtils;

public abstract class BaseLogger {
    /**
     * The six level constants are distinct bits, and 63 is their sum (1+2+4+8+16+32), so this
     * value selects every level.
     */
    public static final int LEVEL_ALL = 63;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 8;
    public static final int LEVEL_ERROR = 16;
    public static final int LEVEL_ASSERT = 32;

    /**
     * Message code that FileLogger's handler uses for flush requests.
     */
    protected static final int MSG_FLUSH = 1024;

    /**
     * Volatile, so a level or switch change made on one thread is seen by the threads that log.
     */
    private volatile int level = BaseLogger.LEVEL_ALL;
    private volatile boolean enabled = true;
    private LogFormatter formatter = LogFormatter.INSTANCE;

    public BaseLogger() {
        this(BaseLogger.LEVEL_ALL, true, LogFormatter.INSTANCE);
    }

    public BaseLogger(int level, boolean enabled, LogFormatter formatter) {
        setLevel(level);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    public void log(int level, Thread thread, long time, String tag, String message, Throwable error) {
        // LevelUtils.matches decides whether the record's level passes this logger's mask; records
        // that fail, or arrive while the logger is disabled, are dropped before any formatting.
        if (isEnabled() && LevelUtils.matches(this.level, level)) {
            write(level, thread, time, tag, message, error);
        }
    }

    protected abstract void write(int level, Thread thread, long time, String tag, String message, Throwable error);

    protected abstract void write(String content);

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LogFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

}
