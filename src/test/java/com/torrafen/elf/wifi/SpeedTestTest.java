package com.torrafen.elf.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrafen.elf.R;
import com.torrafen.elf.mvp.view.fragment.FinishCleanFragment2;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment;
import com.torrafen.elf.mvp.view.fragment.NetSpeedTestFragment2;
import com.torrafen.elf.mvp.view.fragment.WifiHomeFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the speed test page and the home dashboard, measured against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        System.clearProperty("elf.speedtest.url");
    }

    private static TextView text(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    /** Taps the speed-test tile on the Wi-Fi home and returns the page that it opens. */
    private static View openTilePage(FragmentActivity main) {
        RecyclerView tiles = WifiWorld.find(main, WifiHomeFragment.class).getView().findViewById(R.id.rvFunctionList);
        tiles.findViewById(R.id.iv_net_speed_test_bg).performClick();
        WifiWorld.idle(500);
        return WifiWorld.find(main, NetSpeedTestFragment.class).getView();
    }

    @Test
    public void dashboardOnHomeShowsSpeedOfLocalDownload() throws Exception {
        WifiWorld.connected("HomeNet");
        try (SpeedServer server = new SpeedServer(64L << 20)) {
            FragmentActivity main = WifiWorld.main();
            View dash = WifiWorld.find(main, NetSpeedTestFragment2.class).getView();
            dash.findViewById(R.id.iv_bg_dashboard).performClick();
            // the dial shows the speed of each sample of at least 1.1 s
            WifiWorld.runUntil(() -> !"0.00".equals(text(dash, R.id.tv_speed_show).getText().toString()), 10000);

            assertEquals("正在测速", text(dash, R.id.tv_status_progress).getText().toString());
            assertEquals(1, server.requests.get());
            assertEquals("bytes=0-", server.range);
            double shown = Double.parseDouble(text(dash, R.id.tv_speed_show).getText().toString());
            assertTrue("speed " + shown, shown > 0);
            String unit = text(dash, R.id.tv_speed_show_unit).getText().toString();
            assertTrue(unit, unit.equals("K/s") || unit.equals("M/s"));
        }
    }

    @Test
    public void speedTestTileMeasuresDownloadThenShowsUploadAndFinishes() throws Exception {
        WifiWorld.connected("HomeNet");
        try (SpeedServer server = new SpeedServer(64L << 20)) {
            FragmentActivity main = WifiWorld.main();
            View root = openTilePage(main);
            WifiWorld.runUntil(() -> "测速完成".equals(text(root, R.id.tv_test_speed).getText().toString()), 25000);

            assertEquals("测速完成", text(root, R.id.tv_test_speed).getText().toString());
            assertEquals(1, server.requests.get());
            String down = text(root, R.id.tv_download_speed).getText().toString();
            assertTrue(down, down.matches("[0-9.]+[KMG]?B?/S") && !down.startsWith("0"));
            String up = text(root, R.id.tv_upload_speed).getText().toString();
            assertTrue(up, up.matches("[0-9.]+[KM]B/s"));
            // then the result page, after the interstitial
            WifiWorld.runUntil(() -> WifiWorld.find(main, FinishCleanFragment2.class) != null, 5000);
            assertTrue(WifiWorld.find(main, FinishCleanFragment2.class) != null);
        }
    }

    @Test
    public void leavingTheTilePageDuringTheDownloadStopsIt() throws Exception {
        // a callback that throws on the main thread ends up here (on a phone: the app dies)
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        WifiWorld.connected("HomeNet");
        try (SpeedServer server = new SpeedServer(64L << 20)) {
            FragmentActivity main = WifiWorld.main();
            View root = openTilePage(main);
            WifiWorld.runUntil(() -> server.sent.get() > 0, 10000);
            assertEquals("正在测试下载速度...", text(root, R.id.tv_status_progress).getText().toString());

            root.findViewById(R.id.iv_back).performClick();
            WifiWorld.runUntil(() -> false, 2000);
            assertNull(WifiWorld.find(main, NetSpeedTestFragment.class));
            assertTrue("crashed: " + crashes.stream().findFirst().map(Throwable::getCause).orElse(null), crashes.isEmpty());
            long sent = server.sent.get();
            WifiWorld.runUntil(() -> false, 1000);
            assertEquals(sent, server.sent.get());
        }
    }

    @Test
    public void shortFileEndsTheDashboardRunAndLeadsTheTilePageToUpload() throws Exception {
        WifiWorld.connected("HomeNet");
        // 256 KB arrive in well under the 1.1 s of one sample window
        try (SpeedServer server = new SpeedServer(256 << 10)) {
            FragmentActivity main = WifiWorld.main();
            View dash = WifiWorld.find(main, NetSpeedTestFragment2.class).getView();
            dash.findViewById(R.id.iv_bg_dashboard).performClick();
            WifiWorld.runUntil(() -> !"正在测速".equals(text(dash, R.id.tv_status_progress).getText().toString()), 5000);
            assertEquals("当前速度", text(dash, R.id.tv_status_progress).getText().toString());
            // the next tap measures again
            dash.findViewById(R.id.iv_bg_dashboard).performClick();
            assertEquals("正在测速", text(dash, R.id.tv_status_progress).getText().toString());
            WifiWorld.runUntil(() -> !"正在测速".equals(text(dash, R.id.tv_status_progress).getText().toString()), 5000);
            assertEquals(2, server.requests.get());

            View root = openTilePage(main);
            WifiWorld.runUntil(() -> "测速完成".equals(text(root, R.id.tv_test_speed).getText().toString()), 15000);
            assertEquals("测速完成", text(root, R.id.tv_test_speed).getText().toString());
            assertEquals(3, server.requests.get());
        }
    }

    @Test
    public void unreachableServerEndsDashboardTestWithUnstableNetworkMessage() throws Exception {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        WifiWorld.connected("HomeNet");
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("elf.speedtest.url", "http://127.0.0.1:" + closedPort + "/test.apk");
        FragmentActivity main = WifiWorld.main();
        View dash = WifiWorld.find(main, NetSpeedTestFragment2.class).getView();
        dash.findViewById(R.id.iv_bg_dashboard).performClick();
        // the download retries three times, after 3, 6 and 9 s, before it gives up
        for (int i = 0; i < 40 && !"网络不稳定,请稍后重试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            WifiWorld.runUntil(() -> false, 100);
            time.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        assertEquals("网络不稳定,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("点击测速", text(dash, R.id.tv_status_progress).getText().toString());
        assertEquals("0.00", text(dash, R.id.tv_speed_show).getText().toString());
    }
}
