// Stand-in for the accessibilitysuper permission-fix library: checks each permission type through Android's own permission and settings APIs.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;
import android.support.v7.recyclerview.extensions.ListAdapter.onekey.RepairController;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionFixChecker {
    /** Status of a granted permission. */
    public static final int GRANTED = 3;
    /** Status of a permission still to be granted. */
    public static final int DENIED = 2;

    /** Permission types, as the steps and rows name them. */
    public static final int TYPE_FLOAT_WINDOW = 1;
    public static final int TYPE_NOTIFICATION_READ = 2;
    public static final int TYPE_SELF_START = 3;
    public static final int TYPE_NOTIFICATION_POST = 10;
    public static final int TYPE_WRITE_SETTINGS = 31;
    public static final int TYPE_LOCK_SCREEN_SHOW = 32;
    public static final int TYPE_BACKGROUND_POPUP = 100;

    /** Flag the auto-start confirm dialog stores once the person says it is on. */
    public static final String KEY_AUTO_START = "cm_permission_auto_start";

    /** MIUI's app-op codes for "show on lock screen" and "open pages from the background". */
    private static final int OP_SHOW_WHEN_LOCKED = 10020;
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public static int checkStatus(Context context, int type, int mode) {
        return check(context, type, mode);
    }

    /** GRANTED when the permission of the given type is on, else DENIED. */
    public static int check(Context context, int type, int mode) {
        boolean granted;
        switch (type) {
            case TYPE_FLOAT_WINDOW:
                granted = isFloatWindowPermissionGranted(context);
                break;
            case TYPE_NOTIFICATION_READ:
                granted = isNotificationListenerEnabled(context);
                break;
            case TYPE_SELF_START:
                granted = isSelfStartPermissionGranted();
                break;
            case TYPE_NOTIFICATION_POST:
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
                break;
            case TYPE_WRITE_SETTINGS:
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
                break;
            case TYPE_LOCK_SCREEN_SHOW:
                granted = isLockScreenShowPermissionGranted(context);
                break;
            case TYPE_BACKGROUND_POPUP:
                granted = isBackgroundPopupPermissionGranted(context);
                break;
            default:
                granted = false;
                break;
        }
        return granted ? GRANTED : DENIED;
    }

    /** The steps of the scene loaded into the repair controller's config (empty before one is set). */
    @SuppressWarnings("unchecked")
    public static List<StepBean> getStepList(Context context, int sceneId) {
        List items = RepairController.getInstance(context).getItems();
        return items == null ? new ArrayList<StepBean>() : new ArrayList<StepBean>(items);
    }

    public static boolean isFloatWindowPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Android has no API for auto-start: it counts as on once the person has confirmed it. */
    public static boolean isSelfStartPermissionGranted() {
        AccessibilityHelper helper = AccessibilityHelper.peek();
        return helper != null && helper.getBoolean(KEY_AUTO_START, false);
    }

    public static boolean isLockScreenShowPermissionGranted(Context context) {
        return isOpAllowed(context, OP_SHOW_WHEN_LOCKED);
    }

    public static boolean isBackgroundPopupPermissionGranted(Context context) {
        return isOpAllowed(context, OP_BACKGROUND_START_ACTIVITY);
    }

    private static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Asks AppOpsManager about a ROM's own op. A system that does not know the op has no such
     * restriction, so the permission counts as on there.
     */
    private static boolean isOpAllowed(Context context, int op) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
