package android.support.v7.recyclerview.extensions.ListAdapter.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Identity of this install for the coin / download ad statistics: a random id made once and kept.
 */
public class AppContext {
    private static String guid;

    public static synchronized String getGuid() {
        if (guid == null) {
            Context context = com.zentetec.common.AppContext.getContext();
            if (context == null) {
                // no application yet: an id for this run only
                return UUID.randomUUID().toString();
            }
            SharedPreferences prefs = context.getSharedPreferences("to_sdk_guid", Context.MODE_PRIVATE);
            guid = prefs.getString("guid", null);
            if (guid == null) {
                guid = UUID.randomUUID().toString();
                prefs.edit().putString("guid", guid).apply();
            }
        }
        return guid;
    }
}
