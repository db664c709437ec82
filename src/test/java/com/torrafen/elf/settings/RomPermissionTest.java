package com.torrafen.elf.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.recyclerview.extensions.ListAdapter.accessibility.AccessibilityBridge;
import android.support.v7.recyclerview.extensions.ListAdapter.accessibility.PermissionConfig;
import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;
import android.support.v7.recyclerview.extensions.ListAdapter.onekey.RepairController;
import android.support.v7.recyclerview.extensions.ListAdapter.onekey.RepairPresenter;
import android.support.v7.recyclerview.extensions.ListAdapter.onekey.RepairView;
import android.support.v7.recyclerview.extensions.ListAdapter.repair.RepairStatus;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.activity.PermissionManager;
import com.test.rommatch.util.PermissionUtil;
import com.torrafen.elf.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** Job 22: the ROM permission list and its fix, the ROM guide, and the one-key repair. */
@RunWith(RobolectricTestRunner.class)
public class RomPermissionTest {

    @org.junit.Before
    public void startedApp() {
        Ui.agreedAndStarted();
    }

    @Test
    public void permissionListShowsWhatIsOffOpensItsSettingAndClosesWithTrueOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionUtil.startPermissionList(main, "clickhomeEMark", "");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PermissionListActivity.class.getName(), Ui.target(started.intent));
        assertEquals(100, started.requestCode);

        ActivityController<PermissionListActivity> list = Robolectric.buildActivity(PermissionListActivity.class, started.intent).setup();
        View screen = list.get().getWindow().getDecorView();
        List<String> texts = Ui.texts(screen);
        assertTrue(texts.toString(), texts.contains("clickhomeEMark"));
        assertTrue(texts.toString(), texts.contains("(悬浮窗) 红包领取提示"));
        assertTrue(texts.toString(), texts.contains("去开启"));

        click(screen, "一键修复");
        Intent setting = Ui.next(list.get());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, setting.getAction());
        assertEquals("package:" + app.getPackageName(), setting.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        list.pause().resume();
        assertTrue(list.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
        assertTrue(shadowOf(list.get()).getResultIntent().getBooleanExtra("data1", false));
    }

    @Test
    public void permissionStatesCoverTheItemsEachRomHas() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionUtil.getTitle();
        assertEquals(new TreeSet<>(Arrays.asList(1)), new TreeSet<>(PermissionUtil.checkPermissionStates(app).keySet()));
        assertFalse(PermissionUtil.checkPermissionStates(app).get(1));
        ShadowBuild.setBrand("OPPO");
        assertEquals(new TreeSet<>(Arrays.asList(1, 3)), new TreeSet<>(PermissionUtil.checkPermissionStates(app).keySet()));
        assertEquals(2, PermissionUtil.getSpecialPermissionItems().size());
        ShadowBuild.setBrand("vivo");
        assertEquals(new TreeSet<>(Arrays.asList(1, 3, 32, 100)), new TreeSet<>(PermissionUtil.checkPermissionStates(app).keySet()));
        ShadowBuild.setBrand("Xiaomi");
        assertEquals(4, PermissionUtil.getSpecialPermissionItems().size());
        assertEquals(new TreeSet<>(Arrays.asList(1, 3, 32, 100)), new TreeSet<>(PermissionUtil.checkPermissionStates(app).keySet()));
        // Self-start has no system check: it stays off until the user confirms it.
        assertFalse(PermissionUtil.checkPermissionStates(app).get(3));
    }

    @Test
    public void romGuideShowsTheNamedPermissionAndIgnoresUnknownCodes() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionGuideActivity.showGuide(11, app);
        assertNull(shadowOf(app).getNextStartedActivity());

        PermissionGuideActivity.showGuide(100, app);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), Ui.target(guide));
        Activity screen = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        assertEquals("后台弹出界面", ((TextView) screen.findViewById(R.id.tv_permission_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_one_permission).getVisibility());
        // A tap anywhere on the guide closes it.
        ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneKeyRepairListsStepsOpensTheFirstFailingOneAndMarksFixedOnesDone() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionManager.getInstance().init(app, new ArrayList<>());
        PermissionConfig config = new PermissionConfig("generic");
        config.matchedItems.add(new StepBean(1, "悬浮窗"));
        config.matchedItems.add(new StepBean(3, "自启动"));
        RepairController controller = RepairController.getInstance(app);
        controller.reset();
        controller = RepairController.getInstance(app);
        controller.setRepairInfo(new AccessibilityBridge(config));

        LinearLayout root = new LinearLayout(app);
        RecyclerView rows = new RecyclerView(app);
        rows.setId(R.id.permission_need_recycler);
        TextView repair = new TextView(app);
        repair.setId(R.id.one_repair);
        root.addView(rows);
        root.addView(repair);
        RepairPresenter presenter = new RepairPresenter(app, 1);
        presenter.setRootView(root);
        List<String> told = new ArrayList<>();
        presenter.setListener(new RepairView.RepairListener() {
            @Override public void onRepair() {
                told.add("repair");
                PermissionManager.getInstance().showDialog(null, null);
            }
            @Override public void onFinish(boolean success) { told.add("finish"); }
            @Override public void onItemClick(RepairStatus view, int position) { }
        });
        presenter.start(1);
        controller.setCallback(presenter);
        layout(root);
        // Overlay, self-start, and the overlay row that type 1 adds while overlay is off.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("去修复", "去修复", "去修复"), states(rows));

        repair.performClick();
        assertEquals("正在修复中", repair.getText().toString());
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, first.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        repair.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        layout(root);
        assertEquals("已修复", states(rows).get(0));
        assertEquals("去修复", states(rows).get(1));
        assertEquals(Arrays.asList("repair", "repair"), told);
        controller.reset();
        assertTrue(controller.isIdle());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static List<String> states(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = Ui.texts(rows.getChildAt(i));
            out.add(texts.get(texts.size() - 1));
        }
        return out;
    }

    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
