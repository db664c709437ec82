/*
 * Reports app opens on resume when this tracker has seen more than 30 seconds pass since its last
 * pause. Any such resume is reported as "all", and an unmarked one is also reported as "app". Each
 * report is further split into a new-install event or an existing-install event.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.fz;

import android.app.Activity;

import com.zentetec.statistics.StatisticsAgent;

/**
 * 记录应用启动（区分外呼应用）
 */
public class c extends b_2 {

    private void a(boolean includeOuterOpen) {
        if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isDebugEnabled()) {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i(android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.tag, includeOuterOpen ? "记录应用启动" : "记录应用启动（除应用外）");
        }
        String openArea = includeOuterOpen ? "all" : "app";
        StatisticsAgent.reportEvent("app_open", -1, new String[]{"style", openArea});
        StatisticsAgent.reportParamsEvent("app_open", new String[]{"style", openArea});
        if (android.support.v7.recyclerview.extensions.ListAdapter.statistics.StatisticsManager.isInstalledWithinDay()) {
            StatisticsAgent.reportEvent("app_new_open", -1, new String[]{"style", openArea});
        } else {
            StatisticsAgent.reportEvent("app_exist_open", -1, new String[]{"style", openArea});
        }
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        long currentTime = System.currentTimeMillis();
        // Both fields start at 0, so the first resume reports both kinds; a pause at 10:00:00
        // followed by a resume at 10:00:20 is 20,000 ms and reports nothing.
        if (!c(activity) && (currentTime - b) > 30 * 1000) {
            a(false);
        }
        if (currentTime - a > 30 * 1000) {
            a(true);
        }
    }

}
