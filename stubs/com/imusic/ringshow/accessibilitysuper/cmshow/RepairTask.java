// Stand-in for the accessibilitysuper permission-fix library: a repair run that opens the settings page of the first permission still off.
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker;

import java.util.List;

public class RepairTask {
    private final int sceneId;
    private final int mode;
    private Object callback;

    public RepairTask(int sceneId, int mode) {
        this.sceneId = sceneId;
        this.mode = mode;
    }

    /** Kept for the caller; this run reports through PermissionChecker.callback. */
    public void setCallback(Object callback) {
        this.callback = callback;
    }

    /**
     * Checks every step of the scene, reporting each to PermissionChecker.callback, and opens the
     * settings page of the first permission that is still off. view is the caller's dialog.
     */
    public void start(Context context, Object view) {
        PermissionChecker.CheckCallback checkCallback = PermissionChecker.callback.get();
        if (checkCallback != null) {
            checkCallback.start(mode);
        }
        List<StepBean> steps = PermissionFixChecker.getStepList(context, sceneId);
        StepBean firstOff = null;
        int done = 0;
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            boolean granted = PermissionFixChecker.checkStatus(context, step.getRetryCount(), mode)
                    == PermissionFixChecker.GRANTED;
            if (granted) {
                done++;
            } else if (firstOff == null) {
                firstOff = step;
            }
            if (checkCallback != null) {
                checkCallback.onStep(i);
                checkCallback.markChecked(step);
                checkCallback.updateItemState(step, granted, steps.isEmpty() ? 100 : done * 100 / steps.size());
            }
        }
        if (checkCallback != null) {
            checkCallback.onResult(firstOff == null);
        }
        if (firstOff != null) {
            openSettings(context, firstOff.getRetryCount());
        }
    }

    private static void openSettings(Context context, int type) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (type == PermissionFixChecker.TYPE_FLOAT_WINDOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else if (type == PermissionFixChecker.TYPE_WRITE_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
        } else if (type == PermissionFixChecker.TYPE_NOTIFICATION_READ) {
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        } else if (type == PermissionFixChecker.TYPE_NOTIFICATION_POST && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
