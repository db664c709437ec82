package android.support.v7.recyclerview.extensions.ListAdapter.fz;

import android.app.Activity;

/**
 * 记录应用每日使用时长（区分外呼应用）：恢复时记开始时间，暂停时累加到当天时长
 */
public class f extends b_2 {

    private static final String KEY_USE_TIME = "SP_KEY_USE_TIME";
    private static final String KEY_USE_TIME_EXCEPT_OUTER_AD = "SP_KEY_USE_TIME_EXCEPT_OUTER_AD";

    private long resumeTime;
    private boolean resumeMarked;

    /** Use time accumulated since the last reset, in ms; with includeOuterOpen, outer opens count too. */
    public static long a(boolean includeOuterOpen) {
        return android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().c(includeOuterOpen ? KEY_USE_TIME : KEY_USE_TIME_EXCEPT_OUTER_AD, 0L);
    }

    /** Band label of a use time. */
    public static String a(long useMillis) {
        long minutes = useMillis / (60 * 1000);
        if (minutes < 1) {
            return "0-1min";
        } else if (minutes < 5) {
            return "1-5min";
        } else if (minutes < 10) {
            return "5-10min";
        } else if (minutes < 30) {
            return "10-30min";
        } else if (minutes < 60) {
            return "30-60min";
        } else if (minutes < 120) {
            return "1-2h";
        }
        return "2h~";
    }

    /** Starts a new day's count. */
    public static void a() {
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a(KEY_USE_TIME, 0L);
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a(KEY_USE_TIME_EXCEPT_OUTER_AD, 0L);
    }

    @Override
    protected void a(Activity activity) {
        super.a(activity);
        resumeTime = System.currentTimeMillis();
        resumeMarked = c(activity);
    }

    @Override
    protected void b(Activity activity) {
        super.b(activity);
        if (resumeTime > 0) {
            long used = Math.max(0L, System.currentTimeMillis() - resumeTime);
            android.support.v7.recyclerview.extensions.ListAdapter.ga.c store = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a();
            store.a(KEY_USE_TIME, store.c(KEY_USE_TIME, 0L) + used);
            if (!resumeMarked) {
                store.a(KEY_USE_TIME_EXCEPT_OUTER_AD, store.c(KEY_USE_TIME_EXCEPT_OUTER_AD, 0L) + used);
            }
            resumeTime = 0;
        }
    }
}
