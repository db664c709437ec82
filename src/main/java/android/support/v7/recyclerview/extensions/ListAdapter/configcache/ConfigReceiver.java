package android.support.v7.recyclerview.extensions.ListAdapter.configcache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 广播接收器
 * 收到对应广播时，清空本地cache，通知所有观察者;
 */
class ConfigReceiver extends BroadcastReceiver {

    final ConfigCacheManager manager;

    ConfigReceiver(ConfigCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        int id = b_2.b(intent.getAction());
        if (id > -1) {
            synchronized (manager.cache) {
                for (CacheKey key : manager.cache.keySet()) {
                    if (key.getId() == id) {
                        manager.cache.put(key, null);
                    }
                }
            }
            //----------------【通知所有观察者】----------------
            //通知给哪个type的就通知谁哪个规则更新了
            manager.notifyListeners(id);
        }
    }
}
