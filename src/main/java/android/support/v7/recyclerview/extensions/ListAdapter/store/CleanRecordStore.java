package android.support.v7.recyclerview.extensions.ListAdapter.store;

import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;

import com.google.gson.Gson;
import com.torrafen.elf.bean.response.UserInfo;

import java.util.HashSet;
import java.util.Set;

//降温时间、安装广告开关、登录用户与 cookie：与 iw.c 共用同一个 SharedPreferences 文件和键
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

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_COOKIES = "cookies";

    /** The saved user, or null. */
    public static UserInfo getUserInfo() {
        String json = c.sp().getString(KEY_USER_INFO, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves the user; null removes it. */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            c.sp().edit().remove(KEY_USER_INFO).apply();
        } else {
            c.sp().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
        }
    }

    /** A copy of the saved cookies, or null when none were saved. */
    public static HashSet<String> getCookies() {
        Set<String> cookies = c.sp().getStringSet(KEY_COOKIES, null);
        return cookies == null ? null : new HashSet<>(cookies);
    }

    public static void saveCookies(Set<String> cookies) {
        c.sp().edit().putStringSet(KEY_COOKIES, cookies).apply();
    }
}
