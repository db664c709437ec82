package com.ss.android.socialbase.downloader.downloader;

/**
 * Finds the index of the download segment that holds a byte offset.
 */
public interface SegmentIndexer {
    int indexOf(long offset);
}
