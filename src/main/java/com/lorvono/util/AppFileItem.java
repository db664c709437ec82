package com.lorvono.util;

import java.io.Serializable;

/**
 * A loose file found by the native engine.
 */
public class AppFileItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Temporary and log files, empty folders and other residue. */
    public static final int TYPE_RESIDUAL = 1;
    /** Leftover APK files. */
    public static final int TYPE_APK = 2;
    /** Cached short videos. */
    public static final int TYPE_VIDEO = 3;

    private final String fileName;
    private final String path;
    private final double size;
    private final int type;

    public AppFileItem(String fileName, String path, double size, int type) {
        this.fileName = fileName;
        this.path = path;
        this.size = size;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public double getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AppFileItem{" + fileName + ", " + path + ", " + size + ", type=" + type + "}";
    }
}
