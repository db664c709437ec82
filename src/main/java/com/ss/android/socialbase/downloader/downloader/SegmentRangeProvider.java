package com.ss.android.socialbase.downloader.downloader;

/**
 * Size of a byte range between two segments.
 */
public interface SegmentRangeProvider {
    long getRangeSize(int first, int second);
}
