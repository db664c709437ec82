package com.lorvono.util;

import java.io.Serializable;

/**
 * One junk path of a package. Built by the native engine through the constructor registered in
 * NativeUtil; the engine writes size again when it measures a cached list anew.
 */
public class AppJunkItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String packageName;
    private final String appName;
    private final String path;
    private double size;
    private final int isAd;

    public AppJunkItem(String packageName, String appName, String path, double size, int isAd) {
        this.packageName = packageName;
        this.appName = appName;
        this.path = path;
        this.size = size;
        this.isAd = isAd;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * "None" when the package is not installed and its label is unknown.
     */
    public String getAppName() {
        return appName;
    }

    public String getPath() {
        return path;
    }

    public double getSize() {
        return size;
    }

    /**
     * Greater than 0 for the files that an ad library left behind.
     */
    public int getIsAd() {
        return isAd;
    }

    @Override
    public String toString() {
        return "AppJunkItem{" + packageName + ", " + path + ", " + size + ", ad=" + isAd + "}";
    }
}
