package android.support.v7.recyclerview.extensions.ListAdapter.slot;

import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdUnit;

/**
 * An ad unit that shows its loaded ad as an interstitial over the current screen.
 */
public interface InterstitialSlot extends AdUnit {
    void show();
}
