package android.support.v7.recyclerview.extensions.ListAdapter.ig;

import android.app.Activity;
import android.content.Context;
import android.support.v7.recyclerview.extensions.ListAdapter.adapi.AdListener;
import android.support.v7.recyclerview.extensions.ListAdapter.ads.FeedSplashSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.ads.RewardVideoSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.ads3.ConfigFeedAdWrapper;
import android.support.v7.recyclerview.extensions.ListAdapter.ads3.FullScreenAdWrapper;
import android.support.v7.recyclerview.extensions.ListAdapter.ads4.NativeExpressAd;
import android.support.v7.recyclerview.extensions.ListAdapter.ads4.RewardVideoAdController;
import android.support.v7.recyclerview.extensions.ListAdapter.ads5.FullVideoAdController;
import android.support.v7.recyclerview.extensions.ListAdapter.ads5.NativeAdController;
import android.support.v7.recyclerview.extensions.ListAdapter.ads6.BaseAd;
import android.support.v7.recyclerview.extensions.ListAdapter.cache.AdUnitCache;
import android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2;
import android.text.TextUtils;

import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;
import com.zentetec.common.utils.thread.ThreadPool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Ad loader of one ad position (config tab + position id): reads the position's config, walks the
 * waterfall of its ad id through the SDK units, puts each loaded ad into the store {@link b_2} under a
 * new key and reports the ad's events to its {@link a_3} listener by that key.
 */
public class a_2 {
    /** Config tab of the full-screen (video) positions; the other tabs hold view ads. */
    private static final int TYPE_FULL_SCREEN = 125;

    private final int type;
    private final long id;
    private final String slot;
    private final String source;
    private final String feature;
    private final String requestId = UUID.randomUUID().toString();
    private final AdStatisticBuilder statBuilder;
    private final List<String> keys = new ArrayList<>();
    private a_3 listener;
    private boolean waitingConfig;
    private int loadCount;
    private long lastShowTime;
    private int keyCount;
    private int generation;

    public a_2(int type, long id, String slot, String source, String feature) {
        this.type = type;
        this.id = id;
        this.slot = slot;
        this.source = source;
        this.feature = feature;
        statBuilder = new AdStatisticBuilder();
        statBuilder.addAdScene(slot);
        statBuilder.addEntrance(source);
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    /** The position's config, or null while it is not loaded yet. */
    public android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 l() {
        return android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2.b().a(type, id);
    }

    /** Asks for the position's config again; the listener hears a(boolean) once it has come. */
    public void k() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        waitingConfig = true;
        android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2.b().a(type, id, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigLoaded(android.support.v7.recyclerview.extensions.ListAdapter.ii.a_2 event) {
        if (!waitingConfig || !TextUtils.equals(event.a(),
                android.support.v7.recyclerview.extensions.ListAdapter.ih.a_2.b().b(type, id))) {
            return;
        }
        waitingConfig = false;
        if (listener != null) {
            listener.a(event.b() != null);
        }
    }

    /** Loads one ad of the position; false when the config is not there yet (then call k()). */
    public boolean a(Context context, int widthDp) {
        return load(context, widthDp, 1);
    }

    /** Loads two ads of the position (a main one and a spare); false when the config is not there yet. */
    public boolean b(Activity activity, int widthDp) {
        return load(activity, widthDp, 2);
    }

    private boolean load(Context context, int widthDp, int count) {
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 config = l();
        if (config == null || context == null) {
            return false;
        }
        String adId = config.l();
        for (int n = 0; n < count; n++) {
            loadCount++;
            Iterator<AdUnitCache.AdUnit> units = AdUnitCache.getInstance().getIterator(adId);
            if (!units.hasNext()) {
                fail(adId + " no register");
                return true;
            }
            loadNext(context, widthDp, units);
        }
        return true;
    }

    /** Tries the next unit of the waterfall; the last failure goes to the listener. */
    private void loadNext(final Context context, final int widthDp, final Iterator<AdUnitCache.AdUnit> units) {
        while (units.hasNext()) {
            AdUnitCache.AdUnit unit = units.next();
            final BaseAd ad = createUnit(context, unit.getLoaderName(), widthDp);
            if (ad == null || TextUtils.isEmpty(unit.getAdUnitId())) {
                continue;
            }
            final String key = requestId + "_" + (++keyCount);
            ad.setPlacement(slot);
            ad.setChannel(source);
            ad.setSubChannel(feature);
            ad.setStatisticBuilder(AdStatisticBuilder.newInstance(statBuilder));
            ad.setListener(new UnitListener(key) {
                @Override
                public void onAdFailed(BaseAd failed, String error) {
                    failed.release();
                    if (gen != generation) {
                        return;
                    }
                    if (units.hasNext()) {
                        loadNext(context, widthDp, units);
                    } else if (listener != null) {
                        listener.b(error);
                    }
                }
            });
            ad.load(unit.getAdUnitId());
            return;
        }
        fail(null);
    }

    /** Reports a load that failed before any SDK was asked as an SDK does: after the load call returns. */
    private void fail(final String error) {
        ThreadPool.post(() -> {
            if (listener != null) {
                listener.b(error);
            }
        });
    }

    /** The unit of the named SDK that suits this position (video units for full-screen positions). */
    private BaseAd createUnit(Context context, String loaderName, int widthDp) {
        List<BaseAd> candidates = new ArrayList<>();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (type == TYPE_FULL_SCREEN) {
            candidates.add(new RewardVideoAdController(context));
            if (activity != null) {
                candidates.add(new FullVideoAdController(activity));
            }
            candidates.add(new FullScreenAdWrapper());
            candidates.add(new RewardVideoSlot(context));
        } else {
            if (activity != null) {
                candidates.add(new NativeExpressAd(activity, widthDp, 0));
                candidates.add(new NativeAdController(activity, widthDp, 0));
                candidates.add(new ConfigFeedAdWrapper(activity, widthDp, 0));
            }
            candidates.add(new FeedSplashSlot(context));
        }
        for (BaseAd candidate : candidates) {
            if (TextUtils.equals(candidate.getSdkName(), loaderName)) {
                return candidate;
            }
        }
        return null;
    }

    /** Size of the view that shows the ad, counted with the position's statistics. */
    public void a(int width, int height) {
        AdStatisticBuilder.newInstance(statBuilder).addKeyValue("ad_width", String.valueOf(width))
                .addKeyValue("ad_height", String.valueOf(height)).statistic("ad_view_size");
    }

    /** Takes an ad of the store as this position's own. */
    public void a(String key) {
        if (!TextUtils.isEmpty(key) && !keys.contains(key)) {
            keys.add(key);
        }
    }

    /** Releases the ad held under the key. */
    public void b(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        keys.remove(key);
        b_2.a().remove(key);
    }

    /** Ends the loader: stops listening and releases the ads that were never shown. */
    public void n() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        waitingConfig = false;
        listener = null;
        generation++;
        for (String key : new ArrayList<>(keys)) {
            if (b_2.a().a(key)) {
                b(key);
            }
        }
    }

    public String m() {
        return slot;
    }

    public AdStatisticBuilder o() {
        return statBuilder;
    }

    public String h() {
        return requestId;
    }

    public int i() {
        return loadCount;
    }

    public long j() {
        return lastShowTime;
    }

    private static android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3 features() {
        return (android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3)
                android.support.v7.recyclerview.extensions.ListAdapter.fm.b_2.a().a(139,
                        android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.class);
    }

    /** Review mode (the config's check switch): no ads are loaded or shown. */
    public static boolean c() {
        android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3 config = features();
        return config != null && config.a();
    }

    /** The privacy switch: a permission is explained before it is asked for. */
    public static boolean d() {
        android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3 config = features();
        return config == null || config.h();
    }

    /** The video (Kuaishou content) tab is open. */
    public static boolean e() {
        android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3 config = features();
        return config != null && config.i();
    }

    /** The news (Baidu content) tab is open. */
    public static boolean f() {
        android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3 config = features();
        return config != null && config.j();
    }

    /** The service switch is off: the guides that lead into the service stay hidden. */
    public static boolean g() {
        android.support.v7.recyclerview.extensions.ListAdapter.il.a_2.a_3 config = features();
        return config != null && config.k();
    }

    /** Reports the events of one loaded unit to the listener under its key. */
    private abstract class UnitListener implements AdListener {
        final String key;
        final int gen = generation;

        UnitListener(String key) {
            this.key = key;
        }

        @Override
        public void onAdRequest(BaseAd ad) {
        }

        @Override
        public void onAdLoaded(BaseAd ad) {
            if (gen != generation) {
                ad.release();
                return;
            }
            b_2.a().put(key, ad);
            a(key);
            if (listener != null) {
                listener.a(key);
            }
        }

        @Override
        public void onAdClicked(BaseAd ad) {
            if (listener != null) {
                listener.f(key);
            }
        }

        @Override
        public void onAdShown(BaseAd ad) {
            lastShowTime = System.currentTimeMillis();
            if (listener != null) {
                listener.d(key);
            }
        }

        @Override
        public void onAdInterrupted(BaseAd ad) {
            if (listener != null) {
                listener.e(key);
            }
        }

        @Override
        public void onPlayProgress() {
        }

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayEnd() {
        }

        @Override
        public void onExposure() {
            if (listener != null) {
                listener.g(key);
            }
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onReward() {
            if (listener != null) {
                listener.c(key);
            }
        }

        @Override
        public void onNotify() {
        }
    }

    /**
     * Events of the position's ads, by ad key: a(boolean) config came (true when there is one),
     * a(key) loaded, b(message) nothing loaded, c(key) reward earned, d(key) shown, e(key) closed,
     * f(key) clicked, g(key) exposed.
     */
    public static abstract class a_3 {
        public void a(boolean ready) {
        }

        public void a(String key) {
        }

        public void b(String message) {
        }

        public void c(String key) {
        }

        public void d(String key) {
        }

        public void e(String key) {
        }

        public void f(String key) {
        }

        public void g(String key) {
        }
    }
}
