/*
 * Holds the counters for one ad statistics bucket, set apart by ad type and by test or production
 * server. It also converts them to and from a JSON string and builds a readable summary for the
 * log. fromJson and toJson use the same seven counter keys. adType and testServer are never
 * written to JSON, so the caller must pass them when loading.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.stats;

import android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告跟踪数据
 */
public class AdStats {

    // 展示次数
    public int showTimes;
    // 点击次数
    public int clickTimes;
    // 启动下载次数
    public int startDownloadTimes;
    // 下载完成次数
    public int downloadFinishTimes;
    // 安装完成次数
    public int installFinishTimes;
    // 激活次数
    public int activeTimes;
    // 上报任务次数
    public int submitTaskTimes;

    // 广告类型：1-视频广告 | 2-下载广告
    public int adType;

    // 是否是测试服数据
    public boolean testServer;

    /**
     * Missing keys read as 0 through optInt. Text that is not a JSON object, such as an empty
     * stored value, throws JSONException, which is caught here, and every counter stays 0.
     */
    public static AdStats fromJson(String json, int adType, boolean testServer) {
        AdStats stats = new AdStats();
        try {
            JSONObject jsonObject = new JSONObject(json);
            stats.showTimes = jsonObject.optInt("showTimes");
            stats.clickTimes = jsonObject.optInt("clickTimes");
            stats.startDownloadTimes = jsonObject.optInt("startDownloadTimes");
            stats.downloadFinishTimes = jsonObject.optInt("downloadFinishTimes");
            stats.installFinishTimes = jsonObject.optInt("installFinishTimes");
            stats.activeTimes = jsonObject.optInt("activeTimes");
            stats.submitTaskTimes = jsonObject.optInt("submitTaskTimes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These are set after the try block so the bucket keeps its type and server flag even when
        // parsing failed.
        stats.adType = adType;
        stats.testServer = testServer;
        return stats;
    }

    /**
     * Writes only the seven counters, with the same keys fromJson reads.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showTimes", showTimes);
            jsonObject.put("clickTimes", clickTimes);
            jsonObject.put("startDownloadTimes", startDownloadTimes);
            jsonObject.put("downloadFinishTimes", downloadFinishTimes);
            jsonObject.put("installFinishTimes", installFinishTimes);
            jsonObject.put("activeTimes", activeTimes);
            jsonObject.put("submitTaskTimes", submitTaskTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns null when logging is off, or when the first six counters are all zero;
     * submitTaskTimes alone does not make a summary appear.
     */
    public String describe() {
        if (!Logger.enabled) {
            return null;
        }
        // For example, a bucket with showTimes 3 and all else 0 passes this check and yields a
        // two-line summary.
        if (showTimes > 0 || clickTimes > 0 ||
                startDownloadTimes > 0 || downloadFinishTimes > 0 ||
                installFinishTimes > 0 || activeTimes > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.newBuilder("服务器：").append(testServer ? "测试服" : "正式服").toString());
            builder.append(" | ");
            // Only adType 2 is labelled as a download ad; every other value is labelled as video.
            builder.append(StringUtils.newBuilder("广告类型：").append(adType == 2 ? "下载广告" : "视频广告").toString());
            // The header line with server and type comes first, then one line of counters
            // separated by bars.
            builder.append("\n");
            builder.append(StringUtils.newBuilder("展示次数：").append(showTimes).toString());
            builder.append(" | ");
            builder.append(StringUtils.newBuilder("点击次数：").append(clickTimes).toString());
            builder.append(" | ");
            builder.append(StringUtils.newBuilder("开始下载次数：").append(startDownloadTimes).toString());
            builder.append(" | ");
            builder.append(StringUtils.newBuilder("下载完成次数：").append(downloadFinishTimes).toString());
            builder.append(" | ");
            builder.append(StringUtils.newBuilder("安装成功次数：").append(installFinishTimes).toString());
            builder.append(" | ");
            builder.append(StringUtils.newBuilder("激活成功次数：").append(activeTimes).toString());
            builder.append(" | ");
            builder.append(StringUtils.newBuilder("上报成功次数：").append(submitTaskTimes).toString());
            return builder.toString();
        }
        return null;
    }
}
