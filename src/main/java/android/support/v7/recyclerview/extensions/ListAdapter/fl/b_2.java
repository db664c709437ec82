package android.support.v7.recyclerview.extensions.ListAdapter.fl;

import android.support.v7.recyclerview.extensions.ListAdapter.logging.BaseLogger;
import android.support.v7.recyclerview.extensions.ListAdapter.logging.LogcatLogger;

//日志：b 调试，c 信息，e 错误；写到 logcat
public class b_2 {

    private static void log(int level, String tag, String msg) {
        LogcatLogger.INSTANCE.log(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, null);
    }

    public static void b(String tag, String msg) {
        log(BaseLogger.LEVEL_DEBUG, tag, msg);
    }

    public static void c(String tag, String msg) {
        log(BaseLogger.LEVEL_INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(BaseLogger.LEVEL_ERROR, tag, msg);
    }
}
