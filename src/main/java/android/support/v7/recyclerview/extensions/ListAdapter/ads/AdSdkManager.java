package android.support.v7.recyclerview.extensions.ListAdapter.ads;

import android.content.Context;

/**
 * Init holder of the Baidu SDK: keeps its app id once the app has started it; units check it before loading.
 */
public class AdSdkManager {
    private boolean initialized;
    private String appId;

    private AdSdkManager() {
    }

    private static class Holder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    public static AdSdkManager getInstance() {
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
