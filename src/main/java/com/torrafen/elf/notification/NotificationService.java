/*
 * Keeps the ongoing notification alive. On creation it stores the application context in a static
 * field and registers NotificationBroadcastReceiver for the base action and the six button
 * actions. It then enters the foreground through NotificationHelper, and if notifications are
 * enabled it reports one show event per button. The receiver is unregistered in onDestroy, so
 * button broadcasts are handled only while this service exists.
 */
package com.torrafen.elf.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;

import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.utils.NotificationPermissionUtils;

public class NotificationService extends Service {
    private NotificationBroadcastReceiver receiver;
    private static Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // The receiver is registered before the notification appears, so its buttons have a
        // handler from the first time they are shown.
        registerBroadcastReceiver();
        startForegroundAndReport();
    }

    private void startForegroundAndReport() {
        NotificationHelper.getInstance().startForeground(this);
        // The show events are skipped when the user has disabled notifications, since the bar is
        // then not visible.
        if (NotificationPermissionUtils.areNotificationsEnabled(mContext)) {
            StatisticsAgent.onEvent("notiBarShow", new String[]{"notiItem", "homePage"});
            StatisticsAgent.onEvent("notiBarShow", new String[]{"notiItem", "junkCleaning"});
            StatisticsAgent.onEvent("notiBarShow", new String[]{"notiItem", "myPhoneSpeeding"});
            StatisticsAgent.onEvent("notiBarShow", new String[]{"notiItem", "wechatCleaning"});
            StatisticsAgent.onEvent("notiBarShow", new String[]{"notiItem", "appsManage"});
            StatisticsAgent.onEvent("notiBarShow", new String[]{"notiItem", "flashlight"});
            AppLog.d("EVENT_notiBarShow", "VALUE_homePage");
        }
    }

    private void registerBroadcastReceiver() {
        receiver = new NotificationBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zennora.elf");
        intentFilter.addAction("com.zennora.elf.ACTION_HOME");
        intentFilter.addAction("com.zennora.elf.ACTION_ACCELERATE");
        intentFilter.addAction("com.zennora.elf.ACTION_FLASH");
        intentFilter.addAction("com.zennora.elf.ACTION_GARBAGE_CLEAN");
        intentFilter.addAction("com.zennora.elf.ACTION_SOFTWARE");
        intentFilter.addAction("com.zennora.elf.ACTION_WX_CLEAN");
        // RECEIVER_NOT_EXPORTED, available from Android 13, keeps other apps from delivering these
        // actions. The notification's PendingIntents still arrive, because they are sent with this
        // app's identity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
