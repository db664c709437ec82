/*
 * Builds a static list of special permission entries, keyed by the integer codes 1, 3, 32 and 100,
 * and checks whether each one is granted. The static initializer fills permissionItems, derives
 * permissionNames from the entries' codes and registers runtime permission groups.
 * showPermissionList and startPermissionList hand that same list to PermissionManager or
 * PermissionListActivity; startPermissionList first stores the title and description that getTitle
 * and getDescription return. checkPermissionStates uses the same device conditions as the list
 * builder, and isAllPermissionsGranted reduces its map to one boolean. The nested
 * PermissionActivity requests runtime permissions and reports the outcome through the shared
 * static callback.
 */
package com.test.rommatch.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.an.d;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2;

import com.blankj.utilcode.util.Utils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.activity.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {

    /**
     * Set only by startPermissionList, so this and description stay null until it has run once.
     */
    private static String title;
    private static String description;
    /**
     * Holds the names of the listed codes joined with no separator, in list order. For example,
     * entries with codes 1 then 3 give "floatWindowPermissionselfStartPermission".
     */
    private static String permissionNames;
    /**
     * The static block replaces this initial empty list with the result of
     * getSpecialPermissionItems.
     */
    private static ArrayList<a_2> permissionItems = new ArrayList<>();
    /**
     * Maps a Manifest permission group name to the individual permissions registered for it in the
     * static block.
     */
    private static Map<String, List<String>> permissionGroups = new HashMap<>();
    private static List<String> pendingPermissions = new ArrayList<>();

    static {
        // The list is built once when the class loads, so the device checks inside it run only
        // once and every later caller shares these entries.
        permissionItems = getSpecialPermissionItems();

        StringBuilder sb = new StringBuilder();
        for (a_2 pe : permissionItems) {
            // Codes other than the four handled here add nothing to the name string.
            switch (pe.d()) {
                case 3:
                    sb.append("selfStartPermission");
                    break;
                case 1:
                    sb.append("floatWindowPermission");
                    break;
                case 32:
                    sb.append("lockScreenShowPermission");
                    break;
                case 100:
                    sb.append("backgroundPopupPermission");
                    break;
            }
        }
        permissionNames = sb.toString();

        // 动态注册权限组映射
        List<String> storageGroup = new ArrayList<>();
        storageGroup.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        storageGroup.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionGroups.put(Manifest.permission_group.STORAGE, storageGroup);

        List<String> phoneGroup = new ArrayList<>();
        phoneGroup.add(Manifest.permission.READ_CALL_LOG);
        phoneGroup.add(Manifest.permission.WRITE_CALL_LOG);
        phoneGroup.add(Manifest.permission.READ_PHONE_STATE);
        phoneGroup.add(Manifest.permission.CALL_PHONE);
        phoneGroup.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        // These two constants are added only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneGroup.add(Manifest.permission.READ_PHONE_NUMBERS);
            phoneGroup.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        permissionGroups.put(Manifest.permission_group.PHONE, phoneGroup);

        List<String> contactsGroup = new ArrayList<>();
        contactsGroup.add(Manifest.permission.GET_ACCOUNTS);
        contactsGroup.add(Manifest.permission.READ_CONTACTS);
        contactsGroup.add(Manifest.permission.WRITE_CONTACTS);
        permissionGroups.put(Manifest.permission_group.CONTACTS, contactsGroup);
    }


    /**
     * Returns a new list on each call, with four entries for codes 1, 3, 32 and 100, each given a
     * text and a(2). It does not depend on the d checks and is not stored in any field.
     */
    public static ArrayList<a_2> getOptimizePermissionItems() {
        ArrayList<a_2> items = new ArrayList<>();
        //后台清理
        a_2 backgroundClean = new a_2(1);
        backgroundClean.a("开启后台清理所需权限");
        backgroundClean.a(2);
        items.add(backgroundClean);
        //自启动
        a_2 launch = new a_2(3);
        launch.a("开启自动加速所需权限");
        launch.a(2);
        items.add(launch);
        //耗电
        a_2 batteryOptimization = new a_2(32);
        batteryOptimization.a("开启耗电优化所需权限");
        batteryOptimization.a(2);
        items.add(batteryOptimization);
        //温度
        a_2 tempOptimization = new a_2(100);
        tempOptimization.a("开启温度优化所需权限");
        tempOptimization.a(2);
        items.add(tempOptimization);

        return items;
    }

    /**
     * Always adds the code 1 entry, adds code 3 when any of five d checks passes, and adds codes
     * 32 and 100 together when d.b() or d.c() passes. Because those two checks also satisfy the
     * code 3 condition, the result has 1, 2 or 4 entries.
     */
    public static ArrayList<a_2> getSpecialPermissionItems() {
        ArrayList<a_2> specialItems = new ArrayList<>();

        // 悬浮窗
        a_2 floatEntry = new a_2(1);
        floatEntry.a("(悬浮窗) 红包领取提示");
        floatEntry.c("float");/*悬浮窗*/
        floatEntry.b(R.mipmap.ic_permission_list_float);/*悬浮窗*/
        specialItems.add(floatEntry);

        // 自启动
        if (d.b() || d.c() || d.d() || d.e() || d.a()) {
            a_2 pod = new a_2(3);
            pod.a("(自启动) 精确获取步数");
            pod.b(R.mipmap.ic_permission_list_launch);/*自启动*/
            pod.c("boot");/*自启动*/
            specialItems.add(pod);
        }

        // 锁屏显示
        if (d.b() || d.c()) {
            a_2 pod = new a_2(32);
            pod.a("(锁屏显示) 丰厚福利不错过");
            pod.c("锁屏显示");/*锁屏显示*/
            pod.b(R.mipmap.ic_lockscreen);/*锁屏显示*/
            specialItems.add(pod);

            // 后台弹出
            a_2 podShow = new a_2(100);
            podShow.a("(后台弹出) 后台自动抢红包");
            podShow.c("后台弹出");/*后台弹出*/
            podShow.b(R.mipmap.ic_permission_list_background_jump);/*后台弹出*/
            specialItems.add(podShow);
        }
        return specialItems;
    }

    /**
     * Passes the list built at class load, not a freshly built one.
     */
    public static void showPermissionList(Context context) {
        PermissionManager.getInstance().init(context, permissionItems);
    }

    /**
     * The strings are stored in static fields before the activity starts, so the opened page can
     * read them through getTitle and getDescription.
     */
    public static void startPermissionList(Activity activity, String title, String description) {
        PermissionUtil.title = title;
        PermissionUtil.description = description;
        PermissionListActivity.startPermissionList(activity, permissionItems, false);
    }

    /**
     * 获取页面标题
     */
    public static String getTitle() {
        return title;
    }

    /**
     * 获取描述文案
     */
    public static String getDescription() {
        return description;
    }

    /**
     * 获取需要显示打开的权限名称
     */
    public static String getPermissionNames() {
        return permissionNames;
    }

    /**
     * 获取权限开启状态
     */
    public static Map<Integer, Boolean> checkPermissionStates(Context context) {
        // The keys are the same codes used by the list entries. A key is present only under the
        // same conditions that add its entry in getSpecialPermissionItems.
        Map<Integer, Boolean> states = new HashMap<>();

        boolean isFloatGranted = PermissionFixChecker.isFloatWindowPermissionGranted(context);
        states.put(1, isFloatGranted);

        if (d.b() || d.c() ||
                d.d() || d.e() || d.a()) {

            boolean present = PermissionFixChecker.isSelfStartPermissionGranted();
            states.put(3, present);
        }

        // 锁屏显示
        if (d.b() || d.c()) {
            // The accessibility helper is initialized before the lock-screen and background-popup
            // checks run.
            AccessibilityHelper.getInstance(context).init(context);
            boolean canShowLockScreen = PermissionFixChecker.isLockScreenShowPermissionGranted(context);
            states.put(32, canShowLockScreen);
            boolean present = PermissionFixChecker.isBackgroundPopupPermissionGranted(context);
            states.put(100, present);
        }

        return states;
    }

    public static boolean isAllPermissionsGranted() {
        // Uses the application context, so it can be called without an Activity. The map always
        // holds key 1, so it is never empty.
        Map<Integer, Boolean> allState = checkPermissionStates(Utils.getApp());
        for (Map.Entry<Integer, Boolean> stateEntry : allState.entrySet()) {
            // The values come from primitive booleans, so unboxing here cannot meet a null. The
            // method returns at the first denied entry.
            if (stateEntry.getValue() == false) return false;
        }
        return true;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Shared by every PermissionActivity instance. When it is null, the result is dropped and the
     * activity still finishes.
     */
    private static PermissionCallback callback;

    public static class PermissionActivity extends AppCompatActivity {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // The window flags are added before super.onCreate.
            getWindow().addFlags(262160);

            super.onCreate(savedInstanceState);

            Intent intent = getIntent();
            // If there is no intent, the activity closes without making a request.
            if (intent == null) {
                finish();
                return;
            }
            String[] permissions = intent.getStringArrayExtra("permissions");
            // Request code 0 is not checked when the result arrives.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // A permission counts as granted only if every result is PERMISSION_GRANTED. An empty
            // grantResults array leaves granted true, because the loop never runs.
            boolean granted = true;
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            // Finishes whether or not a callback was notified.
            finish();
        }
    }
}
