package com.torrafen.elf.utils;

import android.os.Environment;

import android.support.v7.recyclerview.extensions.ListAdapter.iy.a_2;
import android.support.v7.recyclerview.extensions.ListAdapter.iy.e;

import com.lorvono.util.AbsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WeChat junk on shared storage: the scanned junk categories and chat images that the user chose,
 * and the WeChat media folders.
 */
public class JunkCleaner {

    /** Deletes the WeChat junk categories (safe junk, useless cache) that are left chosen. */
    public static void cleanJunk() {
        for (String path : a_2.c().chosenPaths()) {
            FileDeleter.delete(path);
        }
    }

    /** Deletes the WeChat chat images that the user selected. */
    public static void cleanDeletableFiles() {
        for (File image : e.a().selectedFiles()) {
            FileDeleter.delete(image);
        }
    }

    /**
     * Folders named dirName under the WeChat account folders (tencent/MicroMsg/&lt;account&gt;/dirName),
     * each as a one-entry map of account name to folder path.
     */
    public static List<Map<String, String>> findWeChatFile(String dirName) {
        File root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        File[] accounts = root.listFiles();
        if (accounts == null) {
            return Collections.emptyList();
        }
        List<Map<String, String>> result = new ArrayList<>();
        for (File account : accounts) {
            File dir = new File(account, dirName);
            if (dir.isDirectory()) {
                Map<String, String> map = new HashMap<>();
                map.put(account.getName(), dir.getAbsolutePath());
                result.add(map);
            }
        }
        return result;
    }

    /** Total size in bytes of the files under path. */
    public static double getFileSize(String path, String packageName, AbsCallback callback) {
        return path == null ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
