/*
 * Keeps one private, static, string-keyed map for the whole process.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.params;

import java.util.HashMap;

public class ParamCache {
    private static final HashMap<String, Object> cache = new HashMap<>();

    public static void reset() {

    }
}
