/*
 * Caches ad configuration items keyed by tab and id and refreshes them in the thread pool. A
 * lookup returns whatever is cached at once, which may be null or stale. It schedules a reload
 * when the item is missing, older than one hour, or a refresh is forced. The reload fetches and
 * parses the configs, stores the item and its load time in two synchronized maps, then posts an
 * EventBus event with the key and item. c() warms three entries and registers the singleton with
 * b_2.a(), whose callback a() forces reloads for ids 4 and 8.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ih;

import android.support.v7.recyclerview.extensions.ListAdapter.fe.b_2;

import com.zentetec.common.utils.thread.ThreadPool;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//广告配置缓存：超过一小时或配置更新时在线程池中重新加载，加载完发送事件
public class a_2 implements b_2.a_2{

    /**
     * Singleton instance, created lazily on the first call to b().
     */
    private static a_2 a;

    /**
     * Last loaded item per key; written only by the background loader.
     */
    private Map<String, android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3> b = Collections.synchronizedMap(new HashMap<>());
    /**
     * Time in milliseconds when each key was last loaded, written right after the item.
     */
    private Map<String,Long> c_3 = Collections.synchronizedMap(new HashMap<>());

    public static a_2 b(){
        if(a == null){
            a = new a_2();
        }
        return a;
    }

    private a_2(){
    }

    public void c(){
        //加载几个常用的 ad 配置
        a(127, 4L);
        a(127, 8L);

        a(127, -2147483648L);

        b_2.a().a(this);
    }

    public android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 a(int rtTab, long rtBotId){
        return a(rtTab, rtBotId, false);
    }

    public android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 a(int rtTab, long rtBotId, boolean forceRefresh) {
        // For tab 127 and id 4 the key is "sttg1274".
        String key = b(rtTab, rtBotId);
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 item = b.get(key);

        Long last = c_3.get(key);

        // A missing timestamp counts as 0, so the elapsed time equals the current time and the
        // one-hour limit of 3,600,000 ms is exceeded, which triggers a load.
        if(forceRefresh || item == null || System.currentTimeMillis() - (last == null ? 0 : last) > 60*60*1000){
            ThreadPool.execute(() -> a(rtTab, rtBotId, key));
        }
        // Returns the old value, or null, without waiting for the scheduled reload; callers get
        // the new item through the posted event.
        return item;
    }

    private void a(int rtTab, long rtBotId, String key) {

        // Builds one item from the configs stored for this tab and id, read as the ij.a_2 group
        // type.
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 item = android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a(
                android.support.v7.recyclerview.extensions.ListAdapter.configcache.ConfigCacheManager.getInstance().getConfigs(rtTab, rtBotId, android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.class));
        b.put(key, item);
        c_3.put(key, System.currentTimeMillis());

        //发送一条事件
        EventBus.getDefault().post(new android.support.v7.recyclerview.extensions.ListAdapter.ii.a_2(key, item));

    }

    public String b(int rtTab, long id){
        return "sttg" + rtTab + id;
    }


    @Override
    public void a() {
        //监听配置更新,强制去请求和缓存一个新值
        a(127, 4L, true);
        a(127, 8L, true);
        // Without the force flag, this id reloads only if it is missing or more than an hour old.
        a(127, -2147483648L);
    }
}
