package com.ss.android.socialbase.downloader.constants;

/**
 * Status codes of a download record and their groups. The codes that the record store writes are
 * -4 canceled, -3 succeeded, -2 paused and 4 downloading; -1 is the failure code.
 */
public final class DownloadStatus {

    public static final int FAILED = -1;
    public static final int PAUSED = -2;
    public static final int SUCCEEDED = -3;
    public static final int CANCELED = -4;
    public static final int IDLE = 0;
    public static final int PENDING = 1;
    public static final int PREPARE = 2;
    public static final int CONNECTED = 3;
    public static final int DOWNLOADING = 4;

    private DownloadStatus() {
    }

    public static boolean isFailedStatus(int status) {
        return status == FAILED;
    }

    /** Not yet at an end: waiting, running, paused or failed (it can be resumed). */
    public static boolean isUnfinishedStatus(int status) {
        return status != SUCCEEDED && status != CANCELED;
    }
}
