// Stand-in for the downloader library's download engine: keeps the records, chunks, tasks and listeners it is handed; it transfers no data.
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.ai;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.e;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.k;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.o;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.d;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadChannel;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.IDownloadHandler;

import java.util.ArrayList;
import java.util.List;

public class DefaultDownloadHandler implements IDownloadHandler {
    private final boolean independentProcess;
    private final DownloadCache cache = new DownloadCache();
    private final SparseArray<d> tasks = new SparseArray<>();
    private final SparseArray<List<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2>> listeners = new SparseArray<>();
    private final SparseArray<e> monitors = new SparseArray<>();
    private o progressListener;
    private boolean foreground;

    public DefaultDownloadHandler(boolean independentProcess) {
        this.independentProcess = independentProcess;
    }

    @Override
    public synchronized void tryDownload(d task) {
        if (task == null || task.a() == null) {
            return;
        }
        c info = task.a();
        tasks.put(info.g(), task);
        cache.updateDownloadInfo(info);
        if (task.j() != null) {
            monitors.put(info.g(), task.j());
        }
    }

    @Override
    public void pause(int downloadId) {
        c info = cache.getDownloadInfo(downloadId);
        if (info != null) {
            info.c(-2);
        }
    }

    @Override
    public void setWifiRequired(int downloadId, boolean isWifiRequired) {
    }

    @Override
    public boolean isDownloading(int downloadId) {
        return getStatus(downloadId) == 2 || getStatus(downloadId) == 3 || getStatus(downloadId) == 4;
    }

    @Override
    public void resume(int downloadId) {
        cache.onDownloadPrepare(downloadId);
    }

    @Override
    public void restart(int downloadId) {
        cache.onDownloadPrepare(downloadId);
    }

    @Override
    public synchronized void pauseAll() {
        for (int i = 0; i < tasks.size(); i++) {
            pause(tasks.keyAt(i));
        }
    }

    @Override
    public long getCurBytes(int downloadId) {
        c info = cache.getDownloadInfo(downloadId);
        return info == null ? 0L : info.getCurBytes();
    }

    @Override
    public int getStatus(int downloadId) {
        c info = cache.getDownloadInfo(downloadId);
        return info == null ? 0 : info.q();
    }

    @Override
    public boolean isDownloadFinished(int downloadId) {
        return getStatus(downloadId) == -3;
    }

    @Override
    public c getDownloadInfo(int downloadId) {
        return cache.getDownloadInfo(downloadId);
    }

    @Override
    public List<c> getDownloadInfoList(String name) {
        return cache.getDownloadInfoList(name);
    }

    @Override
    public List<b_2> getDownloadChunks(int downloadId) {
        return cache.getDownloadChunks(downloadId);
    }

    @Override
    public synchronized int getDownloadId(String url, String path) {
        c info = findDownloadInfo(url, path);
        return info == null ? 0 : info.g();
    }

    @Override
    public synchronized c findDownloadInfo(String url, String path) {
        for (int i = 0; i < tasks.size(); i++) {
            c info = tasks.valueAt(i).a();
            if (info != null && TextUtils.equals(info.at(), url)) {
                return cache.getDownloadInfo(info.g());
            }
        }
        return null;
    }

    @Override
    public List<c> getFailedDownloadInfos(String url) {
        return cache.getFailedDownloadInfos(url);
    }

    @Override
    public List<c> getSuccessDownloadInfos(String url) {
        return cache.getSuccessDownloadInfos(url);
    }

    @Override
    public List<c> getUnfinishedDownloadInfos(String url) {
        return cache.getUnfinishedDownloadInfos(url);
    }

    @Override
    public synchronized void removeDownloads(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            c info = findDownloadInfo(url, null);
            if (info != null) {
                clearDownloadData(info.g());
            }
        }
    }

    @Override
    public void restartDownloads(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            c info = findDownloadInfo(url, null);
            if (info != null) {
                restart(info.g());
            }
        }
    }

    @Override
    public void setDelayInstall(int id, boolean delayInstall) {
    }

    @Override
    public synchronized void clearDownloadData(int id) {
        cache.removeDownloadTaskData(id);
        tasks.remove(id);
        listeners.remove(id);
        monitors.remove(id);
    }

    @Override
    public synchronized void removeDownloadListener(int downloadId, int chunkIndex,
            android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, DownloadChannel channel, boolean autoResume) {
        List<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> list = listeners.get(downloadId);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized void addDownloadListener(int downloadId, int chunkIndex,
            android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, DownloadChannel channel, boolean autoResume) {
        if (listener == null) {
            return;
        }
        List<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> list = listeners.get(downloadId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(downloadId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void setDownloadListener(int downloadId, int chunkIndex,
            android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2 listener, DownloadChannel channel, boolean isSubCallback, boolean autoResume) {
        listeners.remove(downloadId);
        addDownloadListener(downloadId, chunkIndex, listener, channel, autoResume);
    }

    @Override
    public boolean updateDownloadInfo(c downloadInfo) {
        return cache.updateDownloadInfo(downloadInfo);
    }

    @Override
    public void startForeground(int id, Notification notification) {
        foreground = true;
    }

    @Override
    public void stopForeground(boolean removeNotification, boolean isBackgroundServiceToForegroundService) {
        foreground = false;
    }

    @Override
    public boolean isServiceForeground() {
        return foreground;
    }

    @Override
    public void setThrottleNetSpeed(int downloadId, long maxBytes) {
    }

    @Override
    public boolean isServiceRunning() {
        return independentProcess;
    }

    @Override
    public List<c> getDownloadInfosByKey(String key) {
        return cache.getDownloadInfoList(key);
    }

    @Override
    public boolean canResume(int downloadId) {
        int status = getStatus(downloadId);
        return status == -2 || DownloadStatus.isFailedStatus(status);
    }

    @Override
    public void resetDownloadData(int downloadIdOrTaskKeyHashCode) {
        clearDownloadData(downloadIdOrTaskKeyHashCode);
    }

    @Override
    public boolean isDownloadCacheSyncSuccess() {
        return cache.isCacheSynced();
    }

    @Override
    public void addDownloadChunk(b_2 chunk) {
        if (chunk != null) {
            cache.addDownloadChunk(chunk);
        }
    }

    @Override
    public boolean saveDownloadInfo(c downloadInfo) {
        return cache.updateDownloadInfo(downloadInfo);
    }

    @Override
    public synchronized boolean hasDownloadListener(int downloadId) {
        List<android.support.v7.recyclerview.extensions.ListAdapter.hl.b_2> list = listeners.get(downloadId);
        return list != null && !list.isEmpty();
    }

    @Override
    public synchronized void removeTaskListeners(int downloadId) {
        listeners.remove(downloadId);
    }

    @Override
    public void updateDownloadChunk(int downloadId, int chunkIndex, long addProgress) {
        cache.updateDownloadChunk(downloadId, chunkIndex, addProgress);
    }

    @Override
    public void updateSubDownloadChunk(int downloadId, int chunkIndex, int newChunkIndex, long addProgress) {
        cache.updateSubDownloadChunk(downloadId, chunkIndex, newChunkIndex, addProgress);
    }

    @Override
    public void updateSubChunkInfo(int downloadId, int chunkIndex, int newChunkIndex, int newChunkCount) {
        cache.updateSubChunkInfo(downloadId, chunkIndex, newChunkIndex, newChunkCount);
    }

    @Override
    public boolean isTaskRunning(int downloadId) {
        return isDownloading(downloadId);
    }

    @Override
    public synchronized void resumeAllDownloads() {
        for (int i = 0; i < tasks.size(); i++) {
            int id = tasks.keyAt(i);
            if (getStatus(id) == -2) {
                resume(id);
            }
        }
    }

    @Override
    public void updateDownloadChunks(int downloadId, List<b_2> chunks) {
        cache.updateDownloadChunks(downloadId, chunks);
    }

    @Override
    public void syncDownloadChunks(int downloadId, List<b_2> chunks) {
        cache.syncDownloadChunks(downloadId, chunks);
    }

    @Override
    public void setProgressListener(o listener) {
        progressListener = listener;
    }

    @Override
    public void updateChunkCount(int downloadId, int chunkCount) {
        cache.updateChunkCount(downloadId, chunkCount);
    }

    @Override
    public synchronized e getCallbackMonitor(int downloadId) {
        return monitors.get(downloadId);
    }

    @Override
    public synchronized k getNotificationEventHandler(int downloadId) {
        d task = tasks.get(downloadId);
        return task == null ? null : task.k();
    }

    @Override
    public synchronized void setCallbackMonitor(int downloadId, e monitor) {
        monitors.put(downloadId, monitor);
    }

    @Override
    public synchronized ai getFileProvider(int id) {
        d task = tasks.get(id);
        return task == null ? null : task.l();
    }
}
