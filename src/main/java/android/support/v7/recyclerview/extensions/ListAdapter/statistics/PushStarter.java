/*
 * Starts push delivery for the app: it gets the PushAgent instance for the given activity and
 * reports the app start through onAppStart.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.statistics;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class PushStarter {
    private static final String TAG = "android.support.v7.recyclerview.extensions.ListAdapter.fy.a";
    private static boolean pushStarted = false;
    private static boolean appStarted = false;

    public static void startPush(Activity activity) {
        PushAgent mPushAgent = PushAgent.getInstance(activity);
        mPushAgent.onAppStart();
    }

}
