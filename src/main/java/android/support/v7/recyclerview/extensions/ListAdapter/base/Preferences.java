package android.support.v7.recyclerview.extensions.ListAdapter.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentetec.common.AppContext;

/**
 * A named SharedPreferences file of the app.
 */
public class Preferences {
    public final SharedPreferences sharedPreferences;

    private Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static Preferences get(String name) {
        return new Preferences(AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
