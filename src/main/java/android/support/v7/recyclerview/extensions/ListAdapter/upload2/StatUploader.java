package android.support.v7.recyclerview.extensions.ListAdapter.upload2;

import android.support.v7.recyclerview.extensions.ListAdapter.config.DebugConfig;

import app.sdk.ad.model.AdAction;

import org.json.JSONException;
import org.json.JSONObject;

public class StatUploader {

    /**
     * Chosen once when the class is initialized; changing DebugConfig.testServer later does not
     * move uploads to the other server. System property elf.stat.url overrides it.
     */
    public static final String baseUrl = System.getProperty("elf.stat.url", DebugConfig.testServer ?
            "https://test.stat.ads.example/" :
            "https://stat.ads.example/");

    /**
     * 任务上报
     * @param uploadType 上报类型
     * @param businessType 业务类型
     * @param amount 数量
     * @param userId 用户ID
     * @param adsOid 广告订单号
     * @param extra 附加内容
     * @param callback 监听函数
     */
    public static void uploadAdsResult(final int uploadType,
                                final AdAction businessType,
                                final int amount,
                                final String userId,
                                final String adsOid,
                                final String extra,
                                final StatCallback callback) {
        // JSONObject.put with a null value removes the key, so null string arguments are left out
        // of the body rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("ads_type", uploadType);
            // businessType must not be null; its toString() is the value sent.
            json.put("business_type", businessType.toString());
            json.put("amount", amount);
            json.put("user_id", userId);
            json.put("ads_oid", adsOid);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatHttpClient.send(baseUrl + "common?src=tasks_upload", json, callback);
    }

    /**
     * 任务统计上报
     * @param uploadType 上报类型
     * @param adsName 统计关键字
     * @param retCode 任务结果
     * @param extra 备注
     * @param callback 监听函数
     */
    public static void reportTaskStat(final String uploadType,
                                final String adsName,
                                final int retCode,
                                final String extra,
                                final StatCallback callback) {
        JSONObject json = new JSONObject();
        try {
            // Here ads_type is sent as a string, while uploadAdsResult sends it as a number.
            json.put("ads_type", uploadType);
            json.put("stat_key", adsName);
            json.put("tasks_ret", retCode);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatHttpClient.send(baseUrl + "common?src=tasks_stat", json, callback);
    }

    /**
     * 广告统计上报
     * @param appid 广告appid
     * @param uploadType 上报类型
     * @param adsName 统计关键字
     * @param adKey 广告名
     * @param adContent 广告内容标记，以 1 或 0 上报
     * @param callback 监听函数
     */
    public static void reportAdStat(final String appid,
                                final String uploadType,
                                final String adsName,
                                final String adKey,
                                final boolean adContent,
                                final StatCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("ads_appid", appid);
            json.put("ads_type", uploadType);
            json.put("stat_key", adsName);
            json.put("ad_name", adKey);
            // Sent as the string "1" or "0", not as a JSON boolean or number.
            json.put("ad_content", String.valueOf(adContent ? 1 : 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatHttpClient.send(baseUrl + "common?src=ads_stat", json, callback);
    }
}
