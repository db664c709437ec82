package com.lorvono.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zentetec.common.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the result of the last junk scan. The first scan of a run is a full native scan; later
 * scans only measure the cached package list again. The package list is saved to the cache
 * folder (saveJunkCache) and read back on the next start.
 */
public class CleanerManager {
    private static final String JUNK_CACHE_NAME = "junk_package_cache";
    private static volatile CleanerManager instance;

    private List<AppJunkPackageSets> junkList;
    private List<AppFileItem> fileItems;
    private boolean firstScanDone;
    private boolean cacheRead;

    private CleanerManager() {
    }

    public static CleanerManager getInstance() {
        if (instance == null) {
            synchronized (CleanerManager.class) {
                if (instance == null) {
                    instance = new CleanerManager();
                }
            }
        }
        return instance;
    }

    /**
     * True until a full scan has delivered its list (or a saved one was read back).
     */
    public synchronized boolean isFirstScan() {
        readJunkCache();
        return !firstScanDone;
    }

    public synchronized void finishFirstScan() {
        firstScanDone = true;
    }

    public synchronized List<AppJunkPackageSets> getJunkList() {
        readJunkCache();
        return junkList;
    }

    public synchronized void setJunkList(List<AppJunkPackageSets> list) {
        junkList = list;
    }

    public List<AppJunkPackageSets> getJunkPackageSets() {
        return getJunkList();
    }

    public void setJunkPackageSets(List<AppJunkPackageSets> list) {
        setJunkList(list);
    }

    public synchronized List<AppFileItem> getFileItems() {
        return fileItems;
    }

    public synchronized void setFileItems(List<AppFileItem> items) {
        fileItems = items;
    }

    public synchronized void clearFileItems() {
        fileItems = null;
    }

    /**
     * Writes the package list to the cache folder and ends the first scan. A null list removes
     * the saved one.
     */
    public synchronized void saveJunkCache() {
        File file = cacheFile();
        if (file == null) {
            return;
        }
        if (junkList == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(junkList));
            firstScanDone = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void readJunkCache() {
        if (cacheRead) {
            return;
        }
        cacheRead = true;
        File file = cacheFile();
        if (junkList != null || file == null || !file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            junkList = (List<AppJunkPackageSets>) in.readObject();
            firstScanDone = true;
        } catch (Exception e) {
            file.delete();
        }
    }

    private static File cacheFile() {
        try {
            return new File(AppContext.getContext().getCacheDir(), JUNK_CACHE_NAME);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asked by the native engine for every package folder it finds.
     */
    static boolean isPackageInstalled(String packageName) {
        try {
            AppContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Asked by the native engine; "None" when the package has no label (not installed).
     */
    static String getAppName(String packageName) {
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            String name = String.valueOf(info.loadLabel(pm));
            return name == null || name.isEmpty() ? "None" : name;
        } catch (Exception e) {
            return "None";
        }
    }
}
