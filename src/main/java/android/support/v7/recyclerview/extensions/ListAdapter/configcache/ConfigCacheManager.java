package android.support.v7.recyclerview.extensions.ListAdapter.configcache;

import android.content.BroadcastReceiver;
import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup;
import android.support.v7.recyclerview.extensions.ListAdapter.config.ConfigGroup.ConfigItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigCacheManager {

  Map<CacheKey, List<ConfigItem>> cache; //简单cache
  private Map<String, ConfigItem> entries;
  private Map<String, Long> timestamps;
  private List<CacheListener> listeners;
  private BroadcastReceiver receiver;

  private static class SingletonHolder {

    static ConfigCacheManager instance = new ConfigCacheManager();
  }

  public static ConfigCacheManager getInstance() {
    return SingletonHolder.instance;
  }

  private ConfigCacheManager() {
    listeners = new ArrayList<>();
    receiver = new ConfigReceiver(this);

    cache = Collections.synchronizedMap(new HashMap<CacheKey, List<ConfigItem>>());
    entries = new HashMap<>();
    timestamps = new HashMap<>();
  }

  public <TConfig extends ConfigItem, T extends ConfigGroup<TConfig>> List<TConfig> getConfigs(int type,
      long flags, Class<T> cls) {
    List<TConfig> configs = null;
    List<ConfigItem> cacheEntry = cache.get(new CacheKey(type, flags));
    List<TConfig> result = new ArrayList<TConfig>();

    b_2.a().a(type, receiver);
    if (cacheEntry == null) {
      configs = b_2.a().b(type, cls);

      if (configs != null && !configs.isEmpty()) {
        for (TConfig config : configs) {
          long intersect = config.getFlags() & flags;
          if (intersect == flags) {
            result.add(config);
          }
        }

        cache.put(new CacheKey(type, flags), (List<ConfigItem>) result);
      }
    } else {
      try {
        result = (List<TConfig>) cacheEntry;
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    return result;
  }

  //========================================【观察者模式】=============================================

  /**
   * 通知所有观察者
   *
   * @param type 通知给哪些观察者
   */
  void notifyListeners(int type) {
    Iterator<CacheListener> iter = listeners.iterator();
    while (iter.hasNext()) {
      CacheListener listener = iter.next();
      if (listener == null) {
        iter.remove();
      } else if (listener.getType() == type) {
        listener.onChanged();
      }
    }
  }

  /**
   * 增加观察者，观察某个数据
   */
  public void addListener(CacheListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * 删除观察者
   */
  public void removeListener(CacheListener listener) {
    if (listeners.contains(listener)) {
      listeners.remove(listener);
    }
  }

  //============================观察者接口 CacheListener，用于监听配置的变化====================
  public interface CacheListener {

    int getType();

    void onChanged();
  }
}
