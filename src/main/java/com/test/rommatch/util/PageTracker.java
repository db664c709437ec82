package com.test.rommatch.util;

import android.os.SystemClock;

import com.zentetec.statistics.StatisticsAgent;

/**
 * Times one page at a time: the page's stay is reported when it ends.
 */
public final class PageTracker {

    private static String currentPage;
    private static long startTime;

    private PageTracker() {
    }

    public static synchronized void onPageStart(String page) {
        currentPage = page;
        startTime = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPageEnd() {
        if (currentPage == null) {
            return;
        }
        long stay = SystemClock.elapsedRealtime() - startTime;
        StatisticsAgent.onEvent("pageStay", "page", currentPage, "stayMillis", String.valueOf(stay));
        currentPage = null;
    }
}
