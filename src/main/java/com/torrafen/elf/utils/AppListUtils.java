package com.torrafen.elf.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the installed user apps with their sizes, and formats byte counts.
 */
public class AppListUtils {

    public static class AppListItem {
        public String packageName;
        public String appName;
        public Drawable icon;
        public long cacheSize;
        public long codeSize;
        public long dataSize;
    }

    public interface AppListCallback {
        /** The whole list, once it is built. */
        void onAppListLoaded(List<AppListItem> list);

        /** Called instead when the list came out empty; count is the number of apps in it. */
        void onAppListUpdated(List<AppListItem> list, int count);
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    public static void loadAppList(Context context, AppListCallback callback) {
        deliver(load(context, false), callback);
    }

    /** Same list with icons, for the cache scan. */
    public static void scanAppCache(Context context, AppListCallback callback) {
        deliver(load(context, true), callback);
    }

    private static void deliver(List<AppListItem> list, AppListCallback callback) {
        if (callback == null) {
            return;
        }
        if (list.isEmpty()) {
            callback.onAppListUpdated(list, 0);
        } else {
            callback.onAppListLoaded(list);
        }
    }

    private static List<AppListItem> load(Context context, boolean withIcon) {
        List<AppListItem> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppListItem item = new AppListItem();
            item.packageName = info.packageName;
            item.appName = String.valueOf(info.loadLabel(pm));
            if (withIcon) {
                item.icon = info.loadIcon(pm);
            }
            fillSizes(context, info, item);
            result.add(item);
        }
        return result;
    }

    private static void fillSizes(Context context, ApplicationInfo info, AppListItem item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = ssm.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle());
                item.cacheSize = stats.getCacheBytes();
                item.codeSize = stats.getAppBytes();
                item.dataSize = stats.getDataBytes();
                return;
            } catch (Exception ignored) {
                // needs usage access; fall back to the apk size
            }
        }
        if (info.sourceDir != null) {
            item.codeSize = new java.io.File(info.sourceDir).length();
        }
    }
}
