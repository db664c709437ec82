/*
 * Shows the runtime permission dialog for external storage writing, adds phone-state reading below
 * API 29 when a looked-up object's g() is true, and then closes itself. onCreate reads a start
 * timestamp and a first-time flag from intent extras, registers with EventBus and runs
 * checkStoragePermission. onNewIntent runs the same check again. onRequestPermissionsResult
 * finishes the activity and reports analytics events. The homePressed flag is set by the EventBus
 * subscriber and cleared in onStart and onResume; while it is set, the denial and result events
 * are not sent.
 */
package com.torrafen.elf.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog;
import android.support.v7.recyclerview.extensions.ListAdapter.il.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.bean.event.HomePressedEvent;
import com.torrafen.elf.utils.PermissionUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionActivity extends Activity {
    /**
     * Read from the "isFirstTime" extra; it only labels the LoadingTime event as "firstin" or
     * "UnFirstin".
     */
    private boolean firstTime;
    /**
     * Read from the "startMills" extra with a default of 0. If the extra is missing, the reported
     * elapsed time is the whole epoch millisecond clock. If the caller passed a time 1200 ms ago,
     * timeMill is "1200".
     */
    private long startMillis;
    /**
     * Set to true by onMessageEvent and reset whenever the activity comes back to the foreground.
     */
    private boolean homePressed;
    /**
     * Computed in checkStoragePermission and read again in onRequestPermissionsResult, so the
     * phone-state result event is sent only when that permission was actually requested.
     */
    private boolean imeiPermissionNeeded;

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.d("wsLog", "onStart");
        // A home press seen before the activity was hidden no longer counts once the activity is
        // started again.
        this.homePressed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.homePressed = false;
        AppLog.d("wsLog", "onResume");
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Each new intent reports LoadingTime again and either finishes at once or shows the
        // dialog again.
        this.checkStoragePermission();
        AppLog.d("wsLog", "onNewIntent");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialog is shown, so home-press events that arrive while the dialog
        // is open reach onMessageEvent. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        this.startMillis = this.getIntent().getLongExtra("startMills", 0L);
        this.firstTime = this.getIntent().getBooleanExtra("isFirstTime", false);
        this.checkStoragePermission();
    }

    private void checkStoragePermission() {
        // Sent on every check, including the ones triggered from onNewIntent.
        StatisticsAgent.onEvent("LoadingTime", new String[]{"timeMill", String.valueOf(System.currentTimeMillis() - this.startMillis), "ifFirst", this.firstTime ? "firstin" : "UnFirstin"});
        if(PermissionUtils.hasStoragePermission(this)) {
            // If storage is already granted, no dialog is shown and only LoadingTime is reported.
            this.finishActivity();
        } else {
            ArrayList permissions = new ArrayList();
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            //IMEI权限
            a_2.a_3 uniqueId = (a_2.a_3) android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().a(139, a_2.class);
            // Phone state is requested only when all three hold: API level below 29, the lookup
            // returned an object, and its g() is true.
            imeiPermissionNeeded = Build.VERSION.SDK_INT < 29 && uniqueId != null && uniqueId.g();
            if (imeiPermissionNeeded)
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            // Request code 100 is the only code that onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[0]), 100);
            // Only the storage permission is passed to recordRequested, even when phone state is
            // in the same request.
            PermissionUtils.recordRequested(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this);

            boolean first = c.R();
            StatisticsAgent.onEvent("RequestStoragePermissionShow", new String[]{"ifFirst", first ? "firstin" : "UnFirstin"});
            if (imeiPermissionNeeded)
                StatisticsAgent.onEvent("IMEIPermissionShow", new String[]{"ifFirst", first ? "firstin" : "UnFirstin"});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.finishActivity();
        if(requestCode == 100) {
            // Only index 0 is checked, which is storage because it is always added first. An empty
            // array goes to the denial branch. A value of 0 is PackageManager.PERMISSION_GRANTED.
            if(grantResults.length > 0 && grantResults[0] == 0) {
                AppLog.d("wsLog", "grant");
                this.finishActivity();
                StatisticsAgent.onEvent("RequestStoragePermissionYes");
            } else {
                AppLog.d("wsLog", "disgrant");
                if(!this.homePressed) {
                    this.finishActivity();
                    StatisticsAgent.onEvent("RequestStoragePermissionNo");
                }
            }

            // Phone state is queried directly instead of read from grantResults.
            boolean imeiGranted = PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, this);
            if(!this.homePressed) {
                boolean isFirstIn = c.Q();
                // The success field reflects the current READ_EXTERNAL_STORAGE state as reported
                // by PermissionUtils, not the grantResults array.
                StatisticsAgent.onEvent("RequestStoragePermissionResult", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "success", PermissionUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE", this) ? "true" : "false"});
                if (imeiPermissionNeeded)
                    StatisticsAgent.onEvent("IMEIPermissionResult", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "success", imeiGranted ? "true" : "false"});
            }
        }
    }

    private void finishActivity() {
            this.finish();
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(HomePressedEvent event) {
        AppLog.d("wsLog", "onHomePressed");
        this.homePressed = true;
    }

    @Override
    public void onDestroy() {
        // The isRegistered check avoids calling unregister on a subscriber that is not registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }
}
