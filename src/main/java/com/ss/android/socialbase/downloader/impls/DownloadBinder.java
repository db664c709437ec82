/*
 * Serves the download engine over AIDL: most calls this Stub receives are forwarded to one
 * DefaultDownloadHandler built in the constructor. On the way in, AidlBridge converts remote
 * listener and callback arguments into the types the handler takes. On the way out, it converts
 * the handler's callback monitor, notification event handler and file provider into remote types.
 * setSyncPauseCallback and getDownloadIdByTaskHash skip the handler and call the
 * DownloadDispatcher singleton instead. Every other method checks the handler for null before
 * forwarding.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.os.RemoteException;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.d;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.j;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.n;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.v;
import android.support.v7.recyclerview.extensions.ListAdapter.hl.x;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;

import com.ss.android.socialbase.downloader.downloader.DownloadDispatcher;
import com.ss.android.socialbase.downloader.downloader.IDownloadAidlService;
import com.ss.android.socialbase.downloader.downloader.IDownloadHandler;
import com.ss.android.socialbase.downloader.remote.AidlBridge;

import java.util.List;

/**
 * Extending the generated IDownloadAidlService.Stub lets an instance be handed to remote clients
 * as a binder. Incoming remote calls run on binder threads, so the one handler may be reached from
 * several threads at once.
 */
public class DownloadBinder extends IDownloadAidlService.Stub {

    private static final String TAG = "m";

    /**
     * Assigned once in the constructor and never replaced. This class holds no download state of
     * its own, so every answer comes from this handler or from DownloadDispatcher.
     */
    private final IDownloadHandler delegate;

    public DownloadBinder() {
        // Each binder creates its own handler, passing true to its constructor, so two binders
        // hold two separate handler objects.
        delegate = new DefaultDownloadHandler(true);
    }

    @Override
    public void tryDownload(final a_2 downloadListener) throws RemoteException {
        // This null guard is shared by the forwarding methods: void calls do nothing, boolean
        // queries answer false, numeric ones 0 and object ones null. A caller therefore cannot
        // tell a missing handler from a real false, zero or null answer.
        if (delegate == null) {
            return;
        }
        // The remote a_2 argument is not passed as is; AidlBridge.fromRemoteService converts it
        // into the type the handler's tryDownload takes.
        delegate.tryDownload(AidlBridge.fromRemoteService(downloadListener));
    }

    @Override
    public void pause(final int downloadId) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.pause(downloadId);
    }

    @Override
    public void setWifiRequired(final int downloadId, final boolean isWifiRequired) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.setWifiRequired(downloadId, isWifiRequired);
    }

    @Override
    public boolean isDownloading(int downloadId) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.isDownloading(downloadId);
    }

    @Override
    public void resume(int downloadId) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.resume(downloadId);
    }

    @Override
    public void restart(int downloadId) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.restart(downloadId);
    }

    @Override
    public void pauseAll() throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.pauseAll();
    }

    @Override
    public long getCurBytes(int downloadId) throws RemoteException {
        if (delegate == null) {
            return 0;
        }
        return delegate.getCurBytes(downloadId);
    }

    @Override
    public int getStatus(int downloadId) throws RemoteException {
        if (delegate == null) {
            return 0;
        }
        // With no handler the status is reported as 0.
        return delegate.getStatus(downloadId);
    }

    @Override
    public boolean isDownloadFinished(int downloadId) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.isDownloadFinished(downloadId);
    }

    @Override
    public c getDownloadInfo(int downloadId) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        // The handler's object is returned unchanged, and the generated Stub code marshals it back
        // to the calling process.
        return delegate.getDownloadInfo(downloadId);
    }

    @Override
    public List<c> getDownloadInfoList(String name) throws RemoteException {
        // Here null signals a missing handler; any list, empty or not, comes from the handler
        // itself.
        if (delegate == null) {
            return null;
        }
        return delegate.getDownloadInfoList(name);
    }

    @Override
    public List<b_2> getDownloadChunks(int downloadId) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        return delegate.getDownloadChunks(downloadId);
    }

    @Override
    public int getDownloadId(String url, String path) throws RemoteException {
        if (delegate == null) {
            return 0;
        }
        return delegate.getDownloadId(url, path);
    }

    @Override
    public c findDownloadInfo(String url, String path) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        return delegate.findDownloadInfo(url, path);
    }

    @Override
    public List<c> getFailedDownloadInfos(String url) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        return delegate.getFailedDownloadInfos(url);
    }

    @Override
    public List<c> getSuccessDownloadInfos(String url) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        return delegate.getSuccessDownloadInfos(url);
    }

    @Override
    public List<c> getUnfinishedDownloadInfos(String url) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        return delegate.getUnfinishedDownloadInfos(url);
    }

    @Override
    public void removeDownloads(List<String> url) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.removeDownloads(url);
    }

    @Override
    public void restartDownloads(List<String> url) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.restartDownloads(url);
    }

    @Override
    public void setDelayInstall(int id, boolean isDelayedInstall) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.setDelayInstall(id, isDelayedInstall);
    }

    @Override
    public void setDelayInstallAfterDownloadFinished(int id, boolean isDelayInstallAfterDownloadFinished) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // Forwards to the handler's setDelayInstall, the same method setDelayInstall above calls,
        // so both remote calls reach one handler operation with the same arguments.
        delegate.setDelayInstall(id, isDelayInstallAfterDownloadFinished);
    }

    @Override
    public void clearDownloadData(int id) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.clearDownloadData(id);
    }

    @Override
    public void removeDownloadListener(int downloadId, int chunkIndex, x downloadListener, int mainThreadAsync, boolean autoResume) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // mainThreadAsync arrives as a plain int over IPC, and DownloadUtils.toChannel maps it to
        // the value the handler expects. AidlBridge.fromRemoteCallback wraps the remote listener,
        // and autoResume passes through unchanged.
        delegate.removeDownloadListener(downloadId, chunkIndex, AidlBridge.fromRemoteCallback(downloadListener), com.ss.android.socialbase.downloader.remote.DownloadUtils.toChannel(mainThreadAsync), autoResume);
    }

    @Override
    public void addDownloadListener(int downloadId, int chunkIndex, x downloadListener, int mainThreadAsync, boolean autoResume) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // Uses the same two conversions as removeDownloadListener, so an int sent to both methods
        // maps to the same channel value.
        delegate.addDownloadListener(downloadId, chunkIndex, AidlBridge.fromRemoteCallback(downloadListener), com.ss.android.socialbase.downloader.remote.DownloadUtils.toChannel(mainThreadAsync), autoResume);
    }

    @Override
    public void setDownloadListener(int downloadId, int chunkIndex, x downloadListener, int mainThreadAsync, boolean isSubCallback, boolean autoResume) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // Same conversions again, with the extra isSubCallback flag passed through untouched
        // between the channel and autoResume.
        delegate.setDownloadListener(downloadId, chunkIndex, AidlBridge.fromRemoteCallback(downloadListener), com.ss.android.socialbase.downloader.remote.DownloadUtils.toChannel(mainThreadAsync), isSubCallback, autoResume);
    }

    @Override
    public boolean updateDownloadInfo(c downloadInfo) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.updateDownloadInfo(downloadInfo);
    }

    @Override
    public void startForeground(int id, Notification notification) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.startForeground(id, notification);
    }

    @Override
    public void stopForeground(boolean isBackgroundServiceToForegroundService) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // The handler's first argument is fixed to true here; the remote caller controls only the
        // second flag.
        delegate.stopForeground(true, isBackgroundServiceToForegroundService);
    }

    @Override
    public boolean isServiceForeground() throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.isServiceForeground();
    }

    @Override
    public void setThrottleNetSpeed(int downloadId, long maxBytes) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.setThrottleNetSpeed(downloadId, maxBytes);
    }

    @Override
    public boolean isServiceRunning() throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.isServiceRunning();
    }

    @Override
    public List<c> getDownloadInfosByKey(String key) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        return delegate.getDownloadInfosByKey(key);
    }

    @Override
    public boolean canResume(int downloadId) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.canResume(downloadId);
    }

    @Override
    public void resetDownloadData(int downloadIdOrTaskKeyHashCode) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // The int may be a download id or a task-key hash code, and this class passes it on
        // without telling the two apart.
        delegate.resetDownloadData(downloadIdOrTaskKeyHashCode);
    }

    @Override
    public boolean isDownloadCacheSyncSuccess() throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.isDownloadCacheSyncSuccess();
    }

    @Override
    public void setSyncPauseCallback(int downloadId, boolean isSyncPauseCallback) throws RemoteException {
        // Goes straight to the DownloadDispatcher singleton with no delegate check, so it runs
        // whatever the handler field holds.
        DownloadDispatcher.getInstance().setSyncPauseCallback(downloadId, isSyncPauseCallback);
    }

    @Override
    public int getDownloadIdByTaskHash(int taskHashCode) throws RemoteException {
        // Also answered by the DownloadDispatcher singleton rather than the handler; the task hash
        // is mapped to a download id there.
        return DownloadDispatcher.getInstance().getDownloadIdByTaskHash(taskHashCode);
    }

    @Override
    public void addDownloadChunk(b_2 downloadListener) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // The b_2 argument is passed on as received, with no AidlBridge conversion, unlike the
        // a_2, x and n parameters elsewhere in this class.
        delegate.addDownloadChunk(downloadListener);
    }

    @Override
    public boolean saveDownloadInfo(c downloadInfo) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.saveDownloadInfo(downloadInfo);
    }

    @Override
    public boolean hasDownloadListener(int downloadId) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.hasDownloadListener(downloadId);
    }

    @Override
    public void removeTaskListeners(int downloadId) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.removeTaskListeners(downloadId);
    }

    @Override
    public void updateDownloadChunk(int downloadId, int chunkIndex, long addProgress) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // addProgress is forwarded as given, and this class does not check it for sign or range.
        delegate.updateDownloadChunk(downloadId, chunkIndex, addProgress);
    }

    @Override
    public void updateSubDownloadChunk(int downloadId, int chunkIndex, int newChunkIndex, long addProgress) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // Both chunk indexes and addProgress are forwarded in the order received, with no range
        // checks.
        delegate.updateSubDownloadChunk(downloadId, chunkIndex, newChunkIndex, addProgress);
    }

    @Override
    public void updateSubChunkInfo(int downloadId, int chunkIndex, int newChunkIndex, int newChunkCount) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.updateSubChunkInfo(downloadId, chunkIndex, newChunkIndex, newChunkCount);
    }

    @Override
    public boolean isTaskRunning(int downloadId) throws RemoteException {
        if (delegate == null) {
            return false;
        }
        return delegate.isTaskRunning(downloadId);
    }

    @Override
    public void resumeAllDownloads() throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.resumeAllDownloads();
    }

    @Override
    public void updateDownloadChunks(int downloadId, List<b_2> subDownloadListenerList) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.updateDownloadChunks(downloadId, subDownloadListenerList);
    }

    @Override
    public void syncDownloadChunks(int downloadId, List<b_2> subDownloadListenerList) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // Takes the same arguments as updateDownloadChunks but calls a separate handler operation;
        // the list is neither copied nor checked here.
        delegate.syncDownloadChunks(downloadId, subDownloadListenerList);

    }

    @Override
    public void setProgressListener(final n downloadNotificationAidlListener) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // AidlBridge.fromRemoteProgressListener converts the remote n listener before it reaches
        // the handler.
        delegate.setProgressListener(AidlBridge.fromRemoteProgressListener(downloadNotificationAidlListener));
    }

    @Override
    public void updateChunkCount(int downloadId, int chunkCount) throws RemoteException {
        if (delegate == null) {
            return;
        }
        delegate.updateChunkCount(downloadId, chunkCount);
    }

    @Override
    public d getCallbackMonitor(int downloadId) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        // Conversion runs the other way here: the handler's local monitor goes through
        // AidlBridge.toRemoteMonitor so it can be returned over IPC as a d.
        return AidlBridge.toRemoteMonitor(delegate.getCallbackMonitor(downloadId));
    }

    @Override
    public j getNotificationEventHandler(int downloadId) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        // AidlBridge.toRemoteFilter turns the handler's notification event handler into the remote
        // j type before it is returned.
        return AidlBridge.toRemoteFilter(delegate.getNotificationEventHandler(downloadId));
    }

    @Override
    public void setCallbackMonitor(int downloadId, d downloadNotificationAidlListener) throws RemoteException {
        if (delegate == null) {
            return;
        }
        // Counterpart of getCallbackMonitor: AidlBridge.fromRemoteCallbackMonitor converts the
        // incoming d before the handler receives it.
        delegate.setCallbackMonitor(downloadId, AidlBridge.fromRemoteCallbackMonitor(downloadNotificationAidlListener));
    }

    @Override
    public v getFileProvider(int id) throws RemoteException {
        if (delegate == null) {
            return null;
        }
        // AidlBridge.toRemoteUriResolver converts the handler's file provider into the v type the
        // AIDL interface returns.
        return AidlBridge.toRemoteUriResolver(delegate.getFileProvider(id));
    }

}
