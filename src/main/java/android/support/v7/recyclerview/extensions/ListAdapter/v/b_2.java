package android.support.v7.recyclerview.extensions.ListAdapter.v;

import android.content.res.Resources;

/**
 * Screen size of the coin / download ad screens.
 */
public class b_2 {
    /** Width of the screen in px. */
    public static int b = Resources.getSystem().getDisplayMetrics().widthPixels;
}
