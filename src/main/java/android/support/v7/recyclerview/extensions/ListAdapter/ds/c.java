package android.support.v7.recyclerview.extensions.ListAdapter.ds;

import android.support.v7.recyclerview.extensions.ListAdapter.action.SettingAction;

//权限设置步骤：权限类型及打开设置页的动作
public class c {

    private final int type;
    private final SettingAction action;

    public c(int type, SettingAction action) {
        this.type = type;
        this.action = action;
    }

    /** The settings action of this step. */
    public SettingAction b() {
        return action;
    }

    /** Permission type. */
    public int d() {
        return type;
    }
}
