package com.torrafen.elf.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Process;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

/**
 * Runtime-permission, overlay and ROM (MIUI app-ops) permission checks, and the settings pages
 * that grant them. States are app-ops modes: 0 allowed, 1 denied.
 */
public class PermissionUtils {

    private static final int OP_MIUI_AUTO_START = 10008;
    private static final int OP_MIUI_SHOW_WHEN_LOCKED = 10020;
    private static final int OP_MIUI_BACKGROUND_START_ACTIVITY = 10021;
    private static final String PREFS = "permission_requests";

    public static boolean hasPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context);
    }

    /** Overlay ("draw over other apps") permission. */
    public static boolean hasFloatPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void openFloatPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        start(context, intent);
    }

    public static boolean isBackgroundGranted(Context context) {
        return getBackgroundState(context) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isLockScreenGranted(Context context) {
        return getLockScreenState(context) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isAutoStartGranted(Context context) {
        return checkOp(context, OP_MIUI_AUTO_START) == AppOpsManager.MODE_ALLOWED;
    }

    /** Both ROM extras (background pop-up and lock-screen display) granted. */
    public static boolean hasExtraPermission(Context context) {
        return isBackgroundGranted(context) && isLockScreenGranted(context);
    }

    public static int getBackgroundState(Context context) {
        return checkOp(context, OP_MIUI_BACKGROUND_START_ACTIVITY);
    }

    public static int getLockScreenState(Context context) {
        return checkOp(context, OP_MIUI_SHOW_WHEN_LOCKED);
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Notes that these permissions have been asked for once. */
    public static void recordRequested(String[] permissions, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }

    public static void requestPermissions(String[] permissions, Activity activity) {
        recordRequested(permissions, activity);
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }

    public static void openAppSettings(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** The ROM's per-app permission editor (MIUI), else the app details page. */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            start(context, intent);
        } else {
            openAppSettings(context);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** App-ops mode of a ROM-specific op; ops the system doesn't know count as allowed. */
    private static int checkOp(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = method.invoke(manager, op, Process.myUid(), context.getPackageName());
            return mode instanceof Integer ? (Integer) mode : AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return AppOpsManager.MODE_ALLOWED;
        }
    }
}
