package android.support.v7.recyclerview.extensions.ListAdapter.ev;

import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdUnit;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.FeedSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.NativeSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.slot.VideoSlot;

import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Store of the loaded ads, each under the key its loader handed out: the screens look their ad up here.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final Map<String, BaseAd> ads = new HashMap<>();

    public static b_2 a() {
        return INSTANCE;
    }

    /** True when the activity shows one of the stored ads (it was started with an ad key, see {@link a_2#a}). */
    public static boolean a(android.app.Activity activity) {
        return activity != null && activity.getIntent() != null && activity.getIntent().hasExtra(a_2.a);
    }

    public synchronized void put(String key, BaseAd ad) {
        ads.put(key, ad);
    }

    /** The loaded ad unit under the key, or null. */
    public synchronized Object d(String key) {
        return key == null ? null : ads.get(key);
    }

    /** True when the key holds a loaded ad that can still be shown; its shows are counted on the builder. */
    public synchronized boolean a(String key, AdStatisticBuilder builder) {
        boolean available = a(key);
        if (available && builder != null) {
            ads.get(key).setStatisticBuilder(builder);
        }
        return available;
    }

    /** True when the key holds a loaded ad that is still valid and not shown yet. */
    public synchronized boolean a(String key) {
        BaseAd ad = key == null ? null : ads.get(key);
        return ad != null && ad.isCacheValid() && !ad.isShown();
    }

    /** True when the key's ad is loaded and waiting to be shown. */
    public synchronized boolean h(String key) {
        BaseAd ad = key == null ? null : ads.get(key);
        return ad != null && ad.getState() == 3;
    }

    /** True when the key's ad is a video played over an activity. */
    public synchronized boolean j(String key) {
        return key != null && ads.get(key) instanceof VideoSlot;
    }

    /** True when the key's ad is a view that is put into the caller's container. */
    public synchronized boolean k(String key) {
        BaseAd ad = key == null ? null : ads.get(key);
        return ad instanceof FeedSlot || ad instanceof NativeSlot;
    }

    public String d(Object ad) {
        return ad instanceof AdUnit ? ((AdUnit) ad).getSdkName() : null;
    }

    public String e(Object ad) {
        return ad instanceof AdUnit ? ((AdUnit) ad).getUnitId() : null;
    }

    /** Drops the key's ad and releases it. */
    public synchronized void remove(String key) {
        BaseAd ad = key == null ? null : ads.remove(key);
        if (ad != null) {
            ad.release();
        }
    }
}
