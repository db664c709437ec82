/*
 * Singleton manager whose ads are GestureLock instances and whose listeners are
 * GestureStateListener. It uses the base class's event routing and key-based removal unchanged,
 * with a private HashMap created on first use through the holder.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.interstitial;

import android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdCallbackManager;
import android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock;

import java.util.HashMap;

public class InterstitialAdManager extends AdCallbackManager<GestureLock, GestureLock.GestureStateListener> {

    private InterstitialAdManager() {
        super(new HashMap());
    }

    public static final class SingletonHolder {
        public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    }
}
