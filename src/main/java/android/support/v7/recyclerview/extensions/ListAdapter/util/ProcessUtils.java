/*
 * Finds the name of the current process and checks whether it is the app's main process. The name
 * is looked up once, by matching this process's pid among the running app processes, and then
 * cached for all later calls.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {
    /**
     * volatile with the double check below means the name is looked up at most once, even with
     * many threads calling.
     */
    private static volatile String processName = null;
    public static String getProcessName(Context context) {
        if(processName != null){
            return processName;
        }
        synchronized (ProcessUtils.class) {
            if(processName != null){
                return processName;
            }
            processName = queryProcessName(context);
            return processName;
        }
    }

    public static boolean isMainProcess(Context context) {
        final String processName = getProcessName(context);
        // Compares the name with the application's declared process name. The "unknow" fallback is
        // also cached, so when the lookup fails the answer stays false for the life of the
        // process.
        return processName != null && processName.equals(context.getApplicationInfo().processName);
    }

    private static String queryProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null && runningApps.size() > 0) {
            for (RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo != null && procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        // This fallback string is returned when the list is null, empty or has no entry with this
        // pid.
        return "unknow";
    }

    private ProcessUtils() {
    }
}
