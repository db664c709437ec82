/*
 * Counts events per action, size and type for the current day and remembers when each one last
 * happened, storing both in a PrefsStore file and mirroring them in an in-memory map. A count
 * whose last-event time is not today reads as zero and is reset in storage when read, so counts
 * restart each day without a scheduled job.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.storage;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.util.DateUtils2;
import com.zentetec.common.util.PrefsStore;

import android.support.v7.recyclerview.extensions.ListAdapter.adloader.AdManager;

import java.util.HashMap;
import java.util.Map;

public class ActionCounter {
    private static final String TAG = StringLookup.lookup("");
    private static final String TIME_SUFFIX = StringLookup.lookup("");
    private static final String COUNT_SUFFIX = StringLookup.lookup("");
    /**
     * Eagerly created singleton; the constructor is private.
     */
    private static final ActionCounter INSTANCE = new ActionCounter();
    /**
     * Read-through cache of stored values, keyed like the preferences; times are held as Long and
     * counts as Integer.
     */
    private Map<String, Object> cache = new HashMap<>();

    private ActionCounter() {

    }

    public static ActionCounter getInstance() {
        return INSTANCE;
    }

    /**
     * 记录一次事件。
     */
    public void record(int action, String width, String height, String type) {
        // The count is read before the new time is stored, because getCount compares the previous
        // time with today; writing the time first would hide a day change and keep yesterday's
        // count. Example: after 5 events yesterday, the first event today reads 0 and stores 1.
        long now = System.currentTimeMillis();
        int value = getCount(action, width, height, type) + 1;
        String key = buildKey(action, width, height, type, TIME_SUFFIX);
        PrefsStore.open(TAG).putLong(key, now);
        cache.put(key, now);

        key = buildKey(action, width, height, type, COUNT_SUFFIX);
        PrefsStore.open(TAG).putInt(key, value);
        cache.put(key, value);

    }

    /**
     * 获取最后一次事件发生的时间戳
     */
    public long getLastTime(int action, String width, String height, String type) {
        long value;
        final String key = buildKey(action, width, height, type, TIME_SUFFIX);
        Object obj = cache.get(key);
        if (obj == null) {
            // A key that was never written reads as 0, the epoch, which is not today, so getCount
            // treats the matching count as zero.
            value = PrefsStore.open(TAG).getLong(key, 0L);
            cache.put(key, value);
        } else {
            value = (long) obj;
        }
        return value;
    }

    /**
     * 获取当天的计数。
     */
    public int getCount(int action, String width, String height, String type) {
        int value;
        final String key = buildKey(action, width, height, type, COUNT_SUFFIX);
        Object obj = cache.get(key);
        if (obj == null) {
            value = PrefsStore.open(TAG).getInt(key, 0);
            cache.put(key, value);
        } else {
            value = (int) obj;
        }
        // Example: if the last event was yesterday at 23:50 and it is now today, the stored count
        // is zeroed and 0 is returned.
        if (!DateUtils2.isSameDay(System.currentTimeMillis(), getLastTime(action, width, height, type))) {
            PrefsStore.open(TAG).putInt(key, 0);
            cache.put(key, 0);
            value = 0;
        }
        return value;
    }

    private static String buildKey(int action, String width, String height, String type, String suffix) {
        // The time and count keys share the AdManager.format prefix and differ only by their
        // suffix.
        return AdManager.format(action, width, height, type) + StringLookup.lookup("") + suffix;
    }

}
