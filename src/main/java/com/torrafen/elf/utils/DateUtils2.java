package com.torrafen.elf.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day arithmetic on local time.
 */
public class DateUtils2 {

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String formatCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static Date parseDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }

    /** Today reduced to the given pattern, e.g. midnight for "yyyy-MM-dd". */
    public static Date parseNow(String pattern) throws ParseException {
        return parseDate(formatNow(pattern), pattern);
    }

    /** Whole calendar days from first to second (negative when second is earlier). */
    public static int daysBetween(Date first, Date second) {
        return (int) ((startOfDay(second) - startOfDay(first)) / (24L * 60 * 60 * 1000));
    }

    public static boolean isSameDay(long time1, long time2) {
        return startOfDay(new Date(time1)) == startOfDay(new Date(time2));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
