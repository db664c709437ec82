// Stand-in for the downloader library's AIDL service interface (calls stay in this process).
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.d;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.j;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.n;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.v;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.x;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;

import java.util.List;

public interface IDownloadAidlService extends IInterface {
    void tryDownload(a_2 downloadListener) throws RemoteException;
    void pause(int downloadId) throws RemoteException;
    void setWifiRequired(int downloadId, boolean isWifiRequired) throws RemoteException;
    boolean isDownloading(int downloadId) throws RemoteException;
    void resume(int downloadId) throws RemoteException;
    void restart(int downloadId) throws RemoteException;
    void pauseAll() throws RemoteException;
    long getCurBytes(int downloadId) throws RemoteException;
    int getStatus(int downloadId) throws RemoteException;
    boolean isDownloadFinished(int downloadId) throws RemoteException;
    c getDownloadInfo(int downloadId) throws RemoteException;
    List<c> getDownloadInfoList(String name) throws RemoteException;
    List<b_2> getDownloadChunks(int downloadId) throws RemoteException;
    int getDownloadId(String url, String path) throws RemoteException;
    c findDownloadInfo(String url, String path) throws RemoteException;
    List<c> getFailedDownloadInfos(String url) throws RemoteException;
    List<c> getSuccessDownloadInfos(String url) throws RemoteException;
    List<c> getUnfinishedDownloadInfos(String url) throws RemoteException;
    void removeDownloads(List<String> url) throws RemoteException;
    void restartDownloads(List<String> url) throws RemoteException;
    void setDelayInstall(int id, boolean isDelayedInstall) throws RemoteException;
    void setDelayInstallAfterDownloadFinished(int id, boolean isDelayInstallAfterDownloadFinished) throws RemoteException;
    void clearDownloadData(int id) throws RemoteException;
    void removeDownloadListener(int downloadId, int chunkIndex, x downloadListener, int mainThreadAsync, boolean autoResume) throws RemoteException;
    void addDownloadListener(int downloadId, int chunkIndex, x downloadListener, int mainThreadAsync, boolean autoResume) throws RemoteException;
    void setDownloadListener(int downloadId, int chunkIndex, x downloadListener, int mainThreadAsync, boolean isSubCallback, boolean autoResume) throws RemoteException;
    boolean updateDownloadInfo(c downloadInfo) throws RemoteException;
    void startForeground(int id, Notification notification) throws RemoteException;
    void stopForeground(boolean isBackgroundServiceToForegroundService) throws RemoteException;
    boolean isServiceForeground() throws RemoteException;
    void setThrottleNetSpeed(int downloadId, long maxBytes) throws RemoteException;
    boolean isServiceRunning() throws RemoteException;
    List<c> getDownloadInfosByKey(String key) throws RemoteException;
    boolean canResume(int downloadId) throws RemoteException;
    void resetDownloadData(int downloadIdOrTaskKeyHashCode) throws RemoteException;
    boolean isDownloadCacheSyncSuccess() throws RemoteException;
    void setSyncPauseCallback(int downloadId, boolean isSyncPauseCallback) throws RemoteException;
    int getDownloadIdByTaskHash(int taskHashCode) throws RemoteException;
    void addDownloadChunk(b_2 downloadListener) throws RemoteException;
    boolean saveDownloadInfo(c downloadInfo) throws RemoteException;
    boolean hasDownloadListener(int downloadId) throws RemoteException;
    void removeTaskListeners(int downloadId) throws RemoteException;
    void updateDownloadChunk(int downloadId, int chunkIndex, long addProgress) throws RemoteException;
    void updateSubDownloadChunk(int downloadId, int chunkIndex, int newChunkIndex, long addProgress) throws RemoteException;
    void updateSubChunkInfo(int downloadId, int chunkIndex, int newChunkIndex, int newChunkCount) throws RemoteException;
    boolean isTaskRunning(int downloadId) throws RemoteException;
    void resumeAllDownloads() throws RemoteException;
    void updateDownloadChunks(int downloadId, List<b_2> subDownloadListenerList) throws RemoteException;
    void syncDownloadChunks(int downloadId, List<b_2> subDownloadListenerList) throws RemoteException;
    void setProgressListener(n downloadNotificationAidlListener) throws RemoteException;
    void updateChunkCount(int downloadId, int chunkCount) throws RemoteException;
    d getCallbackMonitor(int downloadId) throws RemoteException;
    j getNotificationEventHandler(int downloadId) throws RemoteException;
    void setCallbackMonitor(int downloadId, d downloadNotificationAidlListener) throws RemoteException;
    v getFileProvider(int id) throws RemoteException;

    /** Binder side of the service. */
    abstract class Stub extends Binder implements IDownloadAidlService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
