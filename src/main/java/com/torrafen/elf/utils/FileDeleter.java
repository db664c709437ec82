package com.torrafen.elf.utils;

import android.support.v7.recyclerview.extensions.ListAdapter.util.FileUtils;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it (through {@link FileUtils#delete(File)}).
 */
public class FileDeleter {

    public static boolean delete(String path) {
        return path != null && FileUtils.delete(new File(path));
    }

    public static boolean delete(File file) {
        return FileUtils.delete(file);
    }
}
