package android.support.v7.recyclerview.extensions.ListAdapter.fl;

import android.support.v7.recyclerview.extensions.ListAdapter.logging.BaseLogger;
import android.support.v7.recyclerview.extensions.ListAdapter.logging.LogcatLogger;

//日志：d 调试，i 信息，e 错误；写到 logcat
public class AppLog {

    private static void log(int level, String tag, String msg) {
        LogcatLogger.INSTANCE.log(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(BaseLogger.LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(BaseLogger.LEVEL_INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(BaseLogger.LEVEL_ERROR, tag, msg);
    }
}
