/*
 * Handles taps on the ongoing notification's buttons, which NotificationHelper sends as broadcasts
 * and NotificationService registers this receiver for. Any action other than the flashlight one
 * collapses the shade, launches MainActivity and posts a NotificationOperationEvent carrying the
 * action. A switch then logs one statistics event per known action and, for the flashlight,
 * toggles a controller kept on this receiver instance.
 */
package com.torrafen.elf.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.bean.event.NotificationOperationEvent;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.utils.FlashlightController;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created on the first flashlight broadcast and reused afterwards, for as long as
     * NotificationService keeps this receiver object registered.
     */
    private FlashlightController flashlightController;

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();

        // Every button except the flashlight opens the app
        if (!"com.zennora.elf.ACTION_FLASH".equals(action)) {
            collapseStatusBar(context);
            Intent openAppIntent = new Intent(context, MainActivity.class);
            // A receiver's Context is not an Activity, so the platform requires
            // FLAG_ACTIVITY_NEW_TASK to start an Activity from it.
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openAppIntent);
            // Posted for every action except the flashlight one, including the bare "com.zennora.elf"
            // action, which has no case below.
            EventBus.getDefault().post(new NotificationOperationEvent(action));
        }

        // Only the flashlight case has an effect beyond logging; the other cases report the tapped
        // button under the same event name with a different notiItem value.
        switch (action) {
            case "com.zennora.elf.ACTION_HOME":
                StatisticsAgent.onEvent("notiBarCLick", new String[]{"notiItem", "homePage"});
                break;
            case "com.zennora.elf.ACTION_GARBAGE_CLEAN":
                StatisticsAgent.onEvent("notiBarCLick", new String[]{"notiItem", "junkCleaning"});
                break;
            case "com.zennora.elf.ACTION_ACCELERATE":
                StatisticsAgent.onEvent("notiBarCLick", new String[]{"notiItem", "myPhoneSpeeding"});
                break;
            case "com.zennora.elf.ACTION_WX_CLEAN":
                StatisticsAgent.onEvent("notiBarCLick", new String[]{"notiItem", "wechatCleaning"});
                break;
            case "com.zennora.elf.ACTION_SOFTWARE":
                StatisticsAgent.onEvent("notiBarCLick", new String[]{"notiItem", "appsManage"});
                break;
            case "com.zennora.elf.ACTION_FLASH":
                if (flashlightController == null) {
                    flashlightController = new FlashlightController(context);
                }
                flashlightController.toggle();
                StatisticsAgent.onEvent("notiBarCLick", new String[]{"notiItem", "flashlight"});
                break;
        }
    }


    /**
     * Calls StatusBarManager.collapsePanels through reflection on the "statusbar" system service,
     * since that method is not in the public SDK. If the service is missing it returns at once;
     * any reflection failure is printed and swallowed, so the shade may stay open while
     * MainActivity still starts.
     */
    public static void collapseStatusBar(Context context) {
        Object statusBarService = context.getSystemService("statusbar");
        if (statusBarService == null) return;
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method collapse = statusbarManager.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
