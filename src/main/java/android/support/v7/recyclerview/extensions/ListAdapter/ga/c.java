package android.support.v7.recyclerview.extensions.ListAdapter.ga;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentetec.common.AppContext;

//统计用的 SharedPreferences 存储：安装时间、使用频率计数、暂停时间、使用时长
public class c {

    private static final String PREFS_NAME = "elf_statistics";

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long c(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public int b(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void a(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void a(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
