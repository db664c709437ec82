package android.support.v7.recyclerview.extensions.ListAdapter.eq;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentetec.common.utils.thread.ThreadPool;

import org.json.JSONObject;

//服务器时间同步：取服务器时间，记下与本机时间的差；系统属性 elf.timesync.url 优先
public class h {

    public static final String PROPERTY = "elf.timesync.url";
    static final String PREFS_NAME = "elf_time_sync";
    static final String KEY_OFFSET = "offset";
    private static final String KEY_USER = "user_key";

    private static h instance;

    private final Context context;

    private h(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h(context);
        }
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The user key sent with the time request. */
    public void b(String userKey) {
        sp().edit().putString(KEY_USER, userKey).apply();
    }

    /** Fetches the server time in the background; the reply is {"time": ms} or a bare number. */
    public void a(String timeSyncUrl) {
        String setting = System.getProperty(PROPERTY);
        final String url = TextUtils.isEmpty(setting) ? timeSyncUrl : setting;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String userKey = sp().getString(KEY_USER, "");
                long sent = System.currentTimeMillis();
                String body = android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().d(
                        url + (url.contains("?") ? "&" : "?") + "key=" + userKey);
                if (body == null) {
                    return;
                }
                try {
                    String text = body.trim();
                    long serverTime = text.startsWith("{") ? new JSONObject(text).getLong("time") : Long.parseLong(text);
                    long now = System.currentTimeMillis();
                    sp().edit().putLong(KEY_OFFSET, serverTime - (sent + now) / 2).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
