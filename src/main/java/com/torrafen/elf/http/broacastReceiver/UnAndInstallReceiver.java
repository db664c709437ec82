/*
 * Handles package-added and package-removed broadcasts by updating the AppLockManager list and
 * posting EventBus events. Unless it returned early, it then refreshes ScheduleUtils and ticks
 * EventReporter, whatever the action. Static helpers open the uninstall dialog for a package's
 * cached label and check whether a package is still installed.
 */
package com.torrafen.elf.http.broacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.AppInfoCache;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.service.EventReporter;
import com.zentetec.common.util.ScheduleUtils;
import com.torrafen.elf.bean.event.AfterUninstallEvent;
import com.torrafen.elf.bean.event.EventMarkerR;
import com.torrafen.elf.mvp.view.activity.UnInstallSoftwareDialogActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UnAndInstallReceiver extends BroadcastReceiver {

    public static boolean installFlag = false;
    private static Map<String, Long> lastEventTimes = new HashMap<>();

    private boolean handled = false;

    @Override
    public void onReceive(final Context context, Intent data) {
        VdsAgent.onBroadcastReceiver(this, context, data);
        // Package broadcasts carry a package: URI, whose scheme-specific part is the package name.
        String packageName = data.getData().getSchemeSpecificPart();
        if (TextUtils.equals(data.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            Log.d("getInstallSoftwares 收到", packageName);
            // A null result from this call drops the broadcast before any update and also skips
            // the refresh at the end; removal uses the same call with 8L.
            if (a_2.b().a(127, 4L) == null) {
                return;
            }
            // App info is reloaded before the package joins the lock list and before EventMarkerR
            // is posted.
            AppInfoCache.loadAppInfo(context);

            android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager.getInstance().addApp(packageName);
            EventBus.getDefault().post(new EventMarkerR());
        } else if (TextUtils.equals(data.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
            if (a_2.b().a(127, 8L) == null) {
                return;
            }
            // 包仍存在时（如覆盖安装）不按卸载处理
            if (isPackageInstalled(packageName)) {
                return;
            }

            android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager.getInstance().removeApp(packageName);
            EventBus.getDefault().post(new EventMarkerR());
            // Both events fire only when the package is really gone; AfterUninstallEvent carries
            // its name.
            EventBus.getDefault().post(new AfterUninstallEvent(packageName));
        }

        ScheduleUtils.refresh();
        EventReporter.getInstance().tickMinute();
    }

    /**
     * Returns without effect for a null context, an empty package name, or a package with no
     * cached label; gCoin travels as the int extra applicationUninstallNum.
     */
    public static void startUninstallDialog(Context context, String packageName, int gCoin) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        String label = AppInfoCache.getAppName(packageName);
        if (!TextUtils.isEmpty(label)) {
            Intent intent = new Intent(context, UnInstallSoftwareDialogActivity.class);
            intent.putExtra("applicationUninstallName", label);
            intent.putExtra("applicationUninstallNum", gCoin);
            context.startActivity(intent);
        }
    }

    public static boolean isPackageInstalled(String pkgName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            return pm.getPackageInfo(pkgName, 256) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
