/*
 * Builds the single ongoing notification, whose custom layout offers six buttons, and puts a given
 * service in the foreground with it. A lazily created singleton wraps the context from AppContext.
 * On Android O and later its constructor registers the low-importance channel that createBuilder
 * names. createBuilder inflates the layout, wires each button to a broadcast PendingIntent through
 * setClickIntents and returns the builder. startForeground builds the notification and shows it
 * under id 39320, and NotificationBroadcastReceiver handles its buttons.
 */
package com.torrafen.elf.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.torrafen.elf.R;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager notificationManager;
    private static NotificationHelper instance;


    /**
     * The constructor runs only when no instance exists yet, so the channel is created once per
     * process and later callers share the cached NotificationManager.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }


    /**
     * All package lookups, system services and PendingIntents go through this one wrapped context,
     * whichever service later calls startForeground.
     */
    private NotificationHelper() {
        super(AppContext.getContext());
        // important,must create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // Must match the channel id passed to the builder in createBuilder, because on O and later
        // a notification naming an unknown channel is not shown.
        String id = "wifielf";
        String name = "wifielf Notifications";

        // IMPORTANCE_LOW, together with the settings below, makes the ongoing notification appear
        // without sound, vibration or lights.
        NotificationChannel chan = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        //设置没有声音
        chan.setSound(null, null);
        //设置没有震动
        chan.enableVibration(false);
        //设置没有闪光
        chan.enableLights(false);

        NotificationManager notificationManager = getNotificationManager();
        notificationManager.createNotificationChannel(chan);
    }


    public NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder nb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nb = new NotificationCompat.Builder(this, "wifielf");
        } else {
            nb = new NotificationCompat.Builder(this);
        }

        // A fresh RemoteViews is inflated on each call, and its click bindings are set before it
        // is attached to the builder.
        RemoteViews widget = new RemoteViews(getPackageName(), R.layout.notification_custom_layout);

        bindViews(widget);

        // setOngoing keeps the user from swiping the notification away, setOnlyAlertOnce stops
        // later updates from alerting again, and VISIBILITY_SECRET hides it on a secure lock
        // screen.
        nb.setCustomContentView(widget)
                .setSmallIcon(R.mipmap.icon_app)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setOngoing(true);
        return nb;
    }

    private void bindViews(RemoteViews views) {
        setClickIntents(views);
    }

    /**
     * With a null service the notification is built and discarded. Any Throwable, including one
     * from Service.startForeground, is swallowed, so the caller sees no error even if the service
     * stays in the background.
     */
    public final void startForeground(Service service) {
        try {
            NotificationCompat.Builder builder = createBuilder();

            // notify
            if (service != null) {
                service.startForeground(39320, builder.build());
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Set appropriate intents for each button of the notification.
     *
     * @param views the notification's RemoteViews
     */
    private final void setClickIntents(RemoteViews views) {
        // Now set up click-intents
        Intent widgetClickIntent;

        //home
        widgetClickIntent = new Intent("com.zennora.elf.ACTION_HOME");
        // Every button intent carries EX_FM = 2; NotificationBroadcastReceiver reads only the
        // action, not this extra.
        widgetClickIntent.putExtra("EX_FM", 2);
        views.setOnClickPendingIntent(R.id.rl_home, createPendingIntent(widgetClickIntent));

        //junk clean
        widgetClickIntent = new Intent("com.zennora.elf.ACTION_GARBAGE_CLEAN");
        widgetClickIntent.putExtra("EX_FM", 2);
        views.setOnClickPendingIntent(R.id.rl_qili, createPendingIntent(widgetClickIntent));

        //accelerate
        widgetClickIntent = new Intent("com.zennora.elf.ACTION_ACCELERATE");
        widgetClickIntent.putExtra("EX_FM", 2);
        views.setOnClickPendingIntent(R.id.rl_accelerate, createPendingIntent(widgetClickIntent));

        //wechat clean
        widgetClickIntent = new Intent("com.zennora.elf.ACTION_WX_CLEAN");
        widgetClickIntent.putExtra("EX_FM", 2);
        views.setOnClickPendingIntent(R.id.rl_wx, createPendingIntent(widgetClickIntent));

        //software
        widgetClickIntent = new Intent("com.zennora.elf.ACTION_SOFTWARE");
        widgetClickIntent.putExtra("EX_FM", 2);
        views.setOnClickPendingIntent(R.id.rl_software, createPendingIntent(widgetClickIntent));

        //flash
        widgetClickIntent = new Intent("com.zennora.elf.ACTION_FLASH");
        widgetClickIntent.putExtra("EX_FM", 2);
        views.setOnClickPendingIntent(R.id.rl_flash, createPendingIntent(widgetClickIntent));

    }

    /**
     * All six intents use request code 39320 and FLAG_UPDATE_CURRENT. They still yield separate
     * PendingIntents because Intent matching compares actions, which differ here, but not extras.
     * A later call with the same action replaces the extras of the existing PendingIntent.
     */
    private final PendingIntent createPendingIntent(Intent widgetClickIntent) {
        VdsAgent.onPendingIntentGetBroadcastBefore(this, 39320, widgetClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 39320, widgetClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(this, 39320, widgetClickIntent, PendingIntent.FLAG_UPDATE_CURRENT, broadcast);
        return broadcast;
    }

    /**
     * Looked up once and cached. Package-private, so createChannel and callers in this package
     * share the same manager.
     */
    NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

}
