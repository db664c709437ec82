/*
 * Exposes one static mutable map; getExtras returns it directly, so all callers share its entries.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.params;

import java.util.HashMap;

public class ExtraParams {
    private static HashMap<String, Object> extras = new HashMap<>();

    public static HashMap<String, Object> getExtras() {
        return extras;
    }
}
