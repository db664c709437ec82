/*
 * Keeps process-wide state for the permission flow. It holds the entries passed to init, indexed
 * in itemMap by their d() value, along with the app label, the package name and an enabled flag
 * that other classes toggle. getInstance lazily creates one shared instance. init must run first,
 * because showDialog and getContext use the context it stores and getAppDetailsIntent uses the
 * package name it stores. getIntentForItem looks up an Intent in the list supplied through
 * setItemProvider.
 */
package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v7.recyclerview.extensions.ListAdapter.ds.c;
import android.support.v7.recyclerview.extensions.ListAdapter.ds.d;
import android.support.v7.recyclerview.extensions.ListAdapter.dx.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2;

import com.imusic.ringshow.accessibilitysuper.cmshow.RepairTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PermissionManager {

    // all permission items
    public static final HashMap<Integer, a_2> itemMap = new LinkedHashMap<>();
    /**
     * This field is the caller's list itself. Later changes to that list show up here but not in
     * itemMap, which is filled only by init.
     */
    public static ArrayList<a_2> itemList;

    private Context context;

    private static String appLabel = "";
    private static String packageName = "";

    /**
     * PermissionListActivity.finish sets this back to true.
     */
    private static volatile boolean enabled = true;

    private static PermissionManager instance;

    public static synchronized void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    private d itemProvider;

    /**
     * Each call replaces the context, label, package name and list, and rebuilds itemMap from
     * scratch. It returns this so calls can be chained after getInstance().
     */
    public PermissionManager init(Context context, ArrayList<a_2> list) {
        this.context = context;
        appLabel = loadAppLabel(this.context);
        packageName = this.context.getPackageName();
        itemMap.clear();
        itemList = list;
        for (int i = 0; i < itemList.size(); i++) {
            itemMap.put(itemList.get(i).d(), itemList.get(i));
        }
        return this;
    }

    /**
     * Any failure in this lookup is caught, printed and turned into an empty label. For example, a
     * labelRes of 0 makes getString throw, and the method then returns "".
     */
    private String loadAppLabel(Context context) {
        try {
            String PackageName = context.getPackageName();

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(PackageName, 0);
            int labelId = pi.applicationInfo.labelRes;
            Resources res = context.getResources();
            return res.getString(labelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * RepairTask is started with the context stored by init, so calling this before init passes a
     * null context.
     */
    public void showDialog(b_2 view, android.support.v7.recyclerview.extensions.ListAdapter.dn.b_2.a_2 callback) {
        RepairTask call = new RepairTask(40, 0);
        call.setCallback(callback);
        call.start(context, view);
    }

    public static String getAppLabel() {
        return appLabel;
    }

    public static String getPackageName() {
        return packageName;
    }

    public void setItemProvider(d itemProvider) {
        this.itemProvider = itemProvider;
    }

    /**
     * Returns the Intent of the first step whose d() equals item. It returns null when no provider
     * is set, when the provider's list is null, or when no step matches.
     */
    public Intent getIntentForItem(int item) {
        if (itemProvider == null || itemProvider.a() == null) {
            return null;
        }
        for (c step : itemProvider.a()) {
            if (step.d() == item) {
                return step.b().b();
            }
        }
        return null;
    }

    /**
     * On SDK 9 and above, this opens the system details screen for the package name stored by
     * init. The else branch covers SDK 8 and below. Before init, packageName is still "".
     */
    public Intent getAppDetailsIntent() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        return intent;
    }

    public Context getContext() {
        return context;
    }
}
