// Stand-in for the downloader library's download-record cache interface.
package com.ss.android.socialbase.downloader.downloader;

import android.support.v7.recyclerview.extensions.ListAdapter.hn.b_2;
import android.support.v7.recyclerview.extensions.ListAdapter.hn.c;

import java.util.List;

public interface IDownloadCache {
    c onDownloadStart(int id);
    c getDownloadInfo(int downloadId);
    List<c> getDownloadInfoList(String name);
    List<c> getFailedDownloadInfos(String url);
    List<c> getSuccessDownloadInfos(String url);
    List<c> getUnfinishedDownloadInfos(String url);
    List<b_2> getDownloadChunks(int groupId);
    void removeAllDownloadChunks(int groupId);
    void addDownloadChunk(b_2 downloadCallback);
    void syncDownloadChunk(b_2 downloadCallback);
    void updateDownloadChunk(int downloadId, int chunkGroupId, long bytes);
    void updateSubDownloadChunk(int downloadId, int chunkGroupId, int subGroupId, long bytes);
    void updateSubChunkInfo(int downloadId, int chunkGroupId, int subGroupId, int chunkId);
    c updateChunkCount(int downloadId, int chunkCount);
    boolean updateDownloadInfo(c downloadInfo);
    boolean removeDownloadInfo(int downloadId);
    boolean removeDownloadTaskData(int downloadId);
    void clearData();
    boolean isCacheSynced();
    boolean isCacheReady();
    c onDownloadConnected(int id, long sofarBytes, String downloadTempPath, String downloadTempName);
    c onDownloadProgress(int id, long sofarBytes);
    c onDownloadError(int id, long sofarBytes);
    c onDownloadRetry(int id);
    c onDownloadSuccess(int id, long sofarBytes);
    c onDownloadPause(int id, long sofarBytes);
    c onDownloadPrepare(int id);
    c onDownloadRetryDelay(int id);
    void syncDownloadInfo(c downloadInfo);
    void syncDownloadChunks(int downloadId, List<b_2> downloadCallbacks);
    void updateDownloadChunks(int downloadId, List<b_2> downloadCallbacks);
}
