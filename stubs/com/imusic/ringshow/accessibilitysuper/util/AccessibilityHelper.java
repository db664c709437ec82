// Stand-in for the accessibilitysuper permission-fix library: keeps its flags (such as the confirmed auto-start) in SharedPreferences.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessibilityHelper {
    private static final String PREFS = "accessibility_super";
    private static AccessibilityHelper instance;

    private Context context;
    private SharedPreferences prefs;

    private AccessibilityHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AccessibilityHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityHelper(context);
        }
        return instance;
    }

    /** The helper made by getInstance, or null before the first call. */
    public static synchronized AccessibilityHelper peek() {
        return instance;
    }

    public void init(Context context) {
        if (prefs == null) {
            prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    public void putBoolean(String key, boolean value) {
        init(context);
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        init(context);
        return prefs.getBoolean(key, defaultValue);
    }
}
