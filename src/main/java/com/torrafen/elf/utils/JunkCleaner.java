package com.torrafen.elf.utils;

import android.os.Environment;

import com.lorvono.util.AbsCallback;
import com.zentetec.common.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Junk files on shared storage: app caches, leftover temp/log files, and WeChat media folders.
 */
public class JunkCleaner {

    private static final String[] DELETABLE_SUFFIXES = {".tmp", ".temp", ".log", ".bak", ".thumbnails"};

    /** Empties the cache folders of this app and of every app under Android/data. */
    public static void cleanJunk() {
        clearChildren(AppContext.getContext().getCacheDir());
        clearChildren(AppContext.getContext().getExternalCacheDir());
        File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                clearChildren(new File(app, "cache"));
            }
        }
    }

    /** Deletes temp, log and backup files (and empty folders) on shared storage, three levels deep. */
    public static void cleanDeletableFiles() {
        deleteDeletable(Environment.getExternalStorageDirectory(), 3);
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

    private static void clearChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileDeleter.delete(child);
            }
        }
    }

    private static void deleteDeletable(File dir, int depth) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            boolean junk = false;
            for (String suffix : DELETABLE_SUFFIXES) {
                junk |= name.endsWith(suffix);
            }
            if (junk) {
                FileDeleter.delete(child);
            } else if (child.isDirectory() && depth > 1) {
                deleteDeletable(child, depth - 1);
                String[] left = child.list();
                if (left != null && left.length == 0) {
                    child.delete();
                }
            }
        }
    }
}
