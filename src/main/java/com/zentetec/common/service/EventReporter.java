package com.zentetec.common.service;

import android.content.Context;
import android.util.Log;

import android.support.v7.recyclerview.extensions.ListAdapter.batch.ConfigBatchManager;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.PacketInfo;

import com.zentetec.common.AppContext;

import java.util.List;

/**
 * Front of the ad-event reporting: each report becomes a record that goes to the batch manager,
 * which merges records and hands them to the uploader.
 */
public final class EventReporter {

    private static final String TAG = "EventReporter";
    private static final long FLUSH_INTERVAL = 60 * 1000L;
    private static final EventReporter INSTANCE = new EventReporter();

    private long lastFlushTime = System.currentTimeMillis();

    /** Result of one upload. */
    public interface ResultCallback {
        void onSuccess(Object result);

        void onError(String message);
    }

    /** The service that sends each kind of record to the server. */
    public interface ReportCallback {
        void onBlockResult(PacketInfo packetInfo, ResultCallback callback);

        void onKeyResult(List<AdRequestSummary> list, ResultCallback callback);

        void onLogResult(List<AdRequestRecord> list, ResultCallback callback);

        void onRecordIResult(List<AdFillRecord> list, ResultCallback callback);

        void onRecordMResult(List<AdShowRecord> list, ResultCallback callback);

        void onRecordFResult(List<AdClickRecord> list, ResultCallback callback);

        void onRecordHResult(List<AdDownloadRecord> list, ResultCallback callback);

        void onRecordJResult(List<AdInstallRecord> list, ResultCallback callback);
    }

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    public void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** One request of an ad scene (the scene and the key that asked). */
    public void reportEvent(String scene, String key) {
        AdRequestSummary record = new AdRequestSummary();
        record.adScene = scene;
        record.xuniId = key;
        record.adReqNum = 1;
        record.adReqTime = System.currentTimeMillis();
        ConfigBatchManager.getInstance().add(record);
    }

    /** One load request sent to an ad SDK. */
    public void reportOpen(String gaScene, String sdkName, String unitId, String channel, String subChannel) {
        AdRequestRecord record = new AdRequestRecord();
        record.adScene = gaScene;
        record.adSource = sdkName;
        record.adId = unitId;
        record.xuniId = channel;
        record.adYxj = subChannel;
        record.adReqNum = 1;
        record.adReqTime = System.currentTimeMillis();
        ConfigBatchManager.getInstance().add(record);
    }

    public void reportExposure(String gaScene, String sdkName, String unitId, int adFormat, String channel, String subChannel) {
        AdShowRecord record = new AdShowRecord();
        record.adScene = gaScene;
        record.adSource = sdkName;
        record.adType = String.valueOf(adFormat);
        record.adActionType = adFormat;
        record.adId = unitId;
        record.xuniId = channel;
        record.adYxj = subChannel;
        record.adShowNum = 1;
        record.adShowTime = System.currentTimeMillis();
        ConfigBatchManager.getInstance().add(record);
    }

    public void reportClick(String gaScene, String sdkName, String unitId, int adFormat, String channel, String subChannel) {
        AdClickRecord record = new AdClickRecord();
        record.adScene = gaScene;
        record.adSource = sdkName;
        record.adType = String.valueOf(adFormat);
        record.adActionType = adFormat;
        record.adId = unitId;
        record.xuniId = channel;
        record.adYxj = subChannel;
        record.adClickNum = 1;
        record.adClickTime = System.currentTimeMillis();
        ConfigBatchManager.getInstance().add(record);
    }

    public void reportDownload(String gaScene, String sdkName, String unitId, int adFormat, String channel, String subChannel) {
        AdDownloadRecord record = new AdDownloadRecord();
        record.adScene = gaScene;
        record.adSource = sdkName;
        record.adType = String.valueOf(adFormat);
        record.adActionType = adFormat;
        record.adId = unitId;
        record.xuniId = channel;
        record.adYxj = subChannel;
        record.adDownloadNum = 1;
        record.adDownloadTime = System.currentTimeMillis();
        ConfigBatchManager.getInstance().add(record);
    }

    public void reportInstall(String gaScene, String sdkName, String unitId, int adFormat, String channel, String subChannel) {
        AdInstallRecord record = new AdInstallRecord();
        record.adScene = gaScene;
        record.adSource = sdkName;
        record.adType = String.valueOf(adFormat);
        record.adActionType = adFormat;
        record.adId = unitId;
        record.xuniId = channel;
        record.adYxj = subChannel;
        record.adInstallNum = 1;
        record.adInstallTime = System.currentTimeMillis();
        ConfigBatchManager.getInstance().add(record);
    }

    /** No record kind holds closes: the close is only logged. */
    public void reportClose(String gaScene, String sdkName, String unitId, int adFormat, String channel, String subChannel) {
        log("close " + gaScene + " " + sdkName + " " + unitId + " " + adFormat + " " + channel + " " + subChannel);
    }

    /** Called about once a minute: sends what the batches still hold once a minute has passed. */
    public void tickMinute() {
        long now = System.currentTimeMillis();
        if (now - lastFlushTime >= FLUSH_INTERVAL) {
            lastFlushTime = now;
            ConfigBatchManager.getInstance().flushAll();
        }
    }
}
