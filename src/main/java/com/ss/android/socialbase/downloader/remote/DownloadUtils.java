package com.ss.android.socialbase.downloader.remote;

import com.ss.android.socialbase.downloader.constants.DownloadChannel;

/**
 * Turns the listener channel sent over AIDL as an ordinal back into the channel.
 */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    /** The channel with that ordinal; MAIN for an unknown one. */
    public static DownloadChannel toChannel(int ordinal) {
        DownloadChannel[] values = DownloadChannel.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : DownloadChannel.MAIN;
    }
}
