/*
 * Loads the shared ad config on a pool thread for AdLoader.fetchConfig, then runs the waiting task
 * on that same thread.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.adload;

import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.config.AdConfigs;

import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.util.DelayedTask;

final class ConfigFetcher implements Runnable {
    final DelayedTask task;

    ConfigFetcher(DelayedTask task) {
        this.task = task;
    }

    public void run() {
        AdLoader.cachedConfig = b_2.a().a(SdkManager.getInstance().getConfig().getAdConfigId(), AdConfigs.class);
        // A null result clears the cache but leaves cachedTime, so the next request fetches again.
        if (AdLoader.cachedConfig != null) {
            AdLoader.cachedTime = System.currentTimeMillis();
        }
        task.execute();
    }
}
