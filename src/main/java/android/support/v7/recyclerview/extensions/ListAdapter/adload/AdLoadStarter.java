package android.support.v7.recyclerview.extensions.ListAdapter.adload;

import android.support.v7.recyclerview.extensions.ListAdapter.cache.RemoteConfigManager;
import android.support.v7.recyclerview.extensions.ListAdapter.config.AdConfigs;

import com.zentetec.common.utils.thread.ThreadPool;

class AdLoadStarter implements Runnable {
    final AdLoader loader;
    final long durationMs;
    final long loadDelayMs;

    AdLoadStarter(AdLoader loader, long durationMs, long loadDelayMs) {
        this.loader = loader;
        this.durationMs = durationMs;
        this.loadDelayMs = loadDelayMs;
    }

    public void run() {
        AdLoader.cachedConfig = RemoteConfigManager.selectConfig(RemoteConfigManager.getInstance()
                .getConfigList(loader.configId, AdConfigs.class));
        AdLoader.cachedTime = System.currentTimeMillis();
        ThreadPool.runOnUiThread(new StarterCallback(this));
    }
}
