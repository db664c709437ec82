package android.support.v7.recyclerview.extensions.ListAdapter.action;

import android.content.Intent;

/**
 * A settings screen to open for a repair, and the status code it stands for.
 */
public class SettingAction {

    private final int actionType;
    private final Intent intent;

    public SettingAction(int actionType, Intent intent) {
        this.actionType = actionType;
        this.intent = intent;
    }

    public int getActionType() {
        return actionType;
    }

    /** The settings screen to open. */
    public Intent b() {
        return intent;
    }
}
