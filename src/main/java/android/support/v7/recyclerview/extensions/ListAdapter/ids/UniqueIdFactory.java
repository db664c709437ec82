/*
 * Builds ids of the form "prefix." followed by the type and a process-wide counter. For example,
 * generateId("ad", "img") gives "ad.img1" and then "ad.img2".
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ids;

import java.util.concurrent.atomic.AtomicInteger;

public class UniqueIdFactory {
    private static AtomicInteger counter = new AtomicInteger(0);

    public static String generateId(String prefix, String type) {
        StringBuilder sb = new StringBuilder(16);
        if (prefix != null) {
            sb.append(prefix).append('.');
        }
        if (type != null) {
            // The mask clears the sign bit, so after the counter wraps past Integer.MAX_VALUE the
            // suffix stays non-negative: MIN_VALUE & MAX_VALUE gives 0. A null type leaves the
            // counter unchanged.
            sb.append(type).append(counter.incrementAndGet() & Integer.MAX_VALUE);
        }
        return sb.toString();
    }
}
