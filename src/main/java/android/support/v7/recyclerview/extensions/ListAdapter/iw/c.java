package android.support.v7.recyclerview.extensions.ListAdapter.iw;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentetec.common.AppContext;

import java.util.HashSet;
import java.util.Set;

//应用状态存储：首次进入标记、各功能上次使用时间、上次扫描大小、计数等，保存在 SharedPreferences 中
public class c {

    public static final String PREFS_NAME = "elf_app_state";

    static final String KEY_AGREE = "agree";
    static final String KEY_TEMPERATURE = "temperature";
    public static final String KEY_COOL_DOWN_TIME = "cool_down_time";
    public static final String KEY_INSTALL_AD_SWITCH = "install_ad_switch";
    private static final String KEY_NOTIFICATION_DIALOG = "notification_dialog_shown";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    private static final String KEY_HOME_SHOWN = "home_shown";
    private static final String KEY_FLOAT_DIALOG = "float_permission_dialog";

    private static final String KEY_JUNK_CLEAN_TIME = "junk_clean_time";
    private static final String KEY_JUNK_CLEAN_DATE = "junk_clean_date";
    private static final String KEY_JUNK_SIZE = "junk_base_size";
    private static final String KEY_JUNK_SIZE_TIME = "junk_base_time";
    private static final String KEY_DEEP_SIZE = "deep_base_size";
    private static final String KEY_DEEP_SIZE_TIME = "deep_base_time";
    private static final String KEY_DEEP_CLEAN_TIME = "deep_clean_time";
    private static final String KEY_DEEP_RESULT_TIME = "deep_result_time";
    private static final String KEY_WX_SIZE = "wx_base_size";
    private static final String KEY_WX_SIZE_TIME = "wx_base_time";
    private static final String KEY_WX_CLEAN_TIME = "wx_clean_time";
    private static final String KEY_WX_CLEANED = "wx_cleaned";
    private static final String KEY_VIDEO_SIZE = "video_base_size";
    private static final String KEY_VIDEO_SIZE_TIME = "video_base_time";
    private static final String KEY_VIDEO_CLEAN_TIME = "video_clean_time";
    private static final String KEY_CACHE_SIZE = "cache_size";

    private static final String KEY_MEMORY_PERCENT = "memory_percent";
    private static final String KEY_LOW_MEMORY = "low_memory";
    private static final String KEY_SPEED_UP_TIME = "speed_up_time";
    private static final String KEY_SPEED_UP_COUNT = "speed_up_count";
    private static final String KEY_SPEED_UP_DATE = "speed_up_date";
    private static final String KEY_SPEED_SCAN_SHOWN = "speed_scan_shown";
    private static final String KEY_SPEED_RESULT_SHOWN = "speed_result_shown";
    private static final String KEY_RESULT_TIME = "result_time";

    private static final String KEY_GUIDE_COUNT = "permission_guide_count";
    private static final String KEY_GUIDE_DATE = "permission_guide_date";
    private static final String KEY_BACKGROUND_POPUP_DATE = "background_popup_date";
    private static final String KEY_LOCK_SCREEN_DATE = "lock_screen_date";
    private static final String KEY_PERMISSION_LIST_SHOWN = "permission_list_shown";
    private static final String KEY_WALLPAPER_COUNT = "wallpaper_show_count";
    private static final String KEY_KEEP_ALIVE = "keep_alive";

    private static final String KEY_DEVICE_COUNT = "lan_device_count";
    private static final String KEY_NET_SPEED_UP_PERCENT = "net_speed_up_percent";
    private static final String KEY_NET_SPEED_UP_TIME = "net_speed_up_time";
    private static final String KEY_SPEED_TEST_TIME = "speed_test_time";
    private static final String KEY_SAFE_TEST_TIME = "safe_test_time";
    private static final String KEY_SAFE_SCORE = "safe_score";
    private static final String KEY_ROOT_HEIGHT = "root_height";
    private static final String KEY_FAULT_CODE = "fault_code";
    private static final String KEY_FAULT_TIME = "fault_time";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FUNCTION_ITEMS = "function_items";
    private static final String KEY_FUNCTIONS_USED = "functions_used";
    private static final String KEY_JUNK_CLICKED = "junk_clicked";
    private static final String KEY_AUTO_SPEED_TEST = "auto_speed_test";
    private static final String KEY_FULL_SCAN = "full_scan";
    private static final String KEY_NOTIFICATION_FLOW = "notification_flow";
    private static final String KEY_INSTALL_AD_RESTORE = "install_ad_restore";
    private static final String KEY_LEAVE_ON_AD_CLICK = "leave_on_ad_click";
    private static final String KEY_ANIMATION_END_TIME = "animation_end_time";

    private static final String FIRST_PREFIX = "first_";

    public static SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private static void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    private static void put(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private static void now(String key) {
        put(key, System.currentTimeMillis());
    }

    /**
     * True the first time a screen asks under this name, false from then on.
     */
    private static boolean first(String name) {
        String key = FIRST_PREFIX + name;
        boolean first = sp().getBoolean(key, true);
        if (first) {
            put(key, false);
        }
        return first;
    }

    // ---- 用户协议 ----
    public static void a(String agree) { put(KEY_AGREE, agree); }
    public static String j() { return sp().getString(KEY_AGREE, ""); }

    // ---- 温度 / 降温 ----
    public static void a(int temperature) { put(KEY_TEMPERATURE, temperature); }
    public static int t() { return sp().getInt(KEY_TEMPERATURE, 0); }
    public static long s() { return sp().getLong(KEY_COOL_DOWN_TIME, 0L); }
    public static void h(long time) { put(KEY_COOL_DOWN_TIME, time); }

    // ---- 启动 ----
    public static boolean e() { return sp().getBoolean(KEY_FIRST_LAUNCH, true); }
    public static void e(boolean firstLaunch) { put(KEY_FIRST_LAUNCH, firstLaunch); }

    public static void f() {
        put(KEY_FIRST_LAUNCH, false);
        if (sp().getLong(KEY_FIRST_LAUNCH_TIME, 0L) == 0L) {
            now(KEY_FIRST_LAUNCH_TIME);
        }
    }

    public static long i() { return sp().getLong(KEY_FIRST_LAUNCH_TIME, 0L); }
    public static void g() { put(KEY_HOME_SHOWN, true); }
    public static void a(boolean shown) { put(KEY_NOTIFICATION_DIALOG, shown); }
    public static void c(boolean shown) { put(KEY_FLOAT_DIALOG, shown); }

    // ---- 垃圾清理 ----
    public static void a(long time) { put(KEY_JUNK_CLEAN_TIME, time); }
    public static long k() { return sp().getLong(KEY_JUNK_CLEAN_TIME, 0L); }
    public static void b(String date) { put(KEY_JUNK_CLEAN_DATE, date); }
    public static String p() { return sp().getString(KEY_JUNK_CLEAN_DATE, ""); }
    public static void d(float size) { put(KEY_JUNK_SIZE, size); }
    public static float aj() { return sp().getFloat(KEY_JUNK_SIZE, 0F); }
    public static void b(long time) { put(KEY_JUNK_SIZE_TIME, time); }
    public static long l() { return sp().getLong(KEY_JUNK_SIZE_TIME, 0L); }
    public static void i(long size) { put(KEY_CACHE_SIZE, size); }
    public static long G() { return sp().getLong(KEY_CACHE_SIZE, -1L); }
    public static void V() { put(KEY_JUNK_CLICKED, true); }

    // ---- 深度清理 ----
    public static void a(float size) { put(KEY_DEEP_SIZE, size); }
    public static float af() { return sp().getFloat(KEY_DEEP_SIZE, 0F); }
    public static void c(long time) { put(KEY_DEEP_SIZE_TIME, time); }
    public static long m() { return sp().getLong(KEY_DEEP_SIZE_TIME, 0L); }
    public static void f(long time) { put(KEY_DEEP_CLEAN_TIME, time); }
    public static long q() { return sp().getLong(KEY_DEEP_CLEAN_TIME, 0L); }
    public static void K() { now(KEY_DEEP_RESULT_TIME); }

    // ---- 微信清理 ----
    public static void b(float size) { put(KEY_WX_SIZE, size); }
    public static float ag() { return sp().getFloat(KEY_WX_SIZE, 0F); }
    public static void d(long time) { put(KEY_WX_SIZE_TIME, time); }
    public static long n() { return sp().getLong(KEY_WX_SIZE_TIME, 0L); }
    public static void j(long time) { put(KEY_WX_CLEAN_TIME, time); }
    public static long J() { return sp().getLong(KEY_WX_CLEAN_TIME, 0L); }
    public static void b(boolean cleaned) { put(KEY_WX_CLEANED, cleaned); }
    public static boolean u() { return sp().getBoolean(KEY_WX_CLEANED, false); }

    // ---- 视频清理 ----
    public static void c(float size) { put(KEY_VIDEO_SIZE, size); }
    public static float ah() { return sp().getFloat(KEY_VIDEO_SIZE, 0F); }
    public static void e(long time) { put(KEY_VIDEO_SIZE_TIME, time); }
    public static long o() { return sp().getLong(KEY_VIDEO_SIZE_TIME, 0L); }
    public static long L() { return sp().getLong(KEY_VIDEO_CLEAN_TIME, 0L); }

    // ---- 手机加速 ----
    public static void f(int percent) { put(KEY_MEMORY_PERCENT, percent); }
    public static int ai() { return sp().getInt(KEY_MEMORY_PERCENT, 0); }
    public static void d(boolean lowMemory) { put(KEY_LOW_MEMORY, lowMemory); }
    public static boolean F() { return sp().getBoolean(KEY_LOW_MEMORY, false); }
    public static void g(long time) { put(KEY_SPEED_UP_TIME, time); }
    public static long r() { return sp().getLong(KEY_SPEED_UP_TIME, 0L); }
    public static void b(int count) { put(KEY_SPEED_UP_COUNT, count); }
    public static int z() { return sp().getInt(KEY_SPEED_UP_COUNT, 0); }
    public static void c(String date) { put(KEY_SPEED_UP_DATE, date); }
    public static String x() { return sp().getString(KEY_SPEED_UP_DATE, ""); }
    /** Date of the day the speed-up count {@link #z()} belongs to (the date {@link #c(String)} stores). */
    public static String y() { return x(); }
    public static boolean S() { return !sp().getBoolean(KEY_SPEED_SCAN_SHOWN, false); }
    public static void H() { put(KEY_SPEED_SCAN_SHOWN, true); }
    public static void I() { put(KEY_SPEED_RESULT_SHOWN, true); }
    public static void P() { now(KEY_RESULT_TIME); }

    // ---- 权限引导 ----
    public static void c(int count) { put(KEY_GUIDE_COUNT, count); }
    public static int B() { return sp().getInt(KEY_GUIDE_COUNT, 0); }
    public static void d(String date) { put(KEY_GUIDE_DATE, date); }
    public static String A() { return sp().getString(KEY_GUIDE_DATE, ""); }
    public static void e(String date) { put(KEY_BACKGROUND_POPUP_DATE, date); }
    public static String C() { return sp().getString(KEY_BACKGROUND_POPUP_DATE, ""); }
    public static void f(String date) { put(KEY_LOCK_SCREEN_DATE, date); }
    public static String D() { return sp().getString(KEY_LOCK_SCREEN_DATE, ""); }
    public static boolean N() { return sp().getBoolean(KEY_PERMISSION_LIST_SHOWN, false); }
    public static void M() { put(KEY_PERMISSION_LIST_SHOWN, true); }

    // ---- 壁纸 / 保活 ----
    public static void d(int count) { put(KEY_WALLPAPER_COUNT, count); }
    public static int O() { return sp().getInt(KEY_WALLPAPER_COUNT, 0); }
    public static void aE() { put(KEY_KEEP_ALIVE, true); }
    public static boolean aC() { return sp().getBoolean(KEY_LEAVE_ON_AD_CLICK, false); }

    // ---- 网络工具 ----
    public static void g(int count) { put(KEY_DEVICE_COUNT, count); }
    public static void h(int percent) { put(KEY_NET_SPEED_UP_PERCENT, percent); }
    public static int aq() { return sp().getInt(KEY_NET_SPEED_UP_PERCENT, 0); }
    public static void ao() { now(KEY_NET_SPEED_UP_TIME); }
    public static long ap() { return sp().getLong(KEY_NET_SPEED_UP_TIME, 0L); }
    public static void au() { now(KEY_SPEED_TEST_TIME); }
    public static long av() { return sp().getLong(KEY_SPEED_TEST_TIME, 0L); }
    public static void an() { now(KEY_SAFE_TEST_TIME); }
    public static void l(long time) { put(KEY_SAFE_TEST_TIME, time); }
    public static long am() { return sp().getLong(KEY_SAFE_TEST_TIME, 0L); }
    public static void j(int score) { put(KEY_SAFE_SCORE, score); }
    public static int az() { return sp().getInt(KEY_SAFE_SCORE, 0); }
    public static void i(int height) { put(KEY_ROOT_HEIGHT, height); }
    public static int at() { return sp().getInt(KEY_ROOT_HEIGHT, 0); }
    public static void k(int code) { put(KEY_FAULT_CODE, code); }
    public static int aJ() { return sp().getInt(KEY_FAULT_CODE, 0); }
    public static void aI() { now(KEY_FAULT_TIME); }
    public static long aH() { return sp().getLong(KEY_FAULT_TIME, 0L); }
    public static boolean W() { return sp().getBoolean(KEY_AUTO_SPEED_TEST, false); }

    // ---- 首页功能列表 ----
    public static void b(Set<Integer> items) {
        StringBuilder sb = new StringBuilder();
        for (Integer item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        put(KEY_FUNCTION_ITEMS, sb.toString());
    }

    public static Set<Integer> aw() {
        Set<Integer> items = new HashSet<>();
        String value = sp().getString(KEY_FUNCTION_ITEMS, "");
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                items.add(Integer.valueOf(item));
            }
        }
        return items;
    }

    public static boolean ax() { return sp().getBoolean(KEY_FUNCTIONS_USED, false); }
    public static void ay() { put(KEY_FUNCTIONS_USED, true); }
    public static boolean al() { return sp().getBoolean(KEY_FULL_SCAN, false); }

    // ---- 结果页 ----
    public static boolean ar() { return sp().getBoolean(KEY_NOTIFICATION_FLOW, false); }
    public static void as() { now(KEY_ANIMATION_END_TIME); }
    public static boolean aA() { return sp().getBoolean(KEY_INSTALL_AD_SWITCH, false); }
    public static boolean aB() { return sp().getBoolean(KEY_INSTALL_AD_RESTORE, false); }

    // ---- 用户 id ----
    public static void i(String userId) { put(KEY_USER_ID, userId); }
    public static String ak() { return sp().getString(KEY_USER_ID, ""); }

    // ---- 首次进入（统计 ifFirst） ----
    public static boolean h(String name) { return first(name); }
    public static boolean Q() { return first("storage_permission_result"); }
    public static boolean R() { return first("storage_permission_show"); }
    public static boolean T() { return first("deep_clean"); }
    public static boolean U() { return first("junk_clean"); }
    public static boolean X() { return first("cool_down_item"); }
    public static boolean Y() { return first("wifi_home"); }
    public static boolean Z() { return first("speed_test_item"); }
    public static boolean aa() { return first("safe_test_item"); }
    public static boolean ab() { return first("open_ad_show"); }
    public static boolean ac() { return first("open_ad_click"); }
    public static boolean ae() { return !sp().getBoolean(KEY_HOME_SHOWN + "_page", false); }
    public static void ad() { put(KEY_HOME_SHOWN + "_page", true); }
}
