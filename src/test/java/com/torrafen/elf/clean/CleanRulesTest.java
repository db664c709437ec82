package com.torrafen.elf.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.recyclerview.extensions.ListAdapter.iw.c;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvono.util.ByteFormatUtil;
import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.activity.MainActivity;
import com.torrafen.elf.mvp.view.fragment.DeepCleanFragment;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.GarbageCleaningFragment;
import com.torrafen.elf.mvp.view.fragment.VideoCleanFragment;
import com.torrafen.elf.mvp.view.fragment.WXCleanerFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** The rules the clean jobs rest on: the 20-minute "already clean" rule, sizes, a second scan. */
@RunWith(RobolectricTestRunner.class)
public class CleanRulesTest {
    private static final long MINUTE = 60 * 1000L;

    /** Within 20 minutes of a clean each job goes straight to its "already clean" result. */
    @Test
    public void cleanWithinTwentyMinutesShowsAlreadyClean() {
        long now = System.currentTimeMillis();
        c.a(now - 19 * MINUTE); // junk
        c.f(now - 5 * MINUTE); // deep
        c.j(now - MINUTE); // WeChat
        c.sp().edit().putLong("video_clean_time", now - 10 * MINUTE).apply();
        MainActivity main = CleanHost.main();
        String[] expected = {"手机已清理干净", "手机已清理干净", "微信垃圾已清理", "垃圾已清理干净"};
        Fragment[] pages = {GarbageCleaningFragment.newInstanceWithEntrance("HomePageBtn", false, 0L),
                DeepCleanFragment.newInstance(false, "HomePageBtn"), WXCleanerFragment.newInstance(),
                VideoCleanFragment.newInstance()};
        for (int i = 0; i < pages.length; i++) {
            while (main.getSupportFragmentManager().popBackStackImmediate()) {
                // back to the home page
            }
            CleanHost.open(main, pages[i]);
            CleanHost.idle(1000);
            assertTrue(pages[i].toString(), CleanHost.shown(main, FinishCleanFragment2.class) != null);
            String shown = CleanHost.screen(main);
            assertTrue(shown, shown.contains(expected[i]));
            assertFalse(shown, shown.contains("清理了"));
        }
    }

    /** Without storage access the junk page asks for it, and scans once the user allows it. */
    @Test
    public void withoutStorageAccessTheJunkPageAsksThenScans() throws Exception {
        CleanHost.junk("Android/data/com.gone.app/files/left.bin", 300 * 1024);
        MainActivity main = CleanHost.main();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GarbageCleaningFragment page = CleanHost.open(main,
                GarbageCleaningFragment.newInstanceWithEntrance("HomePageBtn", false, 0L));
        View ask = page.getView().findViewById(R.id.rl_permission_layout);
        assertEquals(View.VISIBLE, ask.getVisibility());

        page.getView().findViewById(R.id.promission_open).performClick();
        CleanHost.idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        app.grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        CleanHost.idle(100);
        assertEquals(View.GONE, ask.getVisibility());
        TextView clean = page.getView().findViewById(R.id.tv_clean);
        assertTrue(CleanHost.waitFor(() -> clean.getText().toString().startsWith("清理"), 20));
    }

    /** The engine's 8-second fallback (a real-time timer) adds nothing once the scan has reported. */
    @Test
    public void junkListStaysAsScannedAfterTheEngineTimeout() throws Exception {
        CleanHost.junk("Android/data/com.gone.app/files/left.bin", 300 * 1024);
        MainActivity main = CleanHost.main();
        GarbageCleaningFragment page = CleanHost.open(main,
                GarbageCleaningFragment.newInstanceWithEntrance("HomePageBtn", false, 0L));
        TextView clean = page.getView().findViewById(R.id.tv_clean);
        assertTrue(CleanHost.waitFor(() -> clean.getText().toString().startsWith("清理"), 20));
        Thread.sleep(9000);
        CleanHost.idle(500);
        ViewGroup box = page.getView().findViewById(R.id.container);
        String rows = CleanHost.rows((RecyclerView) box.getChildAt(0));
        assertEquals(rows, rows.indexOf("com.gone.app"), rows.lastIndexOf("com.gone.app"));
        assertTrue(rows, rows.contains("残留文件 300.0KB"));
    }

    @Test
    public void sizesAreShownInStepsOf1024() {
        assertEquals("0.0B", ByteFormatUtil.formatSize(0));
        assertEquals("1023.0B", ByteFormatUtil.formatSize(1023));
        assertEquals("1.0KB", ByteFormatUtil.formatSize(1024));
        assertEquals("1.5KB", ByteFormatUtil.formatSize(1536));
        assertEquals("300.00KB", ByteFormatUtil.getPrintSize(300 * 1024));
        assertEquals("2.5", ByteFormatUtil.formatSizeValue(2.5 * 1024 * 1024 * 1024));
        assertEquals("GB", ByteFormatUtil.formatSizeUnit(2.5 * 1024 * 1024 * 1024));
    }

    /** A second deep clean in the same run (the engine re-measures its kept list) finds new junk too. */
    @Test
    public void secondDeepScanInTheSameRunFinishes() throws Exception {
        CleanHost.junk("Download/old_game.apk", 200 * 1024);
        MainActivity main = CleanHost.main();
        DeepCleanFragment first = CleanHost.open(main, DeepCleanFragment.newInstance(false, "HomePageBtn"));
        TextView firstButton = first.getView().findViewById(R.id.tv_clean);
        assertTrue(CleanHost.waitFor(() -> firstButton.getText().toString().startsWith("清理"), 20));
        CleanHost.idle(2000);
        first.getView().findViewById(R.id.rl_bottom).performClick();
        assertTrue(CleanHost.waitFor(() -> CleanHost.shown(main, FinishCleanFragment2.class) != null, 10));

        c.f(System.currentTimeMillis() - 21 * MINUTE);
        CleanHost.junk("Download/new_game.apk", 100 * 1024);
        DeepCleanFragment second = CleanHost.open(main, DeepCleanFragment.newInstance(false, "HomePageBtn"));
        TextView secondButton = second.getView().findViewById(R.id.tv_clean);
        assertTrue(CleanHost.waitFor(() -> secondButton.getText().toString().startsWith("清理"), 20));
        ViewGroup box = second.getView().findViewById(R.id.container);
        String rows = CleanHost.rows((RecyclerView) box.getChildAt(0));
        assertTrue(rows, rows.contains("new_game.apk 100.00KB"));
    }
}
