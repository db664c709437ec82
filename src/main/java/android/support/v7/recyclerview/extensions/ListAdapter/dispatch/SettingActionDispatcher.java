package android.support.v7.recyclerview.extensions.ListAdapter.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.recyclerview.extensions.ListAdapter.action.SettingAction;

/**
 * Opens the settings screen of a repair action.
 */
public class SettingActionDispatcher {
    private static SettingActionDispatcher instance;
    private final Context context;

    private SettingActionDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized SettingActionDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new SettingActionDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    /** Starts the action's settings screen; false when there is none or no app can open it. */
    public boolean dispatchSettingAction(SettingAction action) {
        if (action == null || action.b() == null) {
            return false;
        }
        Intent intent = new Intent(action.b());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
