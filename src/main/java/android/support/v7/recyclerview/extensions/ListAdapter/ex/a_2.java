package android.support.v7.recyclerview.extensions.ListAdapter.ex;

import android.app.Application;
import android.support.v7.recyclerview.extensions.ListAdapter.cache.AdUnitCache;
import android.support.v7.recyclerview.extensions.ListAdapter.config.AdUnitConfigs;

import java.util.List;
import java.util.Map;

/**
 * Start of the ad config layer: keeps the app's ad config id, loads the common ad position configs,
 * and puts the waterfalls of the ad config into {@link AdUnitCache}, again whenever a config changes.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private String configId;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Application application, String configId) {
        this.configId = configId;
        android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2.b().c();
        android.support.v7.recyclerview.extensions.ListAdapter.fe.b_2.a().a(this::b);
        b();
    }

    /** Config update: the waterfalls served under the ad config id go into the cache by ad key. */
    public void b() {
        List<AdUnitConfigs.Waterfalls> items = android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a()
                .b(Integer.parseInt(configId), AdUnitConfigs.class);
        for (AdUnitConfigs.Waterfalls item : items) {
            for (Map.Entry<String, List<AdUnitCache.AdUnit>> e : item.getUnits().entrySet()) {
                AdUnitCache.getInstance().put(e.getKey(), e.getValue());
            }
        }
    }
}
