/*
 * UI-thread half of the config fetch. It applies the shared cached config with the request's
 * timeout and delay, but only while the activity is set, not destroyed and not finishing; release
 * clears it.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.adload;

class StarterCallback implements Runnable {
    final AdLoadStarter starter;

    StarterCallback(AdLoadStarter starter) {
        this.starter = starter;
    }

    public void run() {
        if (starter.loader.activity != null && !starter.loader.activity.isDestroyed()
                && !starter.loader.activity.isFinishing()) {
            starter.loader.applyConfig(AdLoader.cachedConfig, starter.durationMs, starter.loadDelayMs);
        }
    }
}
