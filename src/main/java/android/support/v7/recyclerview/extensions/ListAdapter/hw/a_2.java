package android.support.v7.recyclerview.extensions.ListAdapter.hw;

import android.support.v7.recyclerview.extensions.ListAdapter.core.AppContext;

/**
 * The coin account of this install: its user id is the install's id.
 */
public class a_2 {
    public static String c = AppContext.getGuid();
}
