package com.torrafen.elf.ads;

import android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2;

import java.util.Map;

/** Serves remote configs from the local server and lets the app's config manager fetch them. */
final class Configs {
    private Configs() {
    }

    /** Answers config_id=N with the JSON given for N ("{}" for others). */
    static LocalServer serve(final Map<Integer, String> configs) {
        LocalServer server = LocalServer.get();
        server.answer((exchange, request) -> {
            String json = "{}";
            for (Map.Entry<Integer, String> e : configs.entrySet()) {
                if (request.uri.contains("config_id=" + e.getKey())) json = e.getValue();
            }
            LocalServer.send(exchange, 200, json);
        });
        return server;
    }

    /** The config JSON of one group with one item. */
    static String group(String itemJson) {
        return "{\"\":[" + itemJson + "]}";
    }

    /** Fetches the given configs through fm.b_2 as SdkManager.init has it do, and waits until they are stored. */
    static void load(Map<Integer, String> configs) throws InterruptedException {
        LocalServer server = serve(configs);
        int[] ids = new int[configs.size()];
        int i = 0;
        for (int id : configs.keySet()) ids[i++] = id;
        waitIdle();
        b_2.a().a(server.url, 1, ids);
        for (int id : ids) {
            if (server.await("config_id=" + id, 5000) == null) throw new AssertionError("config " + id + " not fetched");
        }
        android.content.SharedPreferences sp = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("elf_remote_config", 0);
        for (int id : ids) {
            for (int n = 0; n < 100 && !configs.get(id).equals(sp.getString("config_" + id, null)); n++) Thread.sleep(50);
        }
        waitIdle();
    }

    /** Waits until the config manager's background fetch has ended. */
    static void waitIdle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            java.lang.reflect.Field f;
            try {
                f = b_2.class.getDeclaredField("refreshing");
                f.setAccessible(true);
                if (!f.getBoolean(b_2.a())) return;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Thread.sleep(50);
        }
    }
}
