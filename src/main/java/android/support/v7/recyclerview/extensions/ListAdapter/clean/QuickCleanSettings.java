/*
 * Holds the quick-clean switch and the floating menu switch behind one lazily created instance.
 * Quick clean and the float-permission dialog flag are stored in the default preferences. The
 * floating menu state is passed straight to FloatBallManager and is not stored here.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.utils.PreferenceHelper;

public class QuickCleanSettings {


    public static QuickCleanSettings getInstance() {
        if (instance == null) {
            synchronized (QuickCleanSettings.class) {
                if (instance == null) {
                    instance = new QuickCleanSettings();
                }
            }
        }
        return instance;
    }

    private static QuickCleanSettings instance;

    public void setQuickCleanEnabled(boolean b) {
        PreferenceHelper.getDefault().put("SettingsQuickCleanSwitchState", b);
    }

    public boolean isQuickCleanEnabled() {
        // It reads false until setQuickCleanEnabled has stored a value.
        return PreferenceHelper.getDefault().getBoolean("SettingsQuickCleanSwitchState", false);
    }


    public void setFloatMenuEnabled(boolean b) {
        // Nothing is saved here, so isFloatMenuEnabled reflects whatever FloatBallManager reports.
        FloatBallManager.getInstance().onHidden(b);
    }

    public boolean isFloatMenuEnabled() {
        return FloatBallManager.getInstance().isShown();
    }

    public void setFloatPermissionDialogShown(boolean b) {
        // This only writes the flag; no method in this class reads it back.
        PreferenceHelper.getDefault().put("GrantFloatPermissionDialogState",b);
    }

}
