package android.support.v7.recyclerview.extensions.ListAdapter.store;

import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;

//降温时间与安装广告开关：与 iw.c 共用同一个 SharedPreferences 文件和键
public class CleanRecordStore {

    public static long getLastCoolDownTime() {
        return c.s();
    }

    public static void setLastCoolDownTime(long time) {
        c.sp().edit().putLong(c.KEY_COOL_DOWN_TIME, time).apply();
    }

    public static boolean isInstallAdSwitchOn() {
        return c.aA();
    }
}
