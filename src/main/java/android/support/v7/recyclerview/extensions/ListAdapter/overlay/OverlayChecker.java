package android.support.v7.recyclerview.extensions.ListAdapter.overlay;

import android.os.Build;
import android.provider.Settings;

import com.zentetec.common.AppContext;

/**
 * Whether the app may draw over other apps.
 */
public class OverlayChecker {

    public static boolean canDrawOverlay() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(AppContext.getContext());
    }
}
