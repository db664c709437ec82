package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Process-wide bookkeeping of the running downloads: which download id a task (by its hash) got,
 * and which downloads report a pause synchronously.
 */
public final class DownloadDispatcher {

    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();

    private final SparseArray<Integer> idsByTaskHash = new SparseArray<>();
    private final SparseBooleanArray syncPauseCallbacks = new SparseBooleanArray();

    private DownloadDispatcher() {
    }

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void registerTask(int taskHashCode, int downloadId) {
        idsByTaskHash.put(taskHashCode, downloadId);
    }

    /** The download id the task got, or 0 when it has none. */
    public synchronized int getDownloadIdByTaskHash(int taskHashCode) {
        Integer id = idsByTaskHash.get(taskHashCode);
        return id == null ? 0 : id;
    }

    public synchronized void setSyncPauseCallback(int downloadId, boolean sync) {
        syncPauseCallbacks.put(downloadId, sync);
    }

    public synchronized boolean isSyncPauseCallback(int downloadId) {
        return syncPauseCallbacks.get(downloadId, false);
    }
}
