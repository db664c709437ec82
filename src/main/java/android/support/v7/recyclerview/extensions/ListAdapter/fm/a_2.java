package android.support.v7.recyclerview.extensions.ListAdapter.fm;

import android.text.TextUtils;

import com.zentetec.common.utils.thread.ThreadPool;

import java.util.Iterator;

import org.json.JSONObject;

//配置预取：一次取回全部配置（{"配置id": 配置, ...}）存入缓存；系统属性 elf.config.prefetch.url 优先
public class a_2 {

    public static final String PROPERTY = "elf.config.prefetch.url";

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(String prefetchUrl) {
        String setting = System.getProperty(PROPERTY);
        final String url = TextUtils.isEmpty(setting) ? prefetchUrl : setting;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                b_2 manager = b_2.a();
                String body = manager.d(url + (url.contains("?") ? "&" : "?") + "app_id=" + manager.e());
                if (body == null) {
                    return;
                }
                try {
                    JSONObject all = new JSONObject(body);
                    Iterator<String> keys = all.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject group = all.optJSONObject(key);
                        if (group != null) {
                            manager.a(Integer.parseInt(key), group.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
