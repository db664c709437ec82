package com.torrafen.elf.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.AppManagerActivity;
import com.torrafen.elf.mvp.view.activity.FloatPermissionDialogActivity;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.activity.PermissionActivity;
import com.torrafen.elf.mvp.view.activity.PermissionGuideActivity;
import com.torrafen.elf.mvp.view.fragment.AfterPermissionCheckDialogFragment;
import com.torrafen.elf.mvp.view.fragment.GetMorePromissionFragment;
import com.torrafen.elf.mvp.view.fragment.IfOpenPermissionDialog;
import com.torrafen.elf.mvp.view.fragment.MainPageFragment;
import com.torrafen.elf.mvp.view.fragment.NotificationPermissionDialogFragment;
import com.torrafen.elf.mvp.view.fragment.PermissionDescFragment;
import com.torrafen.elf.mvp.view.fragment.PermissionGuideDialog;
import com.torrafen.elf.mvp.view.fragment.PermissionHelpFragment;
import com.torrafen.elf.mvp.view.fragment.PhoneCoolingFragment;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;
import com.test.rommatch.activity.PermissionListActivity;
import com.zentetec.common.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** Job 21: the permission repair page, the ROM permission popups and guides, and the small permission dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuidesTest {

    @org.junit.Before
    public void startedApp() {
        Ui.agreedAndStarted();
    }

    @Test
    public void permissionPageFromHomeCountsMissingItemsAndOpensEachFix() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PermissionHelpFragment page = PermissionHelpFragment.newInstance();
        main.showFragment(Ui.fragment(main, WifiHomeFragment.class), page);
        Ui.idle(300);
        View root = page.getView();
        // Storage, real-time cleaning (the live wallpaper) and overlay are all missing.
        assertEquals("3", text(root, R.id.tv_count_value));

        Ui.click(root.findViewById(R.id.rl_permission_4));
        assertEquals(FloatPermissionDialogActivity.class.getName(), Ui.target(Ui.next(main)));
        Ui.click(root.findViewById(R.id.rl_permission_1));
        assertEquals(PermissionListActivity.class.getName(), Ui.target(Ui.next(main)));
        // (Row 2 opens the live-wallpaper chooser and starts the wallpaper's looping guide toast,
        // whose animation keeps Robolectric's looper busy; only the chooser's answer is played here.)
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_permission_2).getVisibility());
        // Backing out of the wallpaper chooser turns the SDK off; setting it turns it on.
        page.onActivityResult(10, Activity.RESULT_CANCELED, null);
        assertFalse(SdkManager.getInstance().isEnabled());
        page.onActivityResult(10, Activity.RESULT_OK, null);
        assertTrue(SdkManager.getInstance().isEnabled());

        // The user grants storage and overlay and comes back: one item is left.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals("1", text(root, R.id.tv_count_value));
        assertEquals(View.GONE, root.findViewById(R.id.rl_permission_3).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_permission_4).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_permission_2).getVisibility());
    }

    @Test
    public void xiaomiPopupOpensPermissionSettingsThenTheGuideWhichClosesOnTap() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionGuideDialog dialog = PermissionGuideDialog.newInstance();
        dialog.show(main.getSupportFragmentManager(), "permissionGuideDialog");
        Ui.idle(100);
        Ui.click(dialog.getView().findViewById(R.id.bt_open));
        Intent settings = Ui.next(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertTrue(dialog.isAdded());
        Ui.idle(300);
        Intent guide = Ui.next(main);
        assertEquals(PermissionGuideActivity.class.getName(), Ui.target(guide));
        assertEquals("PermitPopup", guide.getStringExtra("permissionguideEntrance"));
        assertFalse(dialog.isAdded());

        Activity guideScreen = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        View both = guideScreen.findViewById(R.id.rl_two_permission);
        assertEquals(View.VISIBLE, both.getVisibility());
        assertEquals(View.GONE, guideScreen.findViewById(R.id.rl_one_permission).getVisibility());
        both.performClick();
        assertTrue(guideScreen.isFinishing());

        // The close button dismisses the popup and stops further popups for now.
        PermissionGuideDialog again = PermissionGuideDialog.newInstance();
        again.show(main.getSupportFragmentManager(), "permissionGuideDialog");
        Ui.idle(100);
        assertTrue(MainPageFragment.canShowPopupNow);
        Ui.click(again.getView().findViewById(R.id.iv_close));
        Ui.idle(100);
        assertFalse(again.isAdded());
        assertFalse(MainPageFragment.canShowPopupNow);
    }

    @Test
    public void vivoPopupWithBackgroundPopupOffShowsTheGuideToastForThatItemOnly() {
        ShadowBuild.setBrand("vivo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // vivo reports the background pop-up switch through its own app-op: 1 means off.
        android.app.AppOpsManager ops = (android.app.AppOpsManager) main.getSystemService(android.content.Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(10021, android.os.Process.myUid(), main.getPackageName(), 1);
        PermissionGuideDialog dialog = PermissionGuideDialog.newInstance();
        dialog.show(main.getSupportFragmentManager(), "permissionGuideDialog");
        Ui.idle(100);
        Ui.click(dialog.getView().findViewById(R.id.bt_open));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Ui.next(main).getAction());
        assertFalse(dialog.isAdded());
        Ui.idle(300);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("后台弹出界面", text(toast.getView(), R.id.tv_permission_name));
        assertEquals(View.GONE, toast.getView().findViewById(R.id.rl_two_permission).getVisibility());
    }

    @Test
    public void vivoReturnWithOnlyLockScreenOffOffersTheLockScreenRetainPopup() {
        ShadowBuild.setBrand("vivo");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        android.app.AppOpsManager ops = (android.app.AppOpsManager) main.getSystemService(android.content.Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(10020, android.os.Process.myUid(), main.getPackageName(), 1);
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((android.app.ActivityManager) main.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the home page animates without end
        MainPageFragment home = new MainPageFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, home).commitNow();
        MainPageFragment.canShowRetainPopup = true;
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.b(2); // two speed-ups, not today
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torrafen.elf.bean.event.ShowPermissionGuideEvent());
        Ui.idle(100);
        PermissionGuideDialog guide = (PermissionGuideDialog) main.getSupportFragmentManager().findFragmentByTag("permissionGuideDialog");
        Ui.click(guide.getView().findViewById(R.id.bt_open));
        Ui.idle(300);
        controller.pause().resume();
        Ui.idle(100);

        assertTrue(android.text.TextUtils.isEmpty(android.support.v7.recyclerview.extensions.ListAdapter.iw.c.D()));
        assertFalse(android.text.TextUtils.isEmpty(android.support.v7.recyclerview.extensions.ListAdapter.iw.c.C()));
        AfterPermissionCheckDialogFragment retain = Ui.fragment(main, AfterPermissionCheckDialogFragment.class);
        Ui.click(retain.getView().findViewById(R.id.tv_cancel));
        com.zentetec.statistics.StatisticsAgent.Event no = null;
        for (com.zentetec.statistics.StatisticsAgent.Event e : com.zentetec.statistics.StatisticsAgent.getRecordedEvents()) {
            if (e.id.equals("permissionRetainPopupClickNo")) no = e;
        }
        assertEquals("lock_screen", no.params.get("permissionItem"));
    }

    @Test
    public void confirmAndCancelDialogsTellTheirCallerAndClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> told = new ArrayList<>();

        IfOpenPermissionDialog ifOpen = IfOpenPermissionDialog.markShown();
        ifOpen.setCallback(new IfOpenPermissionDialog.PermissionDialogCallback() {
            @Override public void onCancel() { told.add("ifOpen cancel"); }
            @Override public void onConfirm() { told.add("ifOpen confirm"); }
        });
        clickIn(main, ifOpen, R.id.tv_cancel);

        AfterPermissionCheckDialogFragment retain = AfterPermissionCheckDialogFragment.markShown();
        retain.markShownById(100);
        retain.setListener(new AfterPermissionCheckDialogFragment.PermissionDialogListener() {
            @Override public void onCancel() { told.add("retain cancel"); }
            @Override public void onConfirm() { told.add("retain confirm"); }
        });
        clickIn(main, retain, R.id.tv_ok);

        PermissionDescFragment desc = PermissionDescFragment.show(main);
        Ui.idle(100);
        // A second show while one is up hands back the same dialog.
        assertSame(desc, PermissionDescFragment.show(main));
        desc.setListener(new PermissionDescFragment.PermissionDescListener() {
            @Override public void onConfirm() { told.add("desc confirm"); }
            @Override public void onCancel() { told.add("desc cancel"); }
        });
        Ui.click(desc.getView().findViewById(R.id.tv_ok));
        Ui.idle(100);
        assertFalse(desc.isAdded());

        NotificationPermissionDialogFragment notification = new NotificationPermissionDialogFragment();
        clickIn(main, notification, R.id.tv_positive);
        Intent settings = Ui.next(main);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        assertEquals(java.util.Arrays.asList("ifOpen cancel", "retain confirm", "desc confirm"), told);
        assertFalse(ifOpen.isAdded());
        assertFalse(retain.isAdded());
        assertFalse(notification.isAdded());
    }

    @Test
    public void morePermissionsPageOpensSettingsAndLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiHomeFragment home = Ui.fragment(main, WifiHomeFragment.class);
        GetMorePromissionFragment page = new GetMorePromissionFragment();
        main.showFragment(home, page);
        Ui.idle(300);
        Ui.click(page.getView().findViewById(R.id.promission_open));
        Ui.idle(300);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Ui.next(main).getAction());
        assertNull(Ui.fragment(main, GetMorePromissionFragment.class));
    }

    @Test
    public void morePermissionsPageSoftwareAndTemperatureButtonsOpenTheirTools() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GetMorePromissionFragment page = new GetMorePromissionFragment();
        main.showFragment(Ui.fragment(main, WifiHomeFragment.class), page);
        Ui.idle(300);
        Ui.click(page.getView().findViewById(R.id.phone_software));
        assertEquals(AppManagerActivity.class.getName(), Ui.target(Ui.next(main)));
        // The cooling page's animations run without end: frames wait for the looper's clock.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Ui.click(page.getView().findViewById(R.id.turn_down_temperature));
        Ui.idle(300);
        assertNotNull(Ui.fragment(main, PhoneCoolingFragment.class));
    }

    @Test
    public void storageRequestScreenAsksOnceAndFinishesOnTheAnswerOrAtOnceWhenHeld() {
        Application app = RuntimeEnvironment.getApplication();
        Activity ask = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(ask.isFinishing());
        ask.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{-1});
        assertTrue(ask.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity held = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNull(shadowOf(held).getLastRequestedPermission());
        assertTrue(held.isFinishing());
    }

    private static void clickIn(MainActivity host, DialogFragment dialog, int id) {
        dialog.show(host.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        Ui.idle(100);
        Ui.click(dialog.getView().findViewById(id));
        Ui.idle(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
