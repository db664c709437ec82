/*
 * Routes ad lifecycle events (shown, clicked, download started or finished, installed, activated)
 * to the listener registered for that ad, keeping ad and listener pairs in a map the subclass
 * supplies. Each event method looks the ad up through findRecord, then calls the listener with the
 * stored ad and writes a log line tagged "ToSdk" carrying the ad key. A null ad, or an ad with no
 * record, gets no callback and no log line. Subclasses may override removeRecord.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.callback2;

import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;
import android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils;

import java.util.Map;

public abstract class AdCallbackManager<Ad extends AdInfo, Callback extends AdInfo.AdEventListener> {

    public Map<String, AdRecord<Ad, Callback>> records;

    public AdCallbackManager(Map<String, AdRecord<Ad, Callback>> records) {
        this.records = records;
    }

    public void removeRecord(Ad ad) {
        // Removal goes by getKey(), so it only takes effect if the record was stored under the
        // ad's own key. A null ad throws NullPointerException here, while findRecord returns null
        // for it.
        records.remove(ad.getKey());
    }

    public void onDownloadFinished(Ad ad, String downloadDir) {
        AdRecord<Ad, Callback> record = findRecord(ad);
        if (record != null) {
            // Passes record.ad rather than the argument, so the listener receives the instance it
            // registered even when the caller holds a different object with the same key.
            record.callback.onDownloadFinished(record.ad, downloadDir);
            Logger.log("ToSdk", new Object[]{StringUtils.newBuilder("广告下载完成回调-广告key:").append(ad.getKey()).toString()});
        }
    }

    /**
     * Scans every record and compares ad keys, so a match is found whatever string the map uses as
     * its key. Each event therefore costs time in proportion to the number of records, and the
     * first matching record wins.
     */
    public AdRecord<Ad, Callback> findRecord(Ad ad) {
        if (ad == null) {
            return null;
        }

        for (String key : records.keySet()) {
            AdRecord<Ad, Callback> r = records.get(key);
            if (r.ad.getKey().equals(ad.getKey())) {
                return r;
            }
        }
        return null;
    }

    public void onShown(Ad ad) {
        AdRecord<Ad, Callback> record = findRecord(ad);
        if (record != null) {
            record.callback.onShown(record.ad);
            Logger.log("ToSdk", new Object[]{StringUtils.newBuilder("广告展示回调-广告key:").append(ad.getKey()).toString()});
        }
    }

    public void onClicked(Ad ad) {
        AdRecord<Ad, Callback> record = findRecord(ad);
        if (record != null) {
            record.callback.onClicked(record.ad);
            Logger.log("ToSdk", new Object[]{StringUtils.newBuilder("广告点击回调-广告key:").append(ad.getKey()).toString()});
        }
    }

    public void onDownloadStarted(Ad ad) {
        AdRecord<Ad, Callback> record = findRecord(ad);
        if (record != null) {
            record.callback.onDownloadStarted(record.ad);
            Logger.log("ToSdk", new Object[]{StringUtils.newBuilder("广告下载开始回调-广告key:").append(ad.getKey()).toString()});
        }
    }

    public void onInstalled(Ad ad) {
        AdRecord<Ad, Callback> record = findRecord(ad);
        if (record != null) {
            record.callback.onInstalled(record.ad);
            Logger.log("ToSdk", new Object[]{StringUtils.newBuilder("广告安装完成回调-广告key:").append(ad.getKey()).toString()});
        }
    }

    public void onActivated(Ad ad) {
        AdRecord<Ad, Callback> record = findRecord(ad);
        if (record != null) {
            record.callback.onActivated(record.ad);
            Logger.log("ToSdk", new Object[]{StringUtils.newBuilder("广告激活回调广告key:").append(ad.getKey()).toString()});
        }
    }
}
