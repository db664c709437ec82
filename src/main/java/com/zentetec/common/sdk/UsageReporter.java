package com.zentetec.common.sdk;

import com.zentetec.common.util.PrefsStore;
import com.zentetec.common.util.SceneStatistics;

/**
 * Reports how long the app has been in use, with the user's activation type.
 */
final class UsageReporter {

    private final SdkManager manager;
    private final int type;

    UsageReporter(SdkManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    void report() {
        manager.updateElapsedTime();
        long totalUse = PrefsStore.getInstance().getLong(SdkManager.KEY_TOTAL_USE_TIME, 0L);
        new SceneStatistics.AdStatisticBuilder()
                .addKeyValue("usage_type", String.valueOf(type))
                .addKeyValue("first_use_time", String.valueOf(manager.getFirstUseTime()))
                .addKeyValue("total_use_seconds", String.valueOf(totalUse / 1000L))
                .statistic("sdk_usage");
    }
}
