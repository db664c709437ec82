/*
 * Singleton manager that pairs StyleAd ads with the plain AdEventListener and relies entirely on
 * the base class. Its map is separate from the download manager's, so the same StyleAd can be
 * registered in each with a different listener.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.style;

import android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdCallbackManager;
import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.stylead.StyleAd;

import java.util.HashMap;

public class StyleAdManager extends AdCallbackManager<StyleAd, AdInfo.AdEventListener> {

    private StyleAdManager() {
        super(new HashMap());
    }

    public static final class SingletonHolder {
        public static final StyleAdManager INSTANCE = new StyleAdManager();
    }
}
