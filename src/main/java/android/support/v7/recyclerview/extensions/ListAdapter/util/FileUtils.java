package android.support.v7.recyclerview.extensions.ListAdapter.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
