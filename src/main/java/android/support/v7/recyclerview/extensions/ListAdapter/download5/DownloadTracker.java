/*
 * Polls the system DownloadManager every 500 ms for one download id and reports progress,
 * completion or failure to a listener. The constructor schedules progressQuery on progressHandler.
 * Each run reads bytes so far, total size and status into one message. handleMessage reports
 * progress, schedules the next poll, and on success or failure removes that poll to stop the loop.
 * The handler and the runnable share downloadId, adEntity, adTag and listener, and the no-argument
 * Handler runs on the looper of the thread that builds the tracker.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.download5;

import app.ad.download.DownloadAdController;
import app.coin.ToastUtil;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import com.zentetec.common.AppContext;

import com.tmsdk.module.ad.StyleAdEntity;

/**
 * 下载跟踪器
 */
public class DownloadTracker {
    public StyleAdEntity adEntity;
    public long downloadId;
    public String adTag;
    public DownloadAdController.DownloadListener2 listener;
    public DownloadManager downloadManager;

    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The status arrives boxed in obj, as packed by progressQuery.
            int status = (int) msg.obj;
            // Float division, so 512 of 1024 bytes gives 0.5; a total of 0 gives Infinity or NaN
            // rather than an exception.
            float percent = (float) msg.arg1 / msg.arg2;

            // A negative byte count means no row was found, so no progress is reported for it.
            if (listener != null && msg.arg1 >= 0) {
                listener.onProgress(downloadId, adEntity, percent);
            }

            // The next poll is queued before the status check, so each terminal branch below must
            // remove it again.
            progressHandler.postDelayed(progressQuery, 500);

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // 下载成功了
                if (listener != null) {
                    listener.onComplete(downloadId, adEntity, adTag);
                }
                // Clearing the listener means no later message can report this download again.
                listener = null;
                progressHandler.removeCallbacks(progressQuery);
                // Also drops a result message of what 1 that may already be queued.
                progressHandler.removeMessages(1);
            } else if (status == DownloadManager.STATUS_FAILED) {
                // Failure stops polling but keeps the listener, and the toast shows only when a
                // listener was set.
                progressHandler.removeCallbacks(progressQuery);
                if (listener != null) {
                    listener.onFailed(downloadId, adEntity);
                    ToastUtil.show("下载失败...");
                }
            }
        }
    };

    /**
     * 轮询下载任务
     */
    public Runnable progressQuery = new Runnable() {
        @Override
        public void run() {
            // These defaults stay when the id has no row: bytes and total -1, status failed, so
            // polling stops and the failure is reported.
            int[] cursorResult = new int[] { -1, -1, DownloadManager.STATUS_FAILED };
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                // An empty cursor leaves the defaults, which the handler treats as a failure.
                if (cursor != null && cursor.moveToFirst()) {
                    int downloadedIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    cursorResult[0] = cursor.getInt(downloadedIndex);
                    int totalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    cursorResult[1] = cursor.getInt(totalIndex);
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    cursorResult[2] = cursor.getInt(statusIndex);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Bytes go in arg1, total in arg2 and status in obj; what 1 matches the removeMessages
            // call on success.
            progressHandler.sendMessage(progressHandler.obtainMessage(1, cursorResult[0], cursorResult[1], cursorResult[2]));
        }
    };

    public DownloadTracker(StyleAdEntity adEntity, long downloadId, String adTag, DownloadAdController.DownloadListener2 listener) {
        this.adEntity = adEntity;
        this.downloadId = downloadId;
        this.adTag = adTag;
        this.listener = listener;

        downloadManager = (DownloadManager) AppContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

        // The first poll runs 500 ms after construction, then handleMessage keeps rescheduling it.
        progressHandler.postDelayed(progressQuery, 500);
    }
}
