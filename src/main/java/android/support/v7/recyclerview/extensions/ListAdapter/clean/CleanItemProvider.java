/*
 * Hands out fresh top-level entries for the cleaning tree, one per junk category. Each entry is
 * pre-selected, collapsed and empty, and its category and level are set to the same number. The
 * singleton keeps the last entry each getter built, except the cache entry.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import com.torrafen.elf.bean.AppTreeBean;

public class CleanItemProvider {
    private static CleanItemProvider instance;
    private AppTreeBean apkItem;
    private AppTreeBean largeFileItem;
    private AppTreeBean adItem;
    private AppTreeBean residualItem;
    private AppTreeBean memoryItem;

    /**
     * Lazily created with a double check. The lock is taken on the QuickCleanSettings class
     * object.
     */
    public static CleanItemProvider getInstance() {
        if (instance == null) {
            synchronized (QuickCleanSettings.class) {
                if (instance == null) {
                    instance = new CleanItemProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the other getters, this one keeps no reference to the entry it builds. Its category
     * and level are both 1.
     */
    public AppTreeBean createCacheItem() {
        AppTreeBean cacheItem = new AppTreeBean("缓存文件", 0);
        cacheItem.selected = true;
        cacheItem.title = "缓存文件";
        cacheItem.setExpanded(false);
        cacheItem.setCategory(1);
        cacheItem.level = 1;
        return cacheItem;
    }

    /**
     * Each call builds a new entry and overwrites the stored field, so earlier callers keep their
     * own copies. Category and level are both 2.
     */
    public AppTreeBean getAdItem() {
        adItem = new AppTreeBean("广告垃圾", 0);
        adItem.selected = true;
        adItem.setExpanded(false);
        adItem.title = "广告垃圾";
        adItem.setCategory(2);
        adItem.level = 2;
        return adItem;
    }


    /**
     * A new entry every call, with category and level both 3.
     */
    public AppTreeBean getResidualItem() {
        residualItem = new AppTreeBean("残留文件", 0);
        residualItem.selected = true;
        residualItem.title = "残留文件";
        residualItem.setExpanded(false);
        residualItem.setCategory(3);
        residualItem.level = 3;
        return residualItem;
    }

    /**
     * A new entry every call, with category and level both 6.
     */
    public AppTreeBean getMemoryItem() {
        memoryItem = new AppTreeBean("内存垃圾", 0);
        memoryItem.selected = true;
        memoryItem.title = "内存垃圾";
        memoryItem.setExpanded(false);
        memoryItem.setCategory(6);
        memoryItem.level = 6;
        return memoryItem;
    }

    /**
     * The same values as createInstallPackageItem in SpecialItemFactory: category and level 4.
     */
    public AppTreeBean getApkItem() {
        apkItem = new AppTreeBean("安装包", 0);
        apkItem.selected = true;
        apkItem.title = "安装包";
        apkItem.setExpanded(false);
        apkItem.setCategory(4);
        apkItem.level = 4;
        return apkItem;
    }

    /**
     * The same values as createLargeFileItem in SpecialItemFactory: category and level 5.
     */
    public AppTreeBean getLargeFileItem() {
        largeFileItem = new AppTreeBean("大文件", 0);
        largeFileItem.selected = true;
        largeFileItem.title = "大文件";
        largeFileItem.setExpanded(false);
        largeFileItem.setCategory(5);
        largeFileItem.level = 5;
        return largeFileItem;
    }


}
