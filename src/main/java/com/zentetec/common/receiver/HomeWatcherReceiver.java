/*
 * Turns the system's close-system-dialogs broadcast into Home-key and recent-apps callbacks. The
 * reason extra is compared with fixed strings, and the listeners in the matching list are notified
 * in the order they were registered. The lists are static, so every receiver instance shares the
 * same registrations, and a listener stays registered until it is removed. Two further reasons are
 * recognised but do nothing.
 */
package com.zentetec.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.c;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听 Home 键和最近任务键的广播接收器，回调通过静态方法注册。
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String REASON_EXTRA_KEY =c.a("");
    private static final String REASON_RECENT_APPS =c.a("");

    private static final String REASON_HOME_KEY =c.a("");
    private static final String REASON_OTHER_KEY_1=c.a("");
    private static final String REASON_OTHER_KEY_2 =c.a("");

    private static final String TAG = HomeWatcherReceiver.class.getSimpleName();
    /**
     * The add methods keep duplicates out, using equals through contains.
     */
    private static List<HomePressListener> homePressListeners = new ArrayList<HomePressListener>();
    private static List<RecentPressListener> recentPressListeners = new ArrayList<RecentPressListener>();

    public interface HomePressListener {
        abstract void onHomePressed();
    }
    public interface RecentPressListener {
        abstract void onRecentPressed();
    }
    /**
     * A listener that is already present is not added again, so it is called at most once per
     * broadcast.
     */
    public  static void addHomePressListener(HomePressListener listener) {
        if (!homePressListeners.contains(listener)) {
            homePressListeners.add(listener);
        }
    }
    /**
     * Removing a listener that is not in the list does nothing.
     */
    public  static void removeHomePressListener(HomePressListener listener) {
        if (homePressListeners.contains(listener)) {
            homePressListeners.remove(listener);
        }
    }
    public  static void addRecentPressListener(RecentPressListener listener) {
        if (!recentPressListeners.contains(listener)) {
            recentPressListeners.add(listener);
        }
    }
    public  static void removeRecentPressListener(RecentPressListener listener) {
        if (recentPressListeners.contains(listener)) {
            recentPressListeners.remove(listener);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // Only ACTION_CLOSE_SYSTEM_DIALOGS is handled. A missing reason extra comes back as null
        // and matches no branch, because each constant is the receiver of equals.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(REASON_EXTRA_KEY);
            if (REASON_HOME_KEY.equals(reason)) {
                // Null entries are skipped rather than called.
                if(homePressListeners != null && homePressListeners.size() > 0){
                    for (HomePressListener listener : homePressListeners) {
                        if(listener != null) {
                            listener.onHomePressed();
                        }
                    }
                }
            } else if (REASON_RECENT_APPS.equals(reason)) {
                            if(recentPressListeners != null && recentPressListeners.size() > 0){
                                for (RecentPressListener listener : recentPressListeners) {
                                    if(listener != null) {
                                        listener.onRecentPressed();
                                    }
                                }
                            }
            } else if (REASON_OTHER_KEY_1.equals(reason)) {
            } else if (REASON_OTHER_KEY_2.equals(reason)) {
            }
        }
    }
}
