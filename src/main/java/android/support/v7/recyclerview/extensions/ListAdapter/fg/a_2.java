package android.support.v7.recyclerview.extensions.ListAdapter.fg;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.R;

/**
 * The lock-screen feature: its switch (kept in the app's preferences, read once and cached) and icon.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final String PREFS = "lock_screen";
    private static final String KEY_ENABLED = "enabled";
    private static Boolean enabled;

    public static a_2 c() {
        return INSTANCE;
    }

    /** Icon of the switch when it is on. */
    public int a() {
        return R.drawable.ad_ic_lock_button_on;
    }

    /** Drops the cached switch, so the next read takes the stored one. */
    public void b() {
        synchronized (a_2.class) {
            enabled = null;
        }
    }

    /** The lock-screen switch is on (on unless turned off). */
    public static synchronized boolean f() {
        if (enabled == null) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            enabled = prefs.getBoolean(KEY_ENABLED, true);
        }
        return enabled;
    }
}
