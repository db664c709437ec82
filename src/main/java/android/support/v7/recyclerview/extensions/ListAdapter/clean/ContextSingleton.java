/*
 * Holds one shared instance together with a static Context captured on the first getInstance call.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.content.Context;

public class ContextSingleton {
    private static ContextSingleton instance;
    private static Context appContext;

    /**
     * Double-checked creation; appContext is stored only on the first call, so arguments passed
     * later are ignored.
     */
    public static ContextSingleton getInstance(Context appContext) {
        if (instance == null) {
            synchronized (QuickCleanSettings.class) {
                if (instance == null) {
                    instance = new ContextSingleton();
                    ContextSingleton.appContext = appContext;
                }
            }
        }
        return instance;
    }
}
