// Stand-in for ByteDance crash monitoring: holds the init context, base parameters, custom data sources and custom parameters.
package com.bytedance.tea.crash;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class h {
    private static final h INSTANCE = new h();

    private Context context;
    private d params;
    private final List<f> customData = new CopyOnWriteArrayList<>();
    private final Map<String, String> customParams = new HashMap<>();

    private h() {
    }

    public static void a(Context context, d params) {
        INSTANCE.context = context;
        INSTANCE.params = params;
    }

    public static h b() {
        return INSTANCE;
    }

    public void a(f data) {
        if (data != null) {
            customData.add(data);
        }
    }

    public synchronized void a(Map<? extends String, ? extends String> map) {
        customParams.putAll(map);
    }
}
