/*
 * Keeps four AdStats buckets (video and download, each for the production and test server), loaded
 * once from SharedPreferences in the private constructor. The single instance lives in
 * InstanceHolder. statsFor picks the bucket for an ad type and the current DebugConfig.testServer
 * flag. Counters changed on that object are saved only when flushStats is later called with an
 * adType that maps to the same bucket. flushStats also logs a summary of all four buckets.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.stats;

import android.support.v7.recyclerview.extensions.ListAdapter.core.AppContext;
import android.support.v7.recyclerview.extensions.ListAdapter.config.DebugConfig;
import android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Preferences;

import app.sdk.ad.model.AdTypeIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatCollector {

    /**
     * The JVM creates the instance on first access to this holder and initializes the class only
     * once.
     */
    public static final class InstanceHolder {
        public static final StatCollector instance = new StatCollector();
    }

    public Preferences prefs = Preferences.get("to_sdk_data_collector_name");

    public AdStats videoStats;
    public AdStats testVideoStats;
    public AdStats downloadStats;
    public AdStats testDownloadStats;

    /**
     * A missing key reads as an empty string, and fromJson turns that into a bucket with zero
     * counters.
     */
    private StatCollector() {
        String videoStats = prefs.sharedPreferences.getString("to_sdk_video_ad_stat_data", "");
        String testVideoStats = prefs.sharedPreferences.getString("to_sdk_test_video_ad_stat_data", "");
        String downloadStats = prefs.sharedPreferences.getString("to_sdk_download_ad_stat_data", "");
        String testDownloadStats = prefs.sharedPreferences.getString("to_sdk_test_download_ad_stat_data", "");

        // Type 1 marks video and type 2 marks download; the boolean marks the test-server copy.
        this.videoStats = AdStats.fromJson(videoStats, 1, false);
        this.testVideoStats = AdStats.fromJson(testVideoStats, 1, true);
        this.downloadStats = AdStats.fromJson(downloadStats, 2, false);
        this.testDownloadStats = AdStats.fromJson(testDownloadStats, 2, true);
    }

    /**
     * For example, adType 4 with testServer true returns testDownloadStats. An unknown type such
     * as 0 always returns the production videoStats, whatever the flag.
     */
    public final AdStats statsFor(int adType) {
        AdStats stats;
        // 1、3 为视频广告，2、4 为下载广告
        switch (adType) {
            case 1:
            case 3:
                stats = DebugConfig.testServer ? testVideoStats : videoStats;
                break;
            case 2:
            case 4:
                stats = DebugConfig.testServer ? testDownloadStats : downloadStats;
                break;
            default:
                stats = videoStats;
                break;
        }
        return stats;
    }

    public final void flushStats(int adType) {
        // The collection start time is stored only on the first flush and is written synchronously
        // with commit; later flushes keep that first time.
        if (prefs.sharedPreferences.getLong("to_sdk_collect_start_time", 0L) == 0L) {
            prefs.sharedPreferences.edit().putLong("to_sdk_collect_start_time", System.currentTimeMillis()).commit();
        }

        // An unknown adType saves nothing here, though the summary below is still logged.
        switch (adType) {
            case 1:
            case 3:
                if (DebugConfig.testServer) {
                    prefs.sharedPreferences.edit().putString("to_sdk_test_video_ad_stat_data",
                            testVideoStats.toJson()).apply();
                } else {
                    prefs.sharedPreferences.edit().putString("to_sdk_video_ad_stat_data",
                            videoStats.toJson()).apply();
                }
                break;
            case 2:
            case 4:
                if (DebugConfig.testServer) {
                    prefs.sharedPreferences.edit().putString("to_sdk_test_download_ad_stat_data",
                            testDownloadStats.toJson()).apply();
                } else {
                    prefs.sharedPreferences.edit().putString("to_sdk_download_ad_stat_data",
                            downloadStats.toJson()).apply();
                }
                break;
        }

        // Each describe call returns null when logging is off or the bucket has no counts, and
        // null sections are left out of the log.
        String downloadStatsDesc = downloadStats.describe();
        String testDownloadStatsDesc = testDownloadStats.describe();
        String videoStatsDesc = videoStats.describe();
        String testVideoStatsDesc = testVideoStats.describe();
        // The -1 default is not reached in practice, since the check above always stores a start
        // time first.
        long startTime = prefs.sharedPreferences.getLong("to_sdk_collect_start_time", -1L);

        StringBuilder builder = StringUtils.newBuilder("\n-------------------------------------------------------------------------------------\n");
        builder.append(StringUtils.newBuilder("guid:").append(AppContext.getGuid()).append("\n").toString());
        builder.append("appKey:" + AdTypeIds.appKey + "\n");
        // The logged period runs from the first flush to the current time.
        builder.append("时间:" + formatTime(startTime) + " - " + formatTime(System.currentTimeMillis()));
        builder.append("\n-------------------------------------------------------------------------------------\n");
        if (downloadStatsDesc != null) {
            builder.append(downloadStatsDesc);
            builder.append("\n-------------------------------------------------------------------------------------\n");
        }
        if (testDownloadStatsDesc != null) {
            builder.append(testDownloadStatsDesc);
            builder.append("\n-------------------------------------------------------------------------------------\n");
        }
        if (videoStatsDesc != null) {
            builder.append(videoStatsDesc);
            builder.append("\n-------------------------------------------------------------------------------------\n");
        }
        if (testVideoStatsDesc != null) {
            builder.append(testVideoStatsDesc);
            builder.append("\n-------------------------------------------------------------------------------------\n");
        }
        Logger.log("ToSdk", builder.toString());
    }

    /**
     * Builds a new SimpleDateFormat on each call and formats in the device's default time zone and
     * locale.
     */
    public final String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }
}
