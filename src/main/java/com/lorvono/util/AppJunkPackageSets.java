package com.lorvono.util;

import java.io.Serializable;
import java.util.List;

/**
 * All the junk of one package, by category.
 */
public class AppJunkPackageSets implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int INSTALLED = 1;
    public static final int UNINSTALLED = 2;

    private final String packageName;
    private final int installedStatus;
    private final List<AppJunkCategorySets> items;

    public AppJunkPackageSets(String packageName, int installedStatus, List<AppJunkCategorySets> items) {
        this.packageName = packageName;
        this.installedStatus = installedStatus;
        this.items = items;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * INSTALLED (1), or UNINSTALLED (2) for what an uninstalled app left behind.
     */
    public int getInstalledStatus() {
        return installedStatus;
    }

    public List<AppJunkCategorySets> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "AppJunkPackageSets{" + packageName + ", status=" + installedStatus + ", " + items + "}";
    }
}
