package android.support.v7.recyclerview.extensions.ListAdapter.util;

/**
 * Log level bit masks.
 */
public class LevelUtils {

    public static boolean matches(int levelMask, int level) {
        return (levelMask & level) != 0;
    }
}
