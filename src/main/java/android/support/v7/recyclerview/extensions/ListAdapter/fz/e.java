/*
 * Reports the time since the previous pause as a bucketed interval on each resume after more than
 * 30 seconds idle, once for all resumes and once for unmarked ones. Pause times are written out
 * under two keys on every pause and read back on every resume, so the interval spans app restarts.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.fz;

import android.app.Activity;

import com.zentetec.statistics.StatisticsAgent;

/**
 * 记录应用使用间隔（区分外呼应用）
 */

public class e extends b_2 {

    /**
     * 0 means no earlier pause; otherwise whole days pick the bucket, e.g. 36 hours is day 1 and
     * gives 1天, and 10 days gives 8-14天.
     */
    public static String a(long intervalMillis) {
        int day = (int) (intervalMillis / (24 * 3600 * 1000));
        String label;
        if (intervalMillis == 0) {
            label = "首次";
        } else if (day < 1) {
            label = "0-24h";
        } else if (day < 2) {
            label = "1天";
        } else if (day < 3) {
            label = "2天";
        } else if (day < 4) {
            label = "3天";
        } else if (day < 5) {
            label = "4天";
        } else if (day < 6) {
            label = "5天";
        } else if (day < 7) {
            label = "6天";
        } else if (day < 8) {
            label = "7天";
        } else if (day < 15) {
            label = "8-14天";
        } else if (day < 30) {
            label = "15-30天";
        } else {
            label = "30天~";
        }
        return label;
    }

    private void a(boolean includeOuterOpen, long intervalMillis) {
        String label = a(intervalMillis);
        if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, (includeOuterOpen ? "记录应用使用间隔:" : "记录应用使用间隔（除应用外）:") + label);
        }
        StatisticsAgent.reportEvent("app_interval", -1, new String[]{includeOuterOpen ? "all" : "app", label});
    }

    @Override
    protected void a(Activity activity) {
        super.a(activity);
        long currentTime = System.currentTimeMillis();
        // Loading the saved times here replaces the in-memory fields, so pauses from before a
        // restart still count.
        b = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().c("SP_KEY_LAST_PAUSE_TIME_EXCEPT_OUTER_AD", 0L);
        a = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().c("SP_KEY_LAST_PAUSE_TIME", 0L);
        if (!c(activity) && (currentTime - b) > 30 * 1000) {
            // A saved time of 0 means no pause was ever recorded, which is reported as the
            // first-use bucket.
            if (b == 0) {
                a(false, 0);
            } else {
                a(false, currentTime - b);
            }
        }
        if (currentTime - a > 30 * 1000) {
            if (a == 0) {
                a(true, 0);
            } else {
                a(true, currentTime - a);
            }
        }
    }

    @Override
    protected void b(Activity activity) {
        super.b(activity);
        // The base pause updates a and b first, so the times written out here are this pause's.
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a("SP_KEY_LAST_PAUSE_TIME_EXCEPT_OUTER_AD", b);
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a("SP_KEY_LAST_PAUSE_TIME", a);
    }
}
