package com.torrafen.elf.utils;

import java.util.Locale;

/**
 * Formats a speed in bytes per second as "x.xKB/s" / "x.xMB/s".
 */
public class SpeedFormatter {

    public static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024f);
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
    }
}
