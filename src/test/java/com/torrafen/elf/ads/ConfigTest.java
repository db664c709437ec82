package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2;

import com.zentetec.common.sdk.SdkConfig2;
import com.zentetec.common.sdk.SdkManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: remote config fetched by SdkManager.init from the config server, cached by fm.b_2, refreshed when stale. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private static final String FEATURES = Configs.group("{\"baidu_tab_open\":1,\"ks_tab_open\":1,\"check_switch\":0}");

    @Test
    public void sdkInitFetchesConfigsAndFeatureSwitchesReadThem() throws Exception {
        Map<Integer, String> configs = new HashMap<>();
        configs.put(139, FEATURES);
        LocalServer server = Configs.serve(configs);
        Configs.waitIdle();
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.init(app, new SdkConfig2().setBaseUrl(server.url).setAppKey(app.getPackageName())
                .setAppName("elf").setAppId(7).setFourthConfigId(139));

        LocalServer.Request request = server.await("config_id=139", 5000);
        assertNotNull(request);
        assertTrue(request.uri, request.uri.contains("app_id=7"));
        assertNotNull(server.await("config_id=178", 5000));
        Configs.waitIdle();
        assertTrue(a_2.f());
        assertTrue(a_2.e());
        assertFalse(a_2.c());
    }

    @Test
    public void prefetchStoresEveryConfigOfOneResponse() throws Exception {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange, 200,
                request.uri.contains("config_id=") ? "{}" : "{\"139\":" + Configs.group("{\"baidu_tab_open\":1}") + "}"));
        Configs.waitIdle();
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.init(app, new SdkConfig2().setBaseUrl(server.url).setAppKey(app.getPackageName())
                .setAppName("elf").setAppId(7).setPrefetchUrl(server.url));
        for (int i = 0; i < 100 && !(a_2.f() && !a_2.e()); i++) Thread.sleep(50);
        assertTrue(a_2.f());
        assertFalse(a_2.e());
    }

    @Test
    public void configsAreFetchedAgainOnlyAfterAnHour() throws Exception {
        Map<Integer, String> configs = new HashMap<>();
        configs.put(126, Configs.group("{\"switch\":1,\"url\":\"http://127.0.0.1/a\"}"));
        configs.put(139, FEATURES);
        Configs.load(configs);
        LocalServer server = LocalServer.get();

        server.answer((exchange, request) -> LocalServer.send(exchange, 200, FEATURES));
        b_2.a().c();
        Configs.waitIdle();
        assertTrue(server.requests().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        b_2.a().c();
        assertNotNull(server.await("config_id=139", 5000));
        Configs.waitIdle();
        assertNotNull(server.await("config_id=126", 5000));
        assertEquals(2, server.requests().size());
    }

    @Test
    public void failedFetchKeepsTheCachedConfig() throws Exception {
        Map<Integer, String> configs = new HashMap<>();
        configs.put(139, FEATURES);
        Configs.load(configs);
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> LocalServer.send(exchange, 500, "down"));
        b_2.a().a(server.url, 1, new int[]{139});
        assertNotNull(server.await("config_id=139", 5000));
        Configs.waitIdle();
        assertTrue(a_2.f());
        assertNull(b_2.a().a(140, android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.class));
    }
}
