package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.recyclerview.extensions.ListAdapter.style.StyleAdItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToCoinVideoAdActivity;
import com.to.tosdk.activity.view.ToRewardAdActivity;
import com.to.tosdk.activity.web.ToWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Job 30: the coin video and reward video pages, started with their static ad set as their caller does. */
@RunWith(RobolectricTestRunner.class)
public class CoinVideoTest {

    @Test
    public void videoPlaysAndOpeningTheInstalledAppEarnsTheCoins() throws Exception {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange, 200, "{\"code\":0}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StyleAdEntity entity = new StyleAdEntity();
        entity.g = "Video App";
        entity.k = server.url + "apk/video.apk";
        entity.l = server.url + "video/ad.mp4";
        entity.q = "com.example.video";
        StyleAdItem ad = new StyleAdItem();
        ad.entity = entity;
        ad.adSource = new com.tmsdk.module.ad.a_2();
        ToCoinVideoAdActivity.adInfo = ad;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToCoinVideoAdActivity.class)
                .putIntegerArrayListExtra("intent_key_coin_count", new ArrayList<>(Collections.singletonList(10)))
                .putExtra("intent_key_need_commit_coin", true);
        ToCoinVideoAdActivity page = Robolectric.buildActivity(ToCoinVideoAdActivity.class, intent).setup().get();

        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) page.videoPlayer).getChildAt(0));
        assertEquals(entity.l, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        LocalServer.Request shown = server.await("src=ads_stat", 5000);
        assertNotNull(shown);
        assertEquals("AD_DISPLAY", new JSONObject(shown.body).getString("stat_key"));

        // The bottom card's button walks through download, install and open.
        TextView action = (TextView) ((ViewGroup) page.coinBottomAdView).getChildAt(1);
        action.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        for (long id = 0; id < 5 && request == null; id++) request = downloads.getRequest(id);
        assertEquals(entity.k, shadowOf(request).getUri().toString());
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(100);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + entity.q)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", action.getText().toString());

        action.performClick();
        LocalServer.Request commit = server.await("tasks_upload", 5000);
        assertNotNull(commit);
        JSONObject body = new JSONObject(commit.body);
        assertEquals(10, body.getInt("amount"));
        assertEquals("VIDEO_INSTALL", body.getString("business_type"));
        String toast = null;
        for (int i = 0; i < 100 && !"成功领取10现金豆".equals(toast); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertEquals("成功领取10现金豆", toast);
        assertEquals("已领取", action.getText().toString());

        // With the coins taken and the video over, close leaves; a second tap before the page is
        // gone finds the ad already cleared.
        video.getOnCompletionListener().onCompletion(null);
        View close = page.findViewById(com.lib.tosdk.R.id.iv_close);
        close.performClick();
        close.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void rewardVideoCountsDownThenItsAdCardOpensTheLandingPage() throws Exception {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange, 200, "{\"code\":0}"));
        StyleAdEntity entity = new StyleAdEntity();
        entity.g = "Reward App";
        entity.j = server.url + "landing";
        entity.l = server.url + "video/reward.mp4";
        StyleAdItem ad = new StyleAdItem();
        ad.entity = entity;
        ad.adSource = new com.tmsdk.module.ad.a_2();
        ToRewardAdActivity.adHolder = ad;
        ToRewardAdActivity page = Robolectric.buildActivity(ToRewardAdActivity.class).setup().get();

        ShadowVideoView video = shadowOf(page.videoView);
        assertEquals(entity.l, video.getVideoURIString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(entity.l), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(entity.l);
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(View.VISIBLE, page.countDownView.getVisibility());
        assertEquals(View.GONE, page.centerView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.GONE, page.countDownView.getVisibility());
        assertEquals(View.VISIBLE, page.centerView.getVisibility());

        page.centerView.getChildAt(2).performClick();
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(entity.j, landing.getStringExtra("url"));
    }
}
