package android.support.v7.recyclerview.extensions.ListAdapter.ads5;

import android.content.Context;

/**
 * Init holder of the GroMore (Pangle mediation) SDK: keeps its app id once the app has started it; units check it before loading.
 */
public class AdManager {
    private boolean initialized;
    private String appId;

    private AdManager() {
    }

    private static class Holder {
        private static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context, String appId, Object option) {
        this.appId = appId;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }
}
