package android.support.v7.recyclerview.extensions.ListAdapter.ads4;

import android.content.Context;

/**
 * Init holder of the Pangle SDK: keeps its app id once the app has started it; units check it before loading.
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

    public boolean isInit() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }
}
