package android.support.v7.recyclerview.extensions.ListAdapter.fm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.recyclerview.extensions.ListAdapter.api.ApiClient;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;
import android.text.TextUtils;

import com.torrafen.elf.bean.event.AppStrategyUpdateEvent;
import com.torrafen.elf.bean.event.StrategyAfterActiveEvent;
import com.zentetec.common.AppContext;
import com.zentetec.common.utils.thread.ThreadPool;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

//远程配置管理：按配置 id 从配置服务器取 JSON，缓存在 SharedPreferences，解析成配置组；配置变化时发本地广播并通知监听者，策略配置变化时发策略事件
public class b_2 {

    private static final String PREFS_NAME = "elf_remote_config";
    private static final String KEY_CONFIG = "config_";
    private static final String KEY_TIME = "time_";
    private static final String ACTION_PREFIX = "com.torrafen.elf.action.CONFIG_UPDATED.";
    /** The app's strategy (service switch, news and video tabs): config 139, read through il.a_2. */
    private static final int STRATEGY_CONFIG_ID = 139;
    /** Configs older than this are fetched again when a screen resumes. */
    private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;

    private static volatile b_2 instance;

    private final Map<String, List<? extends ConfigGroup.ConfigItem>> parsed = new HashMap<>();
    private final Random random = new Random();
    private String baseUrl;
    private int appId;
    private int[] ids = new int[0];
    private volatile boolean refreshing;

    public static b_2 a() {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Sets the server and the config ids to keep, then fetches them in the background.
     */
    public void a(String baseUrl, int appId, int[] ids) {
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.ids = ids == null ? new int[0] : ids.clone();
        f(true);
    }

    int e() {
        return appId;
    }

    /** Fetches stale configs again (all of them when force is set), once at a time. */
    private void f(final boolean force) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long now = System.currentTimeMillis();
                    for (int id : ids) {
                        if (id <= 0) {
                            continue;
                        }
                        if (force || now - sp().getLong(KEY_TIME + id, 0L) > REFRESH_INTERVAL) {
                            g(id);
                        }
                    }
                } finally {
                    refreshing = false;
                }
            }
        });
    }

    /** Called as screens resume: fetches configs that are older than an hour. */
    public void c() {
        if (ids.length > 0) {
            f(false);
        }
    }

    private void g(int id) {
        String url = c.a().b();
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String body = d(url + (url.contains("?") ? "&" : "?") + "app_id=" + appId + "&config_id=" + id);
        if (body != null) {
            a(id, body);
        }
    }

    /** GET through the project's HTTP client; the body, or null on any failure. */
    public String d(String url) {
        try {
            Request request = new Request.Builder().url(url).get().build();
            Response response = ApiClient.getInstance().getHttpClient().newCall(request).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return response.body().string();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the JSON of one config; when it changed, drops parsed copies and announces it. */
    void a(int id, String json) {
        SharedPreferences sp = sp();
        String old = sp.getString(KEY_CONFIG + id, null);
        sp.edit().putString(KEY_CONFIG + id, json).putLong(KEY_TIME + id, System.currentTimeMillis()).apply();
        if (TextUtils.equals(old, json)) {
            return;
        }
        synchronized (parsed) {
            List<String> stale = new ArrayList<>();
            for (String key : parsed.keySet()) {
                if (key.startsWith(id + "/")) {
                    stale.add(key);
                }
            }
            for (String key : stale) {
                parsed.remove(key);
            }
        }
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent(ACTION_PREFIX + id));
        android.support.v7.recyclerview.extensions.ListAdapter.fe.b_2.a().b();
        if (id == STRATEGY_CONFIG_ID) {
            EventBus.getDefault().post(new StrategyAfterActiveEvent());
            EventBus.getDefault().post(new AppStrategyUpdateEvent());
        }
    }

    /** All items of config id, parsed as the given group class; empty when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends ConfigGroup.ConfigItem> List<T> b(int id, Class<? extends ConfigGroup<?>> cls) {
        String key = id + "/" + cls.getName();
        synchronized (parsed) {
            List<? extends ConfigGroup.ConfigItem> items = parsed.get(key);
            if (items != null) {
                return (List<T>) items;
            }
        }
        List<T> result = new ArrayList<>();
        String json = sp().getString(KEY_CONFIG + id, null);
        if (!TextUtils.isEmpty(json)) {
            ConfigGroup<?> group = ConfigGroup.parseFromString(id, json, (Class<ConfigGroup>) (Class<?>) cls);
            if (group != null && group.getItems() != null) {
                result.addAll((List<T>) group.getItems());
            }
            synchronized (parsed) {
                if (TextUtils.equals(json, sp().getString(KEY_CONFIG + id, null))) {
                    parsed.put(key, result);
                }
            }
        }
        return result;
    }

    /** The item of config id to use (chosen by weight), or null. */
    public <T> T a(int id, Class<? extends ConfigGroup<?>> cls) {
        return a(b(id, cls));
    }

    /** Picks one item by weight; items all of weight 0 give the first. */
    @SuppressWarnings("unchecked")
    public static <T> T a(List<?> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        int total = 0;
        for (Object item : items) {
            total += Math.max(0, ((ConfigGroup.ConfigItem) item).getWeight());
        }
        if (total <= 0) {
            return (T) items.get(0);
        }
        int pick = a().random.nextInt(total);
        for (Object item : items) {
            pick -= Math.max(0, ((ConfigGroup.ConfigItem) item).getWeight());
            if (pick < 0) {
                return (T) item;
            }
        }
        return (T) items.get(items.size() - 1);
    }

    /** Receives a local broadcast whenever config id changes. */
    public void a(int id, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(receiver, new IntentFilter(ACTION_PREFIX + id));
    }

    public void a(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
    }

    /** The config id an update broadcast is about, -1 for other actions. */
    public static int b(String action) {
        if (action == null || !action.startsWith(ACTION_PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(action.substring(ACTION_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
