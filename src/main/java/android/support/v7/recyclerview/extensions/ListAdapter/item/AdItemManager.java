/*
 * Singleton manager for GestureLock ads with GestureLockListener callbacks. It mirrors the
 * download manager: removal and change events are passed on to the listener, and the map is left
 * as it is.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.item;

import android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdCallbackManager;
import android.support.v7.recyclerview.extensions.ListAdapter.callback2.AdRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.lock.GestureLock;

import java.util.HashMap;

public class AdItemManager extends AdCallbackManager<GestureLock, GestureLock.GestureLockListener> {
    private AdItemManager() {
        super(new HashMap());
    }

    // Replaces the base removal: notifies the registered callback instead of dropping the record
    @Override
    public void removeRecord(GestureLock ad) {
        // Removal is reported as onLockStart with the argument ad, and no log line is written.
        AdRecord<GestureLock, GestureLock.GestureLockListener> record = findRecord(ad);
        if (record != null) {
            record.callback.onLockStart(ad);
        }
    }

    /**
     * Translates a change event into the listener's onLockMove, passing eventType and count as
     * given.
     */
    public void onAdChanged(GestureLock ad, int eventType, int count) {
        AdRecord<GestureLock, GestureLock.GestureLockListener> record = findRecord(ad);
        if (record != null) {
            record.callback.onLockMove(ad, eventType, count);
        }
    }

    public static final class SingletonHolder {
        public static final AdItemManager INSTANCE = new AdItemManager();
    }
}
