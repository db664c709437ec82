/*
 * Holds download records and their chunk lists in memory, in two SparseArrays keyed by id.
 * updateDownloadInfo, which syncDownloadInfo also uses, adds or replaces a record. Each
 * onDownload* callback then looks the record up by id and updates it in place: fixed codes go to
 * c, along with byte counts, a path or a name where given. Chunks are grouped by each chunk's k(),
 * and syncDownloadChunks replaces a group wholesale, adding sub-chunks as entries of their own.
 * Record access locks the record array, chunk writers lock this instance, and clearData takes both
 * in that order.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;
import android.util.SparseArray;

import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;

import java.util.ArrayList;
import java.util.List;

public class DownloadCache implements com.ss.android.socialbase.downloader.downloader.IDownloadCache {


    /**
     * Records are keyed by the id each one returns from g(), which is how updateDownloadInfo
     * stores them. The methods here that read or write the array synchronize on the array itself.
     */
    private final SparseArray<c> downloadInfos = new SparseArray<>();
    /**
     * Chunk lists are keyed by the k() value of each added chunk and kept in insertion order;
     * writers synchronize on this instance.
     */
    private final SparseArray<List<b_2>> chunkMap = new SparseArray<>();

    /**
     * Returns the live array rather than a copy, so code that iterates it should hold its monitor,
     * as the methods here do.
     */
    public SparseArray<c> getDownloadInfos() {
        return downloadInfos;
    }

    public SparseArray<List<b_2>> getChunkMap() {
        return chunkMap;
    }

    @Override
    public c onDownloadStart(int id) {
        // Returns null and changes nothing when the id is unknown. Otherwise it changes the cached
        // object in place, so every holder of that reference sees the change. The other
        // onDownload* methods follow the same pattern.
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.c(2);
        }
        return downloadInfo;
    }

    @Override
    public c getDownloadInfo(int downloadId) {
        c downloadInfo = null;
        // SparseArray is not thread-safe, so even single reads take the monitor the writers use.
        synchronized (downloadInfos) {
            try {
                downloadInfo = downloadInfos.get(downloadId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadInfo;
    }

    @Override
    public List<c> getDownloadInfoList(String name) {
        List<c> list = new ArrayList<>();
        synchronized (downloadInfos) {
            try {
                final int size = downloadInfos.size();
                for (int i = 0; i < size; i++) {
                    final c downloadInfo = downloadInfos.valueAt(i);
                    // Each record's j() is compared with name. A null name matches nothing, so the
                    // result is an empty list, never null.
                    if (name != null && name.equals(downloadInfo.j())) {
                        list.add(downloadInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public List<c> getFailedDownloadInfos(String url) {
        // A null or empty url returns null, and so does an empty cache. A non-empty cache with no
        // match returns an empty list.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (downloadInfos) {
            if (downloadInfos.size() == 0) {
                return null;
            }
            List<c> list = new ArrayList<>();
            for (int i = 0; i < downloadInfos.size(); i++) {
                int key = downloadInfos.keyAt(i);
                c downloadInfo = downloadInfos.get(key);
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.at()) && downloadInfo.at().equals(url)
                        && com.ss.android.socialbase.downloader.constants.DownloadStatus.isFailedStatus(downloadInfo.q())) {
                    list.add(downloadInfo);
                }
            }
            return list;
        }
    }

    @Override
    public List<c> getSuccessDownloadInfos(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (downloadInfos) {
            if (downloadInfos.size() == 0) {
                return null;
            }
            List<c> list = new ArrayList<>();
            for (int i = 0; i < downloadInfos.size(); i++) {
                int key = downloadInfos.keyAt(i);
                c downloadInfo = downloadInfos.get(key);
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.at()) && downloadInfo.at().equals(url)
                        && downloadInfo.q() == -3) {
                    list.add(downloadInfo);
                }
            }
            return list;
        }
    }

    @Override
    public List<c> getUnfinishedDownloadInfos(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (downloadInfos) {
            if (downloadInfos.size() == 0) {
                return null;
            }
            List<c> list = new ArrayList<>();
            for (int i = 0; i < downloadInfos.size(); i++) {
                int key = downloadInfos.keyAt(i);
                c downloadInfo = downloadInfos.get(key);
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.at()) && downloadInfo.at().equals(url)
                        && com.ss.android.socialbase.downloader.constants.DownloadStatus.isUnfinishedStatus(downloadInfo.q())) {
                    list.add(downloadInfo);
                }
            }
            return list;
        }
    }

    @Override
    public List<b_2> getDownloadChunks(int groupId) {
        // Returns the stored list itself, so changes a caller makes to it change the cache; an
        // unknown id gives null.
        return chunkMap.get(groupId);
    }

    @Override
    public synchronized void removeAllDownloadChunks(int groupId) {
        chunkMap.remove(groupId);
    }

    @Override
    public synchronized void addDownloadChunk(final b_2 downloadCallback) {
        // A group's list is created on the first add. Duplicates are not checked, so adding the
        // same chunk twice stores it twice.
        int subCallbackGroupId = downloadCallback.k();
        List<b_2> subCallbackList = chunkMap.get(subCallbackGroupId);
        if (subCallbackList == null) {
            subCallbackList = new ArrayList<>();
            chunkMap.put(subCallbackGroupId, subCallbackList);
        }
        subCallbackList.add(downloadCallback);
    }

    @Override
    public void syncDownloadChunk(b_2 downloadCallback) {

    }

    @Override
    public void updateDownloadChunk(int downloadId, int chunkGroupId, long bytes) {
        // Only the first non-null chunk whose s() equals chunkGroupId receives b(bytes). An
        // unknown download id or no match changes nothing.
        final List<b_2> subCallbackList = getDownloadChunks(downloadId);
        if (subCallbackList == null) {
            return;
        }

        for (b_2 downloadCallback : subCallbackList) {
            if (downloadCallback != null && downloadCallback.s() == chunkGroupId) {
                downloadCallback.b(bytes);
                break;
            }
        }
    }

    @Override
    public void updateSubDownloadChunk(int downloadId, int chunkGroupId, int subGroupId, long bytes) {
        final List<b_2> subCallbackList = getDownloadChunks(downloadId);
        if (subCallbackList == null) {
            return;
        }

        // Looks up the parent chunk by subGroupId, then its child chunk by chunkGroupId.
        b_2 subCallback;
        for (b_2 downloadCallback : subCallbackList) {
            if (downloadCallback != null && downloadCallback.s() == subGroupId
                    && downloadCallback.f()) {
                if (downloadCallback.g() != null) {
                    for (b_2 callback : downloadCallback.g()) {
                        if (callback != null && callback.s() == chunkGroupId) {
                            subCallback = callback;
                            subCallback.b(bytes);
                            return;
                        }
                    }
                }
                // The first matching parent ends the search even when none of its children
                // matched, so a later parent with the same s() is never tried.
                break;
            }
        }
    }

    @Override
    public void updateSubChunkInfo(int downloadId, int chunkGroupId, int subGroupId, int chunkId) {

    }

    @Override
    public c updateChunkCount(int downloadId, int chunkCount) {
        // Passes chunkCount to d on the cached record and returns that record, or returns null
        // when the id is unknown.
        final c downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.d(chunkCount);
        }
        return downloadInfo;
    }

    @Override
    public boolean updateDownloadInfo(c downloadInfo) {
        // A null record returns true and stores nothing.
        if (downloadInfo == null) {
            return true;
        }

        synchronized (downloadInfos) {
            // The result says whether a record was already stored under that id: replacing gives
            // true and a first insert gives false. The new object is stored either way.
            boolean hasCache = downloadInfos.get(downloadInfo.g()) != null;
            downloadInfos.put(downloadInfo.g(), downloadInfo);
            return hasCache;
        }
    }

    @Override
    public boolean removeDownloadInfo(int downloadId) {
        synchronized (downloadInfos) {
            // Returns true whether or not a record existed under this id.
            downloadInfos.remove(downloadId);
            return true;
        }
    }

    @Override
    public boolean removeDownloadTaskData(int downloadId) {
        // The record and the chunk group are removed under separate locks, one after the other, so
        // another thread may briefly see the record gone while its chunks remain.
        removeDownloadInfo(downloadId);
        removeAllDownloadChunks(downloadId);
        return true;
    }

    @Override
    public void clearData() {
        // Both maps are cleared under the downloadInfos monitor. The chunk map is also cleared
        // under this instance, the lock its writers use.
        synchronized (downloadInfos) {
            downloadInfos.clear();
            synchronized (this) {
                chunkMap.clear();
            }
        }
    }

    @Override
    public boolean isCacheSynced() {
        return false;
    }

    @Override
    public boolean isCacheReady() {
        return false;
    }

    @Override
    public c onDownloadConnected(int id, long sofarBytes, String downloadTempPath, String downloadTempName) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.f(sofarBytes);
            downloadInfo.c(downloadTempPath);
            // d(downloadTempName) runs only when h() is empty and downloadTempName is not, so a
            // value already present is kept.
            if (TextUtils.isEmpty(downloadInfo.h()) && !TextUtils.isEmpty(downloadTempName)) {
                downloadInfo.d(downloadTempName);
            }
            downloadInfo.c(3);
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadProgress(int id, long sofarBytes) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            // a(sofarBytes, false) runs before the check below, so the byte count updates even
            // when the code is left alone.
            downloadInfo.a(sofarBytes, false);
            final int currentStatus = downloadInfo.q();
            // Statuses -3, -2, -4 and failed ones are not overwritten by a progress update.
            if (currentStatus != -3
                    && currentStatus != -2
                    && !com.ss.android.socialbase.downloader.constants.DownloadStatus.isFailedStatus(currentStatus)
                    && currentStatus != -4) {
                downloadInfo.c(4);
            }
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadError(int id, long sofarBytes) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.a(sofarBytes, false);
            downloadInfo.c(-1);
            downloadInfo.g(false);
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadRetry(int id) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.c(5);
            downloadInfo.g(false);
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadSuccess(int id, long sofarBytes) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.a(sofarBytes, false);
            downloadInfo.c(-3);
            // Success passes false to both g and h, whereas error and retry pass false to g only,
            // and pause touches neither.
            downloadInfo.g(false);
            downloadInfo.h(false);
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadPause(int id, long sofarBytes) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.a(sofarBytes, false);
            downloadInfo.c(-2);
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadPrepare(int id) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.c(1);
        }
        return downloadInfo;
    }

    @Override
    public c onDownloadRetryDelay(int id) {
        final c downloadInfo = getDownloadInfo(id);
        if (downloadInfo != null) {
            downloadInfo.c(-7);
        }
        return downloadInfo;
    }

    @Override
    public void syncDownloadInfo(c downloadInfo) {
        // Stores the record through updateDownloadInfo and drops its existed-before result; a null
        // record is ignored.
        updateDownloadInfo(downloadInfo);
    }

    @Override
    public void syncDownloadChunks(final int downloadId, final List<b_2> downloadCallbacks) {
        if (downloadCallbacks == null) {
            return;
        }
        // Clearing the group first makes the result match the given list exactly. A null list
        // leaves existing chunks alone, while an empty one removes the group.
        removeAllDownloadChunks(downloadId);
        for (b_2 downloadCallback : downloadCallbacks) {
            if (downloadCallback == null) {
                continue;
            }
            addDownloadChunk(downloadCallback);
            // Each chunk for which f() is true also adds every entry of g() under that entry's own
            // k(). For example, two chunks, one of them with three sub-chunks, make five
            // addDownloadChunk calls in all.
            if (downloadCallback.f()) {
                final List<b_2> subList = downloadCallback.g();
                for (b_2 subDownloadCallback : subList) {
                    addDownloadChunk(subDownloadCallback);
                }
            }
        }
    }

    @Override
    public void updateDownloadChunks(int downloadId, List<b_2> downloadCallbacks) {

    }
}
