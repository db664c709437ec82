package com.lorvono.util;

import java.util.Locale;

/**
 * Formats byte counts for display, in steps of 1024: whole ("12.3MB"), or split into the number
 * ("12.3") and the unit ("MB").
 */
public class ByteFormatUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private ByteFormatUtil() {
    }

    private static int unitIndex(double bytes) {
        int index = 0;
        double value = Math.abs(bytes);
        while (value >= 1024 && index < UNITS.length - 1) {
            value /= 1024;
            index++;
        }
        return index;
    }

    /** The count expressed in its unit, e.g. 1536 gives 1.5. */
    public static double getSizeValue(double bytes) {
        return bytes / Math.pow(1024, unitIndex(bytes));
    }

    /** The unit that getSizeValue uses, e.g. 1536 gives "KB". */
    public static String getSizeUnit(double bytes) {
        return UNITS[unitIndex(bytes)];
    }

    public static String formatValue(double bytes) {
        return String.format(Locale.getDefault(), "%.1f", getSizeValue(bytes));
    }

    public static String formatUnit(double bytes) {
        return getSizeUnit(bytes);
    }

    /** Number and unit together, e.g. "1.2GB". */
    public static String formatSize(double bytes) {
        return formatValue(bytes) + getSizeUnit(bytes);
    }

    public static String formatNumber(double bytes) {
        return formatValue(bytes);
    }

    public static String formatSizeValue(double bytes) {
        return formatValue(bytes);
    }

    public static String formatSizeUnit(double bytes) {
        return getSizeUnit(bytes);
    }

    public static String format(double bytes) {
        return formatSize(bytes);
    }

    public static String formatBytes(double bytes) {
        return formatSize(bytes);
    }

    /** Number and unit with two decimals, e.g. "1.25MB". */
    public static String getPrintSize(double bytes) {
        return String.format(Locale.getDefault(), "%.2f", getSizeValue(bytes)) + getSizeUnit(bytes);
    }
}
