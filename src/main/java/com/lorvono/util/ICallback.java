package com.lorvono.util;

import java.util.List;

/**
 * Receives the reports of the native cleaner engine. The engine calls it from its own worker
 * thread, never from the main thread.
 */
public interface ICallback {
    /**
     * The engine is ready; code is the number of data classes it has registered.
     */
    void onInit(int code);

    /**
     * Progress: the file or folder just measured, its size in bytes, and the share of the work
     * done (0 to 1).
     */
    void scan(String curFile, double curSize, float progress);

    /**
     * Total size in bytes, after a list or a single path was measured again.
     */
    void result(double totalSize);

    /**
     * Junk found per package.
     */
    void result(List<AppJunkPackageSets> list);

    /**
     * Loose files found outside the packages: leftover APKs, temporary and log files, videos.
     */
    void result2(List<AppFileItem> list);
}
