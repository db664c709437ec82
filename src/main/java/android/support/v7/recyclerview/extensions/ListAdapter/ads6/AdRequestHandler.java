/*
 * Walks the cached ad entries for one cache name in order and binds the first usable one to a
 * registered AdItem, forwarding that item's callbacks to an outer AdListener. start resets the
 * error log, opens an iterator from CacheStore and calls next. Each entry that is null, lacks a
 * key or URL, has an excepted URL or has no registered item is logged and skipped by re-entering
 * next. When an ad reports onAdError, its message is logged and the next entry is tried, so the
 * entries form a fallback chain. Once the iterator runs out, the outer listener gets onAdError
 * with the whole log, so items must be registered before start.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import android.content.Context;
import android.text.TextUtils;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.service.EventReporter;

import android.support.v7.recyclerview.extensions.ListAdapter.cache.CacheStore;
import android.support.v7.recyclerview.extensions.ListAdapter.ad.AdItem;
import android.support.v7.recyclerview.extensions.ListAdapter.ad.AdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 广告请求处理类。
 */

public class AdRequestHandler implements AdListener {

    /**
     * Outer listener; every forwarded callback and the final error go here, and each call is
     * skipped while it is null.
     */
    private AdListener listener;
    /**
     * Registered ads keyed by AdItem.getKey(); next looks up each cache entry here by the entry's
     * key.
     */
    private HashMap<String, AdItem> items = new HashMap<>();
    /**
     * Collects skip and error messages for one run; start replaces it, and the final onAdError
     * passes its text.
     */
    private StringBuilder log = new StringBuilder();
    private Iterator<CacheStore.Entry> iterator;
    /**
     * Copy of the excepted list given to start; next compares entry URLs, not keys, against it.
     */
    private List<String> keys;
    /**
     * Last ad reported through onAdShown; null until then, and passed as the ad of the final
     * onAdError.
     */
    private AdItem item;
    private String cacheName;
    private String tag;
    /**
     * Set to 0 by the no-argument constructor, 3 when an ad is shown and 2 when the entries run
     * out.
     */
    private int state;

    public AdRequestHandler() {
        state = 0;
    }

    /**
     * The context is checked for null but not stored; cacheName selects the CacheStore query that
     * start runs.
     */
    public AdRequestHandler(Context context, String cacheName) {
        if (context == null) {
            throw new IllegalArgumentException(StringLookup.lookup(""));
        }
        this.cacheName = cacheName;
    }

    public void start() {
        start(new ArrayList<String>());
    }

    /**
     * The log, iterator and excepted list are all set before next runs, since next reads all
     * three. Example: excepts [u1] and entries (k1,u1),(k2,u2) with k2 registered: k1 is logged
     * and skipped, and k2's item receives u2.
     */
    public void start(List<String> excepts) {
        log = new StringBuilder();
        iterator = CacheStore.getInstance().query(cacheName);
        keys = new ArrayList<>(excepts);
        EventReporter.getInstance().reportEvent(tag, cacheName);
        next();
    }

    @Override
    public void onAdReady(AdItem ad) {
        if (listener != null) {
            listener.onAdReady(ad);
        }
    }

    @Override
    public void onAdShown(AdItem ad) {
        this.item = ad;
        state = 3;
        if (listener != null) {
            listener.onAdShown(ad);
        }
    }

    /**
     * An error from the current ad moves the search on, because appendLog records it and then
     * calls next.
     */
    @Override
    public void onAdError(AdItem ad, String error) {
        appendLog(error);
    }

    @Override
    public void onAdClick(AdItem ad) {
        if (listener != null) {
            listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdClose(AdItem ad) {
        if (listener != null) {
            listener.onAdClose(ad);
        }
    }

    @Override
    public void onAdReward(AdItem ad) {
        if (listener != null) {
            listener.onAdReward(ad);
        }
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onLoading() {
        if (listener != null) {
            listener.onLoading();
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    public void onPause() {
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    public Object getItem() {
        return item;
    }

    /**
     * Null array elements are skipped, and a later item with the same key replaces an earlier one;
     * returns this for chaining.
     */
    public AdRequestHandler registerItems(AdItem[] items) {
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                AdItem item = items[i];
                if (item != null) {
                    this.items.put(item.getKey(), item);
                }
            }
        }
        return this;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Every skip path ends here, so recording a reason always advances to the next entry.
     */
    private void appendLog(String error) {
        log.append(error).append(StringLookup.lookup(""));
        next();
    }

    /**
     * Synchronized, so two threads never advance the shared iterator through next at the same
     * time. A usable entry only writes its value and URL into the matching item and stops; further
     * progress comes from that item's callbacks.
     */
    private synchronized void next() {
        // A missing iterator, before start or after reset, is treated the same as an exhausted
        // one.
        if (iterator == null || !iterator.hasNext()) {
            state = 2;
            if (listener != null) {
                listener.onAdError(item, log.toString());
            }
            return;
        }
        CacheStore.Entry entry = iterator.next();
        if (entry == null) {
            appendLog(StringLookup.lookup(""));
            return;
        }
        String key = entry.getKey();
        if (TextUtils.isEmpty(key)) {
            appendLog(StringLookup.lookup(""));
            return;
        }
        String url = entry.getUrl();
        if (TextUtils.isEmpty(url)) {
            appendLog(key + StringLookup.lookup(""));
            return;
        }
        if (keys.contains(url)) {
            appendLog(key + StringLookup.lookup(""));
            return;
        }
        AdItem item = items.get(key);
        if (item != null) {
            // The entry's value is stored as text through String.valueOf.
            item.setValue(String.valueOf(entry.getValue()));
            item.setUrl(url);
        } else {
            appendLog(key + StringLookup.lookup(""));
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Drops the listener, iterator and registered items; the log, excepted list and shown item
     * remain until the next start or show.
     */
    public void reset() {
        this.listener = null;
        this.iterator = null;
        this.items.clear();
    }
}
