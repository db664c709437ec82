/*
 * Polls the foreground app once a second on the main-thread Handler and drives the floating menu
 * from the result. Each start command restarts the loop after a one-second delay, and the task
 * reschedules itself at the end of every run. When another app is in front and a password is set,
 * the menu shows that package, plus the lock view if the package is locked; otherwise the menu is
 * hidden.
 */
package com.torrafen.elf.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.torrafen.elf.mvp.view.floatmenu.FloatMenuManager;

public class AppLockService extends Service {

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // Removing before posting keeps repeated start commands from running several loops at
        // once.
        handler.removeCallbacks(appCheckTask);
        handler.postDelayed(appCheckTask, 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(appCheckTask);
        super.onDestroy();
    }

    // Checks the foreground app once a second
    private Runnable appCheckTask = new Runnable() {
        @Override
        public void run() {

            String packageName = AppLockManager.getForegroundPackage(AppLockService.this);
            // An empty package name, no password set, or this app itself in front all lead to the
            // hide branch.
            if (!TextUtils.isEmpty(packageName)
                    && !AppLockManager.getInstance().hasNoPassword()
                    && !TextUtils.equals(packageName, AppContext.getAppPackageName())) {
                FloatMenuManager.getInstance().showPackage(packageName);
                if (AppLockManager.getInstance().isAppLocked(packageName)) {
                    FloatMenuManager.getInstance().showLock(packageName);
                } else {
                    FloatMenuManager.getInstance().hide();
                }
            } else {
                FloatMenuManager.getInstance().hide();
            }
            // Rescheduled on every branch, so polling stops only when onDestroy removes the
            // callback.
            handler.postDelayed(appCheckTask, 1000L);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
