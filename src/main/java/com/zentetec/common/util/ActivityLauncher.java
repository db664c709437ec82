package com.zentetec.common.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts an activity from any context, also from the background: first through a PendingIntent
 * (which the system lets through in more cases), then directly.
 */
public final class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    private ActivityLauncher() {
    }

    /** @param sceneId the scene that asks for the start, used as the PendingIntent's request code */
    public static void launch(Context context, Intent intent, int sceneId) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            PendingIntent.getActivity(context, sceneId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    | PendingIntent.FLAG_IMMUTABLE).send();
            return;
        } catch (Exception e) {
            Log.w(TAG, "pending start failed for scene " + sceneId, e);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "start failed for scene " + sceneId, e);
        }
    }
}
