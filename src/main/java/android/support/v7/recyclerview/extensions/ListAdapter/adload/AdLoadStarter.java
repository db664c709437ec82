/*
 * Runs on a pool thread when AdLoader cannot use its shared config cache; it fetches the config
 * and then passes control to the UI thread, where the config is applied.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.adload;

import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;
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
        // The result is cached with a fresh timestamp even when it is null, unlike in
        // ConfigFetcher.
        AdLoader.cachedConfig = b_2.a().a(loader.configId, AdConfigs.class);
        AdLoader.cachedTime = System.currentTimeMillis();
        // The timeout and delay travel with this object so StarterCallback can pass them on to
        // applyConfig.
        ThreadPool.runOnUiThread(new StarterCallback(this));
    }
}
