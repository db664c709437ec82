/*
 * Keeps the single process-wide record of whether the Kwad ad SDK was started and with which app
 * id. Every ad wrapper in this package checks isInitialized before it requests an ad, and two of
 * them also require a non-empty app id.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import android.support.v7.recyclerview.extensions.ListAdapter.fx.d;

public class AdSdkManager {

    private boolean initialized;

    private String appId;

    public boolean isInitialized() {

        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    private AdSdkManager() {

    }

    /**
     * The JVM creates the instance the first time getInstance touches Holder, so no explicit
     * locking is needed.
     */
    private static class Holder {

        private static AdSdkManager instance = new AdSdkManager();
    }

    public static AdSdkManager getInstance() {

        return Holder.instance;
    }

    /**
     * @param context 上下文
     * @param appId appId
     * @param appname 应用名称
     */
    public void init(Context context, String appId, String appname) {

        // The flag and app id are stored before KsAdSDK.init runs, and the debug option is given
        // the result of d.a().
        initialized = true;
        this.appId = appId;
        KsAdSDK.init(context,  new SdkConfig.Builder()
                          .appId(appId)
                          .appName(appname)
                          .showNotification(true)
                          .debug(d.a())
                          .build());
    }
}
