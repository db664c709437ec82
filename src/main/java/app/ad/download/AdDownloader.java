/*
 * Drives one app-install ad from exposure to launch. It reports exposure and clicks, queues the
 * APK with the system DownloadManager, asks for the downloaded file to be installed, and opens the
 * installed app. The flags isDownloading, isDownloaded and isInstalled are shared with
 * DownloadCompleteReceiver and PackageInstallReceiver, which set them when system broadcasts
 * arrive, and startDownload and handleInstall branch on them. Each ad event adds to a counter in
 * the stats record for adPosition and flushes it, and the constructor starts a background fetch of
 * the coin-task list. release unregisters the receivers and stops progress polling.
 */
package app.ad.download;

import app.coin.ToastUtil;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;
import android.util.Log;

import app.sdk.ad.model.AdTypeIds;

import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.ad.a_2;
import com.tmsdk.module.ad.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdDownloader implements DownloadAdController<StyleAdEntity> {
    /**
     * Static, so it is shared by every instance; it is replaced only when a fetch returns code 0
     * with a non-empty list.
     */
    public static ArrayList<android.support.v7.recyclerview.extensions.ListAdapter.hv.e> sharedTaskTypes;
    public BroadcastReceiver installReceiver;
    public BroadcastReceiver downloadReceiver;
    public boolean isInstalled;

    public boolean isDownloaded;
    public boolean isDownloading;

    public Activity activity;
    public DownloadAdController.DownloadListener2<StyleAdEntity> listener;
    public a_2 adListener;

    /**
     * Id returned by enqueue; DownloadCompleteReceiver compares each completion broadcast against
     * it and ignores other downloads.
     */
    public long downloadId;
    public int adPosition;

    public android.support.v7.recyclerview.extensions.ListAdapter.hv.b_2 taskManager;
    public android.support.v7.recyclerview.extensions.ListAdapter.stats.StatCollector statsManager = android.support.v7.recyclerview.extensions.ListAdapter.stats.StatCollector.InstanceHolder.instance;
    public android.support.v7.recyclerview.extensions.ListAdapter.download5.DownloadTracker downloadTask;

    public AdDownloader(Activity activity, a_2 adListener, StyleAdEntity adEntity, int position) {
        this.activity = activity;
        this.adListener = adListener;
        this.adPosition = position;
        // Must be assigned before download_loadCoinTasks runs, because the thread that method
        // starts calls taskManager.
        this.taskManager = android.support.v7.recyclerview.extensions.ListAdapter.hu.b_2.a(android.support.v7.recyclerview.extensions.ListAdapter.hv.b_2.class);
        download_loadCoinTasks();
    }

    @Override
    public void showAd(b_2 adEntity) {
        // Submission runs on a fresh thread so the caller's thread is not blocked.
        new Thread(new TaskSubmitter(this, (StyleAdEntity) adEntity)).start();
    }

    @Override
    public void openApp(b_2 adEntity) {
        StyleAdEntity appAdEntity = (StyleAdEntity) adEntity;
        try {
            PackageManager pm = activity.getPackageManager();
            // getLaunchIntentForPackage returns null for a package with no launch activity; the
            // resulting exception is caught below, so the listener and the activeTimes stat are
            // not updated in that case.
            Intent intent = pm.getLaunchIntentForPackage(appAdEntity.q);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            adListener.e(appAdEntity);
            android.support.v7.recyclerview.extensions.ListAdapter.stats.StatCollector statsManager = this.statsManager;
            int position       = this.adPosition;
            android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats adStats = statsManager.statsFor(position);
            if (adStats != null) {
                adStats.activeTimes++;
            }
            statsManager.flushStats(position);
            Logger.log("ToSdk", new Object[]{"应用广告打开成功上报"});
        } catch (Throwable e) {
            Logger.error("ToSdk", "应用广告打开失败", e);
        }
    }

    @Override
    public void handleInstall(b_2 adEntity) {
        StyleAdEntity appAdEntity = (StyleAdEntity) adEntity;
        // When the app is not installed, this hands the file at getFilePath to the install helper
        // and registers one package receiver; the null check stops repeated calls from registering
        // a second receiver.
        if (!this.isInstalled) {
            android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.b(activity, getFilePath(appAdEntity));
            if (this.installReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.PACKAGE_ADDED");
                filter.addAction("android.intent.action.PACKAGE_REPLACED");
                // Package broadcasts carry a package: data URI, so the filter needs this scheme to
                // match them at all.
                filter.addDataScheme("package");
                this.installReceiver = new PackageInstallReceiver(this, appAdEntity);
                activity.registerReceiver(this.installReceiver, filter);
            }
        } else if (listener != null) {
            this.listener.onAlreadyInstalled(appAdEntity);
        }
    }

    @Override
    public boolean startDownload(b_2 adEntity) {
        StyleAdEntity appAdEntity = (StyleAdEntity) adEntity;
        boolean startDownload = false;
        boolean allGranted = true;
        // Storage permission is checked at runtime only from API 23. If it is missing, request
        // code 7527 is issued and this call returns false after a toast, so the caller must call
        // again once permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (permissions.size() != 0) {
                String[] permission = new String[permissions.size()];
                permissions.toArray(permission);
                activity.requestPermissions(permission, 7527);
                allGranted = false;
            }
        }
        if (!allGranted) {
            ToastUtil.show("缺少权限");
        } else if (isDownloading) {
            ToastUtil.show("已在下载队列中");
            isDownloading = false;
        } else if (isInstalled && android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a(activity, appAdEntity.q)) {
            if (listener != null) {
                listener.onAlreadyInstalled(appAdEntity);
            }
        } else {
            String filePath = getFilePath(appAdEntity);
            // The re-download is skipped only when the flag is set and the file still exists; if
            // the file was deleted, a new download starts.
            if (isDownloaded && new File(filePath).exists()) {
                if (listener != null) {
                    listener.onAlreadyDownloaded(appAdEntity);
                }
            } else {
                Logger.log("ToSdk", new Object[]{"应用广告开始下载上报"});
                DownloadManager.Request request;
                try {
                    // DownloadManager.Request rejects URIs whose scheme is not http or https; that
                    // case returns false before any stats or flags change.
                    request = new DownloadManager.Request(Uri.parse(appAdEntity.k));
                } catch (Throwable e) {
                    Log.e("ToSdk", "DownloadManager.Request (Throwable)", e);
                    request = null;
                }
                if (request == null) {
                    return false;
                }
                request.setTitle(appAdEntity.g);
                request.setDescription("应用下载");
                // Set before enqueue; DownloadCompleteReceiver clears it when the matching
                // download finishes.
                isDownloading = true;
                adListener.c(appAdEntity);
                android.support.v7.recyclerview.extensions.ListAdapter.stats.StatCollector statsManager = this.statsManager;
                int position       = this.adPosition;
                android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats adStats = statsManager.statsFor(position);
                if (adStats != null) {
                    adStats.startDownloadTimes++;
                }
                statsManager.flushStats(position);
                request.allowScanningByMediaScanner();
                // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification is shown during the
                // download and stays after it finishes.
                request.setNotificationVisibility(1);
                // Uses the same file name that getFilePath builds, so the later existence check
                // and the install step point to the file DownloadManager writes.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileName(appAdEntity));
                DownloadManager manager = (DownloadManager) com.zentetec.common.AppContext.getContext().getSystemService(
                        Context.DOWNLOAD_SERVICE);
                downloadId = manager.enqueue(request);
                if (listener != null) {
                    this.listener.onDownloadStart(downloadId, appAdEntity);
                    ToastUtil.show("开始下载...");
                }
                // A new tracker replaces the old one on each start, and release stops only the
                // latest one.
                downloadTask = new android.support.v7.recyclerview.extensions.ListAdapter.download5.DownloadTracker(appAdEntity, downloadId, getFilePath(appAdEntity), listener);
                // Registered once per instance and bound to the entity passed on the first
                // download.
                if (downloadReceiver == null) {
                    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    this.downloadReceiver = new DownloadCompleteReceiver(this, appAdEntity);
                    activity.registerReceiver(this.downloadReceiver, filter);
                }
                startDownload = true;
            }
        }
        return startDownload;
    }

    @Override
    public void onAdClicked(b_2 adEntity) {
        adListener.b(adEntity);
        android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats adStats = statsManager.statsFor(adPosition);
        if (adStats != null) {
            adStats.clickTimes++;
        }
        statsManager.flushStats(adPosition);
    }

    @Override
    public void onAdExposed(b_2 adEntity) {
        adListener.a(adEntity);
        android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats adStats = statsManager.statsFor(adPosition);
        if (adStats != null) {
            adStats.showTimes++;
        }
        statsManager.flushStats(adPosition);
    }

    @Override
    public void release() {
        // Stops progress polling by dropping the listener and removing the queued progress
        // runnable and message 1 from the tracker's handler.
        if (downloadTask != null) {
            downloadTask.listener = null;
            downloadTask.progressHandler.removeCallbacks(downloadTask.progressQuery);
            downloadTask.progressHandler.removeMessages(1);
        }
        if (downloadReceiver != null) {
            activity.unregisterReceiver(downloadReceiver);
        }
        if (installReceiver != null) {
            activity.unregisterReceiver(installReceiver);
        }
        if (adListener != null) {
            adListener.b();
        }
        listener = null;
    }

    public final String getFileName(StyleAdEntity entity) {
        // Name is the package name, an underscore, the helper's value for the download URL, then
        // ".apk", so different URLs for one package give different files.
        return entity.q + "_" + android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a(entity.k) + ".apk";
    }

    public final String getFilePath(StyleAdEntity entity) {
        StringBuilder filePath = new StringBuilder(
                Environment.getExternalStorageDirectory().getAbsolutePath());
        filePath.append(File.separator)
                .append(Environment.DIRECTORY_DOWNLOADS)
                .append(File.separator)
                .append(getFileName(entity));
        return filePath.toString();
    }

    public final android.support.v7.recyclerview.extensions.ListAdapter.hv.c buildRequestParams() {
        android.support.v7.recyclerview.extensions.ListAdapter.hv.c requestParams = new android.support.v7.recyclerview.extensions.ListAdapter.hv.c();
        requestParams.a = android.support.v7.recyclerview.extensions.ListAdapter.v.a_2.a(com.zentetec.common.AppContext.getContext());
        requestParams.b = AdTypeIds.coinTask;
        return requestParams;
    }

    //加载积分任务列表
    public final void download_loadCoinTasks() {
        Thread variantGetTasksRun = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<android.support.v7.recyclerview.extensions.ListAdapter.hv.e> retTaskTypes = new ArrayList<>();
                android.support.v7.recyclerview.extensions.ListAdapter.hv.a_2 busCtx = new android.support.v7.recyclerview.extensions.ListAdapter.hv.a_2();
                android.support.v7.recyclerview.extensions.ListAdapter.hv.c param = buildRequestParams();
                int ret = taskManager.a(
                        param, null, busCtx, retTaskTypes);
                // Success needs both a 0 return and at least one task type; otherwise the previous
                // shared list is kept.
                if (ret == 0 && retTaskTypes.size() > 0) {
                    sharedTaskTypes = retTaskTypes;
                    Logger.log("ToSdk", new Object[]{android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("积分任务 mRetTasks.size()")
                            .append(sharedTaskTypes.size()).toString()});
                    for (android.support.v7.recyclerview.extensions.ListAdapter.hv.e coinTaskType : sharedTaskTypes) {
                        Logger.log("ToSdk", new Object[]{android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("coinTaskType.coinTasks.size()")
                                .append(coinTaskType.b.size()).toString()});
                        for (android.support.v7.recyclerview.extensions.ListAdapter.hv.d coinTask : coinTaskType.b) {
                            Logger.log("ToSdk", new Object[]{android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.newBuilder("xxTask.toString()=")
                                    .append(coinTask.toString()).toString()});
                        }
                    }
                }
                // The fetch result code is reported on every attempt, failures included.
                android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.reportTaskStat(String.valueOf(2)
                        , "GET_TASKS", ret, "", null);
            }
        });
        variantGetTasksRun.start();
    }
}
