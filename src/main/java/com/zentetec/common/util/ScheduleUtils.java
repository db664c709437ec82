package com.zentetec.common.util;

/**
 * Re-runs the scheduled remote-config refresh after a change on the device (an app installed or removed).
 */
public final class ScheduleUtils {

    private ScheduleUtils() {
    }

    public static void refresh() {
        android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().c();
    }
}
