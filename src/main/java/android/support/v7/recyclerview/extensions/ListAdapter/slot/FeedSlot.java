package android.support.v7.recyclerview.extensions.ListAdapter.slot;

import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdUnit;
import android.view.View;

/**
 * An ad unit whose loaded ad is a view that the caller puts into its own container.
 */
public interface FeedSlot extends AdUnit {
    View getView();
}
