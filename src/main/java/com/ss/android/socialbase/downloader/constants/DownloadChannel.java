package com.ss.android.socialbase.downloader.constants;

/**
 * Listener channels of a download: the main listeners, the sub (background) listeners and the
 * notification listener. Sent over AIDL as the ordinal.
 */
public enum DownloadChannel {
    MAIN,
    SUB,
    NOTIFICATION
}
