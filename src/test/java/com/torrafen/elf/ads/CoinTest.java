package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.recyclerview.extensions.ListAdapter.style.StyleAdItem;
import android.view.View;
import android.widget.TextView;

import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToCoinDownloadAdActivity;
import com.torrafen.elf.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** Job 30: the coin download page, started with its static ad list set as its caller does. */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {
    private static StyleAdEntity entity;

    private static ToCoinDownloadAdActivity openPage(LocalServer server) throws ReflectiveOperationException {
        // The double-tap guard keeps the last tap time in a static field, which outlives the
        // previous test while the phone's clock starts again: forget it.
        java.lang.reflect.Field lastTap = android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        entity = new StyleAdEntity();
        entity.f = "Coin App";
        entity.g = "try it";
        entity.k = server.url + "apk/coin.apk";
        entity.q = "com.example.coin";
        StyleAdItem item = new StyleAdItem();
        item.entity = entity;
        item.adSource = new com.tmsdk.module.ad.a_2();
        ToCoinDownloadAdActivity.adItems = new ArrayList<>(Collections.singletonList(item));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToCoinDownloadAdActivity.class)
                .putIntegerArrayListExtra("intent_key_coin_count", new ArrayList<>(Arrays.asList(10, 20, 30)))
                .putExtra("intent_key_need_commit_coin", true);
        ToCoinDownloadAdActivity page = Robolectric.buildActivity(ToCoinDownloadAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return page;
    }

    @Test
    public void downloadPageShowsTheAdReportsItAndDownloadsTheApp() throws Exception {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange, 200, "{\"code\":0}"));
        ToCoinDownloadAdActivity page = openPage(server);

        LocalServer.Request shown = server.await("src=ads_stat", 5000);
        assertNotNull(shown);
        assertEquals("AD_SHOW_COIN_DOWNLOAD_PAGE", new JSONObject(shown.body).getString("stat_key"));
        TextView title = page.findViewById(R.id.tv_ad_title);
        assertEquals("Coin App", title.getText().toString());

        page.findViewById(R.id.ll_step_1_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = null;
        for (long id = 0; id < 5 && request == null; id++) request = shadow.getRequest(id);
        assertEquals(entity.k, shadowOf(request).getUri().toString());
        boolean clicked = false;
        for (int i = 0; i < 50 && !clicked; i++) {
            for (LocalServer.Request r : server.requests()) clicked |= r.body.contains("AD_CLICK");
            if (!clicked) Thread.sleep(50);
        }
        assertTrue(clicked);
    }

    @Test
    public void installEarnsTheDownloadRewardAndAFailedCommitIsSentOnceMore() throws Exception {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange,
                request.uri.contains("tasks_upload") ? 500 : 200, "{\"code\":0}"));
        ToCoinDownloadAdActivity page = openPage(server);
        page.findViewById(R.id.ll_step_1_action).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        for (long id = 0; id < 5 && request == null; id++) request = downloads.getRequest(id);
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(100);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + entity.q)));
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<JSONObject> commits = new ArrayList<>();
        for (int i = 0; i < 100 && commits.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            commits.clear();
            for (LocalServer.Request r : server.requests()) if (r.uri.contains("tasks_upload")) commits.add(new JSONObject(r.body));
        }
        assertEquals(2, commits.size());
        assertEquals(10, commits.get(0).getInt("amount"));
        assertEquals(commits.get(0).getString("business_type"), commits.get(1).getString("business_type"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("领取失败，请检查网络", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, commits.size());
    }

    @Test
    public void twoQuickTapsOnBackCloseThePage() throws Exception {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange, 200, "{\"code\":0}"));
        ToCoinDownloadAdActivity page = openPage(server);
        View back = page.findViewById(R.id.iv_back);
        back.performClick();
        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
