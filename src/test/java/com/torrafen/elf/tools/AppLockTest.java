package com.torrafen.elf.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.recyclerview.extensions.ListAdapter.clean.AppLockManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrafen.elf.Phone;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.AppLockCheckPasswordFragment;
import com.torrafen.elf.mvp.view.fragment.AppLockFragment;
import com.torrafen.elf.mvp.view.fragment.AppLockRecommendFragment;
import com.torrafen.elf.mvp.view.fragment.AppLockSetPasswordFragment;
import com.torrafen.elf.service.AppLockService;
import com.torrafen.elf.settings.InstallPopupsTest;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Jobs 10 and 11: app lock set-up, unlock, manage, turn off, and the lock over a locked app. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Before
    public void freshLock() {
        // The manager is a process-wide singleton; each test starts as a fresh install would.
        AppLockManager.getInstance().reset();
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        launcherApp("com.example.chat", "Chat");
        launcherApp("com.example.bank", "Bank");
        launcherApp("com.example.album", "Album");
    }

    private static void launcherApp(String pkg, String label) {
        SpeedUpTest.install(pkg, label, false);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    private static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static <T> T top(MainActivity main, Class<T> type) {
        Screens.settle();
        T top = Screens.shown(main, type);
        assertTrue(String.valueOf(main.getSupportFragmentManager().getFragments()), top != null);
        return top;
    }

    @After
    public void closePages() {
        Screens.close();
    }

    @Test
    public void pickAppsAndSetGestureTwiceThenLockListShowsThem() {
        MainActivity main = Screens.main();
        Screens.show(main, AppLockFragment.attachPresenters(), 1500);
        AppLockRecommendFragment pick = top(main, AppLockRecommendFragment.class);
        RecyclerView list = pick.getView().findViewById(R.id.rv_app_list);
        assertEquals(java.util.Arrays.asList("Album", "Bank", "Chat"), Screens.rows(list));
        Screens.tap(pick.getView().findViewById(R.id.btn_lock_up));
        assertEquals("请选择要加锁的应用", ShadowToast.getTextOfLatestToast());
        tapRow(list, "Chat");
        tapRow(list, "Bank");
        Screens.tap(pick.getView().findViewById(R.id.btn_lock_up));
        Screens.idle(500);

        AppLockSetPasswordFragment set = top(main, AppLockSetPasswordFragment.class);
        View pad = set.getView().findViewById(R.id.lock_view);
        Screens.draw(pad, 1, 2, 3, 6);
        assertTrue(AppLockManager.getInstance().hasNoPassword());
        Screens.draw(pad, 1, 2, 3, 6);
        Screens.idle(1000);

        assertFalse(AppLockManager.getInstance().hasNoPassword());
        assertTrue(AppLockManager.getInstance().checkPassword("1236"));
        AppLockFragment lock = top(main, AppLockFragment.class);
        assertTrue(Phone.texts(lock.getView()).containsAll(java.util.Arrays.asList("Chat", "Bank", "Album")));
        assertTrue(AppLockManager.getInstance().isAppLocked("com.example.chat"));
        assertTrue(AppLockManager.getInstance().isAppLocked("com.example.bank"));
        assertFalse(AppLockManager.getInstance().isAppLocked("com.example.album"));
    }

    @Test
    public void titleCountsTheRowsTicked() {
        MainActivity main = Screens.main();
        Screens.show(main, AppLockFragment.attachPresenters(), 1500);
        AppLockRecommendFragment pick = top(main, AppLockRecommendFragment.class);
        RecyclerView list = pick.getView().findViewById(R.id.rv_app_list);
        TextView title = pick.getView().findViewById(R.id.tv_recommend_title);
        assertEquals("推荐加锁0个应用", title.getText().toString());
        tapRow(list, "Chat");
        tapRow(list, "Bank");
        assertEquals("推荐加锁2个应用", title.getText().toString());
        tapRow(list, "Chat");
        assertEquals("推荐加锁1个应用", title.getText().toString());
    }

    @Test
    public void lockedAppInFrontIsCoveredUntilTheGestureIsDrawn() {
        AppLockManager.getInstance().setPassword("1236");
        AppLockManager.getInstance().setLockedPackages(java.util.Collections.singleton("com.example.bank"));
        Context context = RuntimeEnvironment.getApplication();
        ShadowUsageStatsManager usage = Shadow.extract(context.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent("com.example.bank", ShadowSystem.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        Robolectric.buildService(AppLockService.class, new Intent(context, AppLockService.class)).create().startCommand(0, 1);
        Screens.idle(1500);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, overlays.size());
        View lock = overlays.get(0);
        assertEquals("Bank", ((TextView) lock.findViewById(R.id.tv_name)).getText().toString());

        Screens.draw(lock.findViewById(R.id.lock_view), 1, 2, 3);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        Screens.idle(1000);
        Screens.draw(lock.findViewById(R.id.lock_view), 1, 2, 3, 6);
        Screens.idle(1500);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().isEmpty());
    }

    @Test
    public void unlockManageAndTurnOff() {
        AppLockManager.getInstance().setPassword("1236");
        AppLockManager.getInstance().setLockedPackages(java.util.Collections.singleton("com.example.bank"));
        MainActivity main = Screens.main();
        Screens.show(main, AppLockFragment.attachPresenters(), 1500);
        AppLockCheckPasswordFragment check = top(main, AppLockCheckPasswordFragment.class);
        Screens.draw(check.getView().findViewById(R.id.lock_view), 7, 8, 9, 6);
        Screens.idle(1000);
        top(main, AppLockCheckPasswordFragment.class);
        Screens.draw(check.getView().findViewById(R.id.lock_view), 1, 2, 3, 6);
        Screens.idle(1500);

        AppLockFragment manage = top(main, AppLockFragment.class);
        RecyclerView list = manage.getView().findViewById(R.id.rv_app_list);
        // Locked apps come first, then the rest by first letter.
        assertEquals(java.util.Arrays.asList("Bank", "Album", "Chat"), Screens.rows(list));
        // An app installed meanwhile joins the list.
        launcherApp("com.example.drive", "Drive");
        InstallPopupsTest.allowUninstallPopups(RuntimeEnvironment.getApplication());
        InstallPopupsTest.deliver(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.drive")));
        Screens.idle(500);
        assertEquals(java.util.Arrays.asList("Bank", "Album", "Chat", "Drive"), Screens.rows(list));
        tapRow(list, "Chat");
        main.onBackPressed();
        Screens.idle(500);
        assertTrue(AppLockManager.getInstance().isAppLocked("com.example.chat"));
        assertTrue(AppLockManager.getInstance().isAppLocked("com.example.bank"));

        Screens.show(main, AppLockFragment.attachPresenters(), 1500);
        check = top(main, AppLockCheckPasswordFragment.class);
        Screens.draw(check.getView().findViewById(R.id.lock_view), 1, 2, 3, 6);
        Screens.idle(1500);
        manage = top(main, AppLockFragment.class);
        Screens.tap(manage.getView().findViewById(R.id.iv_setting));
        Screens.idle(500);
        Screens.tap(manage.getView().findViewById(R.id.btn_close_app_lock));
        Screens.idle(1000);
        AppLockCheckPasswordFragment off = top(main, AppLockCheckPasswordFragment.class);
        Screens.draw(off.getView().findViewById(R.id.lock_view), 1, 2, 3, 6);
        Screens.idle(1500);
        assertTrue(AppLockManager.getInstance().hasNoPassword());
        assertFalse(AppLockManager.getInstance().isAppLocked("com.example.bank"));
    }

    @Test
    public void gestureTooShortOrNotRepeatedIsRefusedAndNothingSaved() {
        MainActivity main = Screens.main();
        AppLockSetPasswordFragment set = Screens.show(main, AppLockSetPasswordFragment.newInstance(), 500);
        View pad = set.getView().findViewById(R.id.lock_view);
        View again = set.getView().findViewById(R.id.tv_password_desc);

        Screens.draw(pad, 1, 2, 3);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        assertTrue(again.getVisibility() != View.VISIBLE);
        Screens.idle(700);

        Screens.draw(pad, 1, 2, 3, 6);
        assertEquals(View.VISIBLE, again.getVisibility());
        Screens.draw(pad, 1, 2, 3, 6, 9);
        assertEquals("两次绘制的图案不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
        assertTrue(AppLockManager.getInstance().hasNoPassword());
        assertTrue(Screens.shown(main, AppLockSetPasswordFragment.class) != null);
        Screens.idle(700);

        Screens.draw(pad, 1, 2, 3, 6);
        Screens.idle(500);
        assertTrue(AppLockManager.getInstance().checkPassword("1236"));
    }
}
