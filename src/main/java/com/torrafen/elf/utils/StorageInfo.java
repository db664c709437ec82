/*
 * Reports the total and free space, in bytes, of the file system that holds the data directory,
 * computed from StatFs as block count times block size.
 */
package com.torrafen.elf.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageInfo {
    public static long getTotalStorageSize() {
        File path = Environment.getDataDirectory();
        StatFs fs = new StatFs(path.getPath());
        long size = fs.getBlockSize();
        long totalSize = fs.getBlockCount() * size;//byte
        return totalSize;
    }

    public static long getAvailableStorageSize() {
        File path = Environment.getDataDirectory();
        StatFs fs = new StatFs(path.getPath());
        long size = fs.getBlockSize();
        // Counts only the blocks available to the app, which can be fewer than all free blocks.
        long availableSize = fs.getAvailableBlocks() * size;
        return availableSize;
    }
}
