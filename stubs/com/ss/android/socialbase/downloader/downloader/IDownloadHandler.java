// Stand-in for the downloader library's download handler interface, with the calls that DownloadBinder forwards.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ai;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.e;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.k;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.o;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.d;

import com.ss.android.socialbase.downloader.constants.DownloadChannel;

import java.util.List;

public interface IDownloadHandler {
    void tryDownload(d task);
    void pause(int downloadId);
    void setWifiRequired(int downloadId, boolean isWifiRequired);
    boolean isDownloading(int downloadId);
    void resume(int downloadId);
    void restart(int downloadId);
    void pauseAll();
    long getCurBytes(int downloadId);
    int getStatus(int downloadId);
    boolean isDownloadFinished(int downloadId);
    c getDownloadInfo(int downloadId);
    List<c> getDownloadInfoList(String name);
    List<b_2> getDownloadChunks(int downloadId);
    int getDownloadId(String url, String path);
    c findDownloadInfo(String url, String path);
    List<c> getFailedDownloadInfos(String url);
    List<c> getSuccessDownloadInfos(String url);
    List<c> getUnfinishedDownloadInfos(String url);
    void removeDownloads(List<String> urls);
    void restartDownloads(List<String> urls);
    void setDelayInstall(int id, boolean delayInstall);
    void clearDownloadData(int id);
    void removeDownloadListener(int downloadId, int chunkIndex, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, DownloadChannel channel, boolean autoResume);
    void addDownloadListener(int downloadId, int chunkIndex, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, DownloadChannel channel, boolean autoResume);
    void setDownloadListener(int downloadId, int chunkIndex, android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, DownloadChannel channel, boolean isSubCallback, boolean autoResume);
    boolean updateDownloadInfo(c downloadInfo);
    void startForeground(int id, Notification notification);
    void stopForeground(boolean removeNotification, boolean isBackgroundServiceToForegroundService);
    boolean isServiceForeground();
    void setThrottleNetSpeed(int downloadId, long maxBytes);
    boolean isServiceRunning();
    List<c> getDownloadInfosByKey(String key);
    boolean canResume(int downloadId);
    void resetDownloadData(int downloadIdOrTaskKeyHashCode);
    boolean isDownloadCacheSyncSuccess();
    void addDownloadChunk(b_2 chunk);
    boolean saveDownloadInfo(c downloadInfo);
    boolean hasDownloadListener(int downloadId);
    void removeTaskListeners(int downloadId);
    void updateDownloadChunk(int downloadId, int chunkIndex, long addProgress);
    void updateSubDownloadChunk(int downloadId, int chunkIndex, int newChunkIndex, long addProgress);
    void updateSubChunkInfo(int downloadId, int chunkIndex, int newChunkIndex, int newChunkCount);
    boolean isTaskRunning(int downloadId);
    void resumeAllDownloads();
    void updateDownloadChunks(int downloadId, List<b_2> chunks);
    void syncDownloadChunks(int downloadId, List<b_2> chunks);
    void setProgressListener(o listener);
    void updateChunkCount(int downloadId, int chunkCount);
    e getCallbackMonitor(int downloadId);
    k getNotificationEventHandler(int downloadId);
    void setCallbackMonitor(int downloadId, e monitor);
    ai getFileProvider(int id);
}
