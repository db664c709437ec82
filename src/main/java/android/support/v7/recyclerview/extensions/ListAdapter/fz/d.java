/*
 * Counts app opens in packed ints, one per window (day, week, month) for all opens and another set
 * for unmarked opens, and once a day reports and resets the windows that have run their length.
 * Each value holds the count from bit 9 up, the start month in bits 5 to 8 and the start day in
 * bits 0 to 4. Resumes after more than 30 seconds idle bump the counters; the daily run comes from
 * an alarm whose broadcast reaches the inner receiver, or straight from the constructor when over
 * a day has passed since the last run, and each run schedules the next.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.fz;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.statistics.StatisticsAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 记录使用频率（区分外呼应用）
 * 存储值：低5位为日，5-8位为月，9位以上为次数
 */

public class d extends b_2 {

    /**
     * Building a tracker registers a new receiver and sets up the daily run, so each instance adds
     * its own receiver.
     */
    public d() {
        a();
    }

    // 距存储日期的天数
    private int a(int value) {
        // Returns whole days between the stored day and month and now. The year is not stored, so
        // the date is placed in the current year, or the previous year if it would be later than
        // now. A start of Dec 20 read on Jan 5 gives 16 days.
        int month = a(value, 2);
        int day = a(value, 3);

        // An unset value (0) or an out-of-range month or day yields 0 days, which never meets any
        // reporting threshold.
        if (month < 1 || month > 12) {
            return 0;
        }
        if (day < 1 || day > 31) {
            return 0;
        }

        Calendar date = Calendar.getInstance();
        date.set(Calendar.MONTH, month - 1);
        date.set(Calendar.DAY_OF_MONTH, day);

        Calendar now = Calendar.getInstance();
        if (date.after(now)) {
            date.add(Calendar.YEAR, -1);
        }
        // Both calendars carry the current time of day, so the result counts calendar days; a
        // start of today gives 0.
        return (int) (Math.abs(date.getTimeInMillis() - now.getTimeInMillis()) / (24 * 3600 * 1000L));
    }

    // 1：次数，2：月，其他：日
    private int a(int value, int field) {
        // Example: 1713 splits into count 3 (1713 >> 9), month 5 ((1713 >> 5) & 0xf) and day 17
        // (1713 & 0x1f).
        if (field == 1) {
            return value >> 9;
        } else if (field == 2) {
            return (value >> 5) & 0xf;
        } else {
            return (value & 0x1f);
        }
    }

    /**
     * Reads the last run time, registers the receiver for the upload action, then either runs the
     * report at once or schedules the next run.
     */
    private void a() {
        final long now = System.currentTimeMillis();
        long lastUpload = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().c("SP_KEY_LAST_FREQ_UPLOAD_TIME", 0L);
        // A missing (0) or future time is taken as now, so the first run is scheduled a day ahead
        // rather than run at once.
        if (lastUpload == 0 || lastUpload > now) {
            lastUpload = now;
        }

        Context context = AppContext.getContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentetec.statistics.extrastatistics.EventUploadReceiver");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new a_2(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new a_2(), filter);
        }

        // Example: a last run 10 hours ago schedules the alarm 14 hours from now, while one 25
        // hours ago runs the report now.
        if ((now - lastUpload) > 24 * 3600 * 1000) {
            b();
        } else {
            a(lastUpload + 24 * 3600 * 1000);
        }
    }

    /**
     * The pending broadcast always uses request code 0 and the same action, so with
     * FLAG_UPDATE_CURRENT each call reuses one PendingIntent and a new alarm replaces the previous
     * one; the pkg extra is what the receiver checks.
     */
    private void a(long trigger) {
        Context context = AppContext.getContext();
        Intent intent = new Intent("com.zentetec.statistics.extrastatistics.EventUploadReceiver");
        intent.putExtra("pkg", AppContext.getPackageName());
        VdsAgent.onPendingIntentGetBroadcastBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC does not wake the device, so the broadcast may arrive later than the trigger
            // time.
            alarmManager.set(AlarmManager.RTC, trigger, pendingIntent);
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "设置下一次使用频率统计上传时间：" + SimpleDateFormat.getDateInstance().format(new Date(trigger)));
            }
        }
    }

    /**
     * Adds one open to the counter under key while keeping its start date, so each window is
     * measured from the first open after its last reset.
     */
    private void a(String key) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b(key, 0);
        // 0 means no counter yet: it starts at count 1 dated today, e.g. May 17 gives (5 << 5) |
        // 17 | (1 << 9) = 689.
        if (value == 0) {
            value |= (month << 5) | day | (1 << 9);
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "updateEventValue -- init:" + key);
            }
        } else {
            // The unsigned shift keeps the count non-negative; the month field can hold up to 15,
            // so a month above 12 is replaced with the current one.
            int count = (value >>> 9);
            int savedMonth = (value >>> 5) & 0xf;
            if (savedMonth > 12) {
                savedMonth = month;
            }
            int savedDay = (value & 0x1f);
            if (savedDay > 31) {
                savedDay = day;
            }

            // Example: 689 with one more open becomes 1201, count 2 with the start still May 17.
            count++;
            value = 0;
            value |= count << 9;
            value |= savedMonth << 5;
            value |= savedDay;
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "updateEventValue -- update:" + key + "----month: " + savedMonth + ", day: " + savedDay + ", count: " + count);
            }
        }
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a(key, value);
    }

    /**
     * Sends the count under <tagPrefix>_openCount together with its bucket label under
     * <tagPrefix>_area, e.g. prefix "all" and 7 opens give all_area 6-9次 and all_openCount 7.
     */
    private static void a(String eventIdLabel, int frequency, String tagPrefix) {
        String eventLabel = tagPrefix + "_area";
        StatisticsAgent.reportEvent(eventIdLabel, -1, new String[]{eventLabel, b(frequency),
                tagPrefix + "_openCount", String.valueOf(frequency)});
    }

    /**
     * true is passed for every qualifying resume and updates the all-opens day, week and month
     * keys; false is passed only for unmarked resumes and updates the three unmarked keys, whose
     * daily one is SP_KEY_FREQ_OUTER_AD.
     */
    private void a(boolean includingOuterOpen) {
        String monthFreq = "SP_KEY_FREQ_MONTHLY";
        if (includingOuterOpen) {
            a("SP_KEY_FREQ_DAYS");
            a("SP_KEY_FREQ_WEEKLY");
        } else {
            a("SP_KEY_FREQ_OUTER_AD");
            a("SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD");
            monthFreq = "SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD";
        }
        a(monthFreq);
    }

    /**
     * 返回次数对应的区间标签
     */
    private static String b(int openCount) {
        // Anything from 50 up keeps the default and anything below 1 gives 0次; e.g. 7 falls in
        // 6-9次 and 20 in 20-49次.
        String label = "50+";
        if (openCount < 1) {
            label = "0次";
        } else if (openCount <= 2) {
            label = "1-2次";
        } else if (openCount <= 5) {
            label = "3-5次";
        } else if (openCount <= 9) {
            label = "6-9次";
        } else if (openCount <= 19) {
            label = "10-19次";
        } else if (openCount <= 49) {
            label = "20-49次";
        }
        return label;
    }

    /**
     * Runs once per day: each counter is reported only after its window has passed (at least 1, 7
     * or 30 days from its start) and is then reset, while both duration events are sent on every
     * run; the next run is scheduled a day after this one.
     */
    private void b() {
        if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "执行使用频率统计任务-------------start");
        }
        long now = System.currentTimeMillis();

        // 每日使用频率
        int value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b("SP_KEY_FREQ_DAYS", 0);
        // Example: a daily counter started May 16 and read on May 17 is 1 day old, so its count is
        // reported and the counter restarts from May 17.
        if (a(value) >= 1) {
            final int count = a(value, 1);
            a("app_day_frequent", count, "all");
            final String installTag = android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isInstalledWithinDay() ? "app_new_day_frequent" : "app_exist_day_frequent";
            a(installTag, count, "all");
            // The reset must come after the count is read; the log below still prints the day from
            // the old value.
            b("SP_KEY_FREQ_DAYS");
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每日频率统计：" + a(value, 3) + "日：" + count + "次");
            }
        }
        // 每日使用频率（除外呼应用）
        value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b("SP_KEY_FREQ_OUTER_AD", 0);
        if (a(value) >= 1) {
            final int count = a(value, 1);
            a("app_day_frequent", count, "app");
            String clickTag = android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isInstalledWithinDay() ? "app_new_day_frequent" : "app_exist_day_frequent";
            a(clickTag, count, "app");
            b("SP_KEY_FREQ_OUTER_AD");
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每日频率统计（除应用外）：" + a(value, 3) + "日：" + count + "次");
            }
        }

        // 每日使用时长
        long alsoFreq = f.a(true);
        long excluded = f.a(false);
        String label1 = f.a(alsoFreq);
        String label2 = f.a(excluded);
        StatisticsAgent.reportEvent("app_time_days", -1, new String[]{"app_sec", String.valueOf(excluded / 1000), "app_area", label2});
        StatisticsAgent.reportEvent("app_time_days", -1, new String[]{"all_sec", String.valueOf(alsoFreq / 1000), "all_area", label1});
        f.a();
        if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每日时长统计：" + label1);
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每日时长统计（除应用外）：" + label2);
        }

        // 每周使用频率
        value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b("SP_KEY_FREQ_WEEKLY", 0);
        // A weekly counter is reported once its start is 7 or more days back, so a counter started
        // May 10 goes out on the May 17 run.
        if (a(value) >= 7) {
            final int count = a(value, 1);
            a("app_week_frequent", count, "all");
            b("SP_KEY_FREQ_WEEKLY"); // Clear
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每周频率统计：" + a(value, 3) + "日开始：" + count + "次");
            }
        }
        // 每周使用频率（除外呼应用）
        value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b("SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD", 0);
        if (a(value) >= 7) {
            final int count = a(value, 1);
            a("app_week_frequent", count, "app");
            b("SP_KEY_FREQ_WEEKLY_EXCEPT_OUTER_AD"); // Clear
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每周频率统计（除应用外）：" + a(value, 3) + "日开始：" + count + "次");
            }
        }

        // 每月使用频率
        value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b("SP_KEY_FREQ_MONTHLY", 0);
        // Monthly windows use a fixed 30 days rather than calendar months.
        if (a(value) >= 30) {
            final int count = a(value, 1);
            a("app_month_frequent", count, "all");
            b("SP_KEY_FREQ_MONTHLY"); // Clear
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每月频率统计：" + a(value, 3) + "日开始：" + count + "次");
            }
        }
        // 每月使用频率（除外呼应用）
        value = android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().b("SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD", 0);
        if (a(value) >= 30) {
            final int count = a(value, 1);
            a("app_month_frequent", count, "app");
            b("SP_KEY_FREQ_MONTHLY_EXCEPT_OUTER_AD"); // Clear
            if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
                android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "添加每月频率统计（除应用外）：" + a(value, 3) + "日开始：" + count + "次");
            }
        }

        // 事件触发上传（每天一次）
        a(now + 24 * 3600 * 1000);
        // Saving the run time lets the next app start decide, in a(), whether to run at once or
        // only schedule.
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a("SP_KEY_LAST_FREQ_UPLOAD_TIME", now);
        if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, "执行使用频率统计任务-------------end");
        }
    }

    // 重置为今天，次数清零
    private void b(final String key) {
        // The count is cleared but the month bits stay non-zero, so the value is never 0 and the
        // next open takes the increment branch, counting 1 from today.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int newValue = 0;
        newValue |= month << 5;
        newValue |= day;
        android.support.v7.recyclerview.extensions.ListAdapter.ga.c.a().a(key, newValue);
    }

    @Override
    protected void a(Activity activity) {
        super.a(activity);
        long currentTime = System.currentTimeMillis();
        // Same 30-second idle rule as class c: unmarked resumes test b and every resume tests a,
        // and both start at 0, so the first resume counts.
        if (!c(activity) && (currentTime - b) > 30 * 1000) {
            a(false);
        }
        if (currentTime - a > 30 * 1000) {
            a(true);
        }
    }

    /**
     * Runs the daily report when the upload broadcast carries this app's own package name in pkg.
     */
    private class a_2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent != null && TextUtils.equals(intent.getStringExtra("pkg"), context.getPackageName())) {
                d.this.b();
            }
        }
    }

}
