package com.zentetec.common.util;

/**
 * The current time, corrected by the offset to the server clock once a time sync has set it.
 */
public final class TimeHelper {

    private static final TimeHelper INSTANCE = new TimeHelper();

    private volatile long offset;

    private TimeHelper() {
    }

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    /** Called by the time sync with the server's current time. */
    public void setServerTime(long serverTimeMillis) {
        offset = serverTimeMillis - System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }
}
