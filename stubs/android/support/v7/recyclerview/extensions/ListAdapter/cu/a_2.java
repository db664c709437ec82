// Stand-in for ByteDance crash monitoring: process checks.
package android.support.v7.recyclerview.extensions.ListAdapter.cu;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class a_2 {
    private a_2() {
    }

    /** True when this process is not the app's main process (its name differs from the package name). */
    public static boolean c(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return !context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
