package android.support.v7.recyclerview.extensions.ListAdapter.slot;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdUnit;

/**
 * An ad unit that plays its loaded video ad (reward / full screen) over the given activity.
 */
public interface VideoSlot extends AdUnit {
    void show(Activity activity);
}
