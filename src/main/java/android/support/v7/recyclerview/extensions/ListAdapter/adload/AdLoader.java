/*
 * Drives one splash-ad request. A countdown timer runs for the whole timeout while the loader
 * picks an ad config, builds five ad agents keyed by SDK name and walks a waterfall of ad units,
 * asking each matching agent to load into the container. The config comes from a static cache that
 * all instances share and that counts as fresh for one hour; otherwise it is fetched on a pool
 * thread and applied back on the UI thread. Agents report back through the AdAgent callbacks,
 * which advance the waterfall, record per-key counts in PrefsStore and end the request through
 * tryFinish. Counts reset on the first run on a new day, and filterByLimits drops agents over
 * their caps before the waterfall starts.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.adload;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.recyclerview.extensions.ListAdapter.ads.SplashAdSlot;
import android.support.v7.recyclerview.extensions.ListAdapter.ads2.SplashFetchAdLoader;
import android.support.v7.recyclerview.extensions.ListAdapter.ads4.SplashViewAd;
import android.support.v7.recyclerview.extensions.ListAdapter.ads5.SplashAdLoader;
import android.support.v7.recyclerview.extensions.ListAdapter.agent.AdAgent;
import android.support.v7.recyclerview.extensions.ListAdapter.cache.AdUnitCache;
import android.support.v7.recyclerview.extensions.ListAdapter.config.AdConfigs;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.service.EventReporter;
import com.zentetec.common.util.DateUtils2;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.util.NetworkUtils;
import com.zentetec.common.util.PrefsStore;
import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdLoader extends CountDownTimer implements AdAgent.AdCallback {
    private static final String lastShowTimeKey = StringLookup.lookup("");
    private static final String showCountKey = StringLookup.lookup("");
    private static final String firstKeyCountsKey = StringLookup.lookup("");
    private static final String secondKeyCountsKey = StringLookup.lookup("");
    private static final String firstKeyClicksKey = StringLookup.lookup("");
    private static final String secondKeyClicksKey = StringLookup.lookup("");
    /**
     * Per-agent rules; each string holds two integers joined by a looked-up separator and is read
     * by filterByLimits.
     */
    private Map<String, String> ratioLimits;
    /**
     * Per-agent cap on the day's show count; an agent at or above its cap is dropped.
     */
    private Map<String, Integer> showLimits;
    private Map<String, String> configExtras;
    /**
     * Shows per key from recordShow, kept for the day in PrefsStore and loaded lazily by
     * filterByLimits.
     */
    private Map<String, Integer> firstKeyShowCounts;
    /**
     * Counts that recordClick raises per key; filterByLimits compares them with the first number
     * of a ratio rule.
     */
    private Map<String, Integer> secondKeyImpressions;
    /**
     * Per-keyClick counts raised by recordClick and saved whole under the second click key.
     */
    private Map<String, Integer> secondKeyShowCounts;
    /**
     * Per-keyClick counts raised by recordShow and saved whole under the first click key.
     */
    private Map<String, Integer> secondKeyClickCounts;
    private StringBuilder logBuilder = new StringBuilder();
    /**
     * Guards onFinished so the listener hears it at most once, until setFinished changes it.
     */
    private boolean finished = false;
    /**
     * Arm flag for tryFinish: while it is false, a finish signal only sets it; once it is true,
     * the next signal finishes. pause clears it.
     */
    private boolean paused = false;
    /**
     * Stays true when no config arrives, so the fallback from adUnits can run.
     */
    private boolean configEnabled = true;
    /**
     * When keyOverride is not empty it wins over the config's defaultKey. The chosen key becomes
     * currentKey, which selects the cached unit list and is passed to each agent.
     */
    private String keyOverride;
    private String defaultKey;
    private String currentKey;
    /**
     * Per-load timeout passed to each agent's loadAd, separate from the timer's total duration.
     */
    private long requestTimeout;
    private Listener listener;
    /**
     * Fallback waterfall of loader names and unit ids in pairs, used only when AdUnitCache has no
     * list for currentKey.
     */
    private String[] adUnits;
    /**
     * Agents by SDK name. filterByLimits removes entries, and a unit whose loader name has no
     * entry is skipped.
     */
    private HashMap<String, AdAgent> loaders = new HashMap<>();
    /**
     * Package-visible so StarterCallback can check it; release sets it to null.
     */
    Activity activity;
    private ViewGroup container;
    /**
     * Waterfall position; each showNext call consumes one unit.
     */
    private Iterator<AdUnitCache.AdUnit> adIterator;
    private String sceneId;
    /**
     * Set by onStopped, so the timer running out no longer triggers tryFinish.
     */
    private boolean stopped;
    /**
     * Read in the constructor and used by AdLoadStarter to fetch the config.
     */
    int configId;
    /**
     * Shared by every instance and by the static helpers. cachedTime marks when it was stored, and
     * readers treat it as fresh for one hour.
     */
    static AdConfigs.AdConfig cachedConfig;
    static long cachedTime;
    /**
     * Base statistics; each agent gets its own copy through AdStatisticBuilder.newInstance.
     */
    AdStatisticBuilder statBuilder;

    /**
     * The timer ticks every 1000 ms for timeout ms and starts before any check, so ticks reach the
     * listener even without a container. With a cached config under an hour old, the config is
     * applied at once on the calling thread; otherwise AdLoadStarter fetches it on a pool thread.
     * delay postpones the first load.
     */
    public AdLoader(Activity activity, long requestTimeout, long timeout, long delay, int sceneId, ViewGroup container,
                    Listener listener, String keyOverride, String entrance, String... adUnits) {
        super(timeout, 1000);
        this.requestTimeout = requestTimeout;
        this.sceneId = String.valueOf(sceneId);
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adUnits = adUnits;
        statBuilder = new AdStatisticBuilder();
        statBuilder.addAdScene(StringLookup.lookup(""));
        statBuilder.addEntrance(entrance);
        statBuilder.setSpShowCount(StringLookup.lookup(""));
        statBuilder.serviceAdScene = StringLookup.lookup("");
        statBuilder.serviceFunEntry = StringLookup.lookup("");
        this.keyOverride = keyOverride;
        start();
        // Without a container nothing can be shown, so the request ends as no-ad, though the timer
        // keeps running.
        if (this.container == null) {
            this.listener.onNoAd();
            return;
        }
        configId = SdkManager.getInstance().getConfig().getAdConfigId();
        // a cached config is reused for one hour
        if (cachedConfig != null && System.currentTimeMillis() - cachedTime < 3600000L) {
            applyConfig(cachedConfig, timeout, delay);
        } else {
            ThreadPool.execute(new AdLoadStarter(this, timeout, delay));
        }
    }

    /**
     * Makes sure the shared config is loaded, then runs task. If the cache is under an hour old,
     * task runs directly on the calling thread; otherwise it runs on a pool thread after
     * ConfigFetcher finishes.
     */
    public static void fetchConfig(final DelayedTask task) {
        if (cachedConfig != null && System.currentTimeMillis() - cachedTime < 3600000L) {
            task.execute();
        } else {
            ThreadPool.execute(new ConfigFetcher(task));
        }
    }

    /**
     * Returns the cached config's timeout whenever one is cached, whatever its age; otherwise
     * returns the given value unchanged.
     */
    public static long resolveTimeout(long timeout) {
        if (cachedConfig != null) {
            timeout = cachedConfig.getTimeout();
        }
        return timeout;
    }

    /**
     * Decides whether this request may run and, if so, starts the waterfall. A non-null config
     * sets the switches and limits and may restrict scenes. A null config is accepted only when
     * adUnits has at least one name and id pair. Each early exit reports onNoAd plus a failure
     * statistic.
     */
    final void applyConfig(AdConfigs.AdConfig config, long timeout, final long delay) {
        if (config != null) {
            configEnabled = config.isConfigEnabled();
            defaultKey = config.getDefaultKey();
            showLimits = config.getShowLimits();
            ratioLimits = config.getRatioLimits();
            configExtras = config.getExtras();
            String[] allowedIds = config.getSceneIds();
            // A missing or empty scene list allows every scene. Otherwise sceneId must equal one
            // entry after trimming, e.g. " 5 " matches scene 5.
            if (allowedIds != null && allowedIds.length > 0) {
                boolean allowed = false;
                for (String id : allowedIds) {
                    if (TextUtils.equals(id.trim(), sceneId)) {
                        allowed = true;
                        break;
                    }
                }
                if (!allowed) {
                    listener.onNoAd();
                    AdStatisticBuilder.newInstance(statBuilder)
                            .addFail(StringLookup.lookup("") + sceneId)
                            .statistic(StringLookup.lookup(""));
                    return;
                }
            }
        } else if (adUnits == null || adUnits.length < 2) {
            listener.onNoAd();
            AdStatisticBuilder.newInstance(statBuilder).addFail(StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
            return;
        }
        // When config is null, configEnabled keeps its earlier value, which is true by default.
        if (!configEnabled) {
            listener.onNoAd();
            AdStatisticBuilder.newInstance(statBuilder).addFail(StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
            return;
        }

        statBuilder.statistic(StringLookup.lookup(""));

        // All five agents share this loader as their callback, and each gets its own statistics
        // copy.
        SplashAdSlot openLoader = new SplashAdSlot(activity);
        openLoader.setCallback(this);
        openLoader.setStatBuilder(AdStatisticBuilder.newInstance(statBuilder));

        SplashAdLoader splashLoader = new SplashAdLoader(activity);
        splashLoader.setCallback(this);
        splashLoader.setStatBuilder(AdStatisticBuilder.newInstance(statBuilder));

        android.support.v7.recyclerview.extensions.ListAdapter.ads3.SplashAdLoader ymInterstitialLoader = new android.support.v7.recyclerview.extensions.ListAdapter.ads3.SplashAdLoader(activity);
        ymInterstitialLoader.setCallback(this);
        ymInterstitialLoader.setStatBuilder(AdStatisticBuilder.newInstance(statBuilder));

        SplashViewAd splashViewLoader = new SplashViewAd(activity);
        splashViewLoader.setCallback(this);
        splashViewLoader.setStatBuilder(AdStatisticBuilder.newInstance(statBuilder));

        SplashFetchAdLoader splashFetchLoader = new SplashFetchAdLoader(activity);
        splashFetchLoader.setStatBuilder(AdStatisticBuilder.newInstance(statBuilder));
        splashFetchLoader.setCallback(this);

        // Keyed by getSdkName, so a unit's loader name must equal one of these names; if two
        // agents report the same name, the later put wins.
        loaders.put(splashLoader.getSdkName(), splashLoader);
        loaders.put(ymInterstitialLoader.getSdkName(), ymInterstitialLoader);
        loaders.put(splashViewLoader.getSdkName(), splashViewLoader);
        loaders.put(splashFetchLoader.getSdkName(), splashFetchLoader);
        loaders.put(openLoader.getSdkName(), openLoader);
        // The stored last-show time defaults to 0, so a first run also resets. The total and all
        // four count strings are reset when the last show fell on another day, before
        // filterByLimits reads them.
        if (!DateUtils2.isSameDay(System.currentTimeMillis(),
                PrefsStore.getInstance().getLong(lastShowTimeKey, 0))) {
            PrefsStore.getInstance().putInt(showCountKey, 0);
            PrefsStore.getInstance().putString(firstKeyCountsKey, StringLookup.lookup(""));
            PrefsStore.getInstance().putString(secondKeyCountsKey, StringLookup.lookup(""));
            PrefsStore.getInstance().putString(firstKeyClicksKey, StringLookup.lookup(""));
            PrefsStore.getInstance().putString(secondKeyClicksKey, StringLookup.lookup(""));
        }
        // Limits run after the reset, so counts from another day can't block an agent.
        filterByLimits(loaders);
        currentKey = TextUtils.isEmpty(keyOverride) ? defaultKey : keyOverride;
        // AdUnitCache supplies the waterfall for the key; the fallback below applies only when it
        // has no list.
        adIterator = AdUnitCache.getInstance().getIterator(currentKey);
        if (AdUnitCache.getInstance().getCachedList(currentKey) == null && adUnits != null) {
            // adUnits holds loader name and unit id in pairs
            List<AdUnitCache.AdUnit> list = new ArrayList<>();
            for (int i = 0; i < adUnits.length; i++) {
                AdUnitCache.AdUnit adUnit = new AdUnitCache.AdUnit();
                // Weight falls with position: the first pair (i 0) gets 1000, the second (i 2)
                // gets 998 and the third 996. ++i also steps past the unit id.
                adUnit.setWeight(1000 - i);
                adUnit.setLoaderName(adUnits[i]);
                adUnit.setAdUnitId(adUnits[++i]);
                list.add(adUnit);
            }
            adIterator = list.iterator();
        }
        // An empty waterfall ends as no-ad before any agent is asked.
        if (!adIterator.hasNext()) {
            listener.onNoAd();
            AdStatisticBuilder.newInstance(statBuilder).addFail(StringLookup.lookup(""))
                    .statistic(StringLookup.lookup(""));
            return;
        }
        EventReporter.getInstance().reportEvent(StringLookup.lookup(""), currentKey);
        // A positive delay posts ShowNextTask 200 ms early; e.g. delay 1000 runs the first load
        // after 800 ms.
        if (delay <= 0) {
            showNext();
            statBuilder.statistic(StringLookup.lookup(""));
        } else {
            ThreadPool.runOnUiThreadDelayed(new ShowNextTask(this), delay - 200L);
        }
    }

    /**
     * Advances the waterfall by one unit. A unit with no loader name, no unit id or no matching
     * agent is skipped through appendLog, which calls back here, so one call can pass several
     * units. A matching agent gets currentKey, the unit's weight and the load timeout. No network,
     * no container or an exhausted waterfall schedule a finish instead.
     */
    final void showNext() {
        if (container != null && adIterator != null && adIterator.hasNext()) {
            if (NetworkUtils.isNetworkAvailable()) {
                AdUnitCache.AdUnit adUnit = adIterator.next();
                // A null unit ends the request at once instead of moving on.
                if (adUnit == null) {
                    tryFinish();
                    return;
                }
                String loaderName = adUnit.getLoaderName();
                if (TextUtils.isEmpty(loaderName)) {
                    appendLog(StringLookup.lookup(""));
                    return;
                }
                String unitId = adUnit.getAdUnitId();
                if (TextUtils.isEmpty(unitId)) {
                    appendLog(StringLookup.lookup(""));
                    return;
                }
                AdAgent adLoader = loaders.get(loaderName);
                if (adLoader != null) {
                    adLoader.setConfigId(currentKey);
                    adLoader.setWeight(String.valueOf(adUnit.getWeight()));
                    adLoader.loadAd(unitId, requestTimeout, container);
                } else
                    appendLog(loaderName + StringLookup.lookup(""));
            } else {
                scheduleRetry();
            }
        } else {
            scheduleRetry();
        }
    }

    /**
     * Posts a FinishTask to the UI thread after 2000 ms; nothing is retried, and the request ends
     * through tryFinish.
     */
    private void scheduleRetry() {
        ThreadPool.runOnUiThreadDelayed(new FinishTask(this), 2000);
    }

    /**
     * Each skip recurses into showNext, so the call depth grows with the number of skipped units
     * in a row.
     */
    private void appendLog(String s) {
        logBuilder.append(s).append(StringLookup.lookup(""));
        showNext();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Forwards each one-second tick with the milliseconds remaining.
        if (listener != null) listener.onTick2(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (!stopped) tryFinish();
    }

    /**
     * Drops agents from local in place. With showLimits, an agent whose show count for the day is
     * at or above its cap is removed, e.g. cap 3 and count 3. Each ratio rule holds two numbers, A
     * and B: when the show count equals B exactly and the count raised by recordClick is below A,
     * the agent is dropped. With rule 1 and 5, five shows without a click drop it. Keys with no
     * show count yet are kept.
     */
    public void filterByLimits(Map<String, AdAgent> local) {
        if (showLimits != null) {
            if (firstKeyShowCounts == null) {
                firstKeyShowCounts = new HashMap<>();
                String s = PrefsStore.getInstance().getString(firstKeyCountsKey, StringLookup.lookup(""));
                // Gson reads JSON numbers into a raw HashMap as Double, hence intValue below; a
                // bad entry is only logged.
                HashMap<String, Double> map = new Gson().fromJson(s, HashMap.class);
                for (String key : map.keySet()) {
                    try {
                        Double aDouble = map.get(key);
                        firstKeyShowCounts.put(key, aDouble.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            for (String key : showLimits.keySet()) {
                if (!local.containsKey(key)) continue;
                if (!firstKeyShowCounts.containsKey(key)) continue;
                if (firstKeyShowCounts.get(key) >= showLimits.get(key)) {
                    local.remove(key);
                }
            }
        }
        if (ratioLimits != null) {
            if (firstKeyShowCounts == null) {
                firstKeyShowCounts = new HashMap<>();
                String s = PrefsStore.getInstance().getString(firstKeyCountsKey, StringLookup.lookup(""));
                HashMap<String, Double> map = new Gson().fromJson(s, HashMap.class);
                for (String key : map.keySet()) {
                    try {
                        Double aDouble = map.get(key);
                        firstKeyShowCounts.put(key, aDouble.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (secondKeyImpressions == null) {
                secondKeyImpressions = new HashMap<>();
                String s = PrefsStore.getInstance().getString(secondKeyCountsKey, StringLookup.lookup(""));
                HashMap<String, Double> map = new Gson().fromJson(s, HashMap.class);
                for (String key : map.keySet()) {
                    try {
                        Double aDouble = map.get(key);
                        secondKeyImpressions.put(key, aDouble.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            for (String key : ratioLimits.keySet()) {
                if (!local.containsKey(key)) continue;
                if (!firstKeyShowCounts.containsKey(key)) continue;
                String ratio = ratioLimits.get(key);
                String[] split = ratio.split(StringLookup.lookup(""));
                // A rule that doesn't split into exactly two parts is ignored.
                if (split.length != 2) continue;
                int countA = Integer.parseInt(split[0]);
                int countB = Integer.parseInt(split[1]);
                int currentCount = firstKeyShowCounts.get(key);
                // Only the exact count B is tested; at any other count the agent stays.
                if (currentCount == countB) {
                    Integer imps = secondKeyImpressions.get(key);
                    if (imps == null) imps = 0;
                    if (imps < countA) local.remove(key);
                }
            }
        }
    }

    /**
     * Adds one to the count for key and one to the count for keyClick, then writes each whole map
     * to PrefsStore as JSON. An empty key or keyClick is skipped. The map for key is the one
     * filterByLimits caps.
     */
    private void recordShow(String key, String keyClick) {
        if (!TextUtils.isEmpty(key)) {
            if (firstKeyShowCounts == null) firstKeyShowCounts = new HashMap<>();
            Integer integer = firstKeyShowCounts.get(key);
            if (integer == null) integer = 0;
            firstKeyShowCounts.put(key, ++integer);
            PrefsStore.getInstance().putString(firstKeyCountsKey, new Gson().toJson(firstKeyShowCounts));
        }
        if (!TextUtils.isEmpty(keyClick)) {
            if (secondKeyClickCounts == null) secondKeyClickCounts = new HashMap<>();
            Integer integer = secondKeyClickCounts.get(keyClick);
            if (integer == null) integer = 0;
            secondKeyClickCounts.put(keyClick, ++integer);
            PrefsStore.getInstance().putString(firstKeyClicksKey, new Gson().toJson(secondKeyClickCounts));
        }
    }

    /**
     * Adds one to the per-key and per-keyClick counts for a click and saves each whole map as
     * JSON; the per-key map is the one ratio rules compare with A.
     */
    private void recordClick(String key, String keyClick) {
        if (!TextUtils.isEmpty(key)) {
            if (secondKeyImpressions == null) secondKeyImpressions = new HashMap<>();
            Integer integer = secondKeyImpressions.get(key);
            if (integer == null) integer = 0;
            secondKeyImpressions.put(key, ++integer);
            PrefsStore.getInstance().putString(secondKeyCountsKey, new Gson().toJson(secondKeyImpressions));
        }
        if (!TextUtils.isEmpty(keyClick)) {
            if (secondKeyShowCounts == null) secondKeyShowCounts = new HashMap<>();
            Integer integer = secondKeyShowCounts.get(keyClick);
            if (integer == null) integer = 0;
            secondKeyShowCounts.put(keyClick, ++integer);
            PrefsStore.getInstance().putString(secondKeyClicksKey, new Gson().toJson(secondKeyShowCounts));
        }
    }

    /**
     * Finishing needs two signals, and resume gives one. If paused is already set, it finishes
     * through tryFinish and then sets the flag. E.g. the timer ends while paused is false, so
     * tryFinish only sets it; a later resume then sees it and fires onFinished.
     */
    public void resume() {
        if (paused) tryFinish();
        paused = true;
    }

    public void pause() {
        // Clears the flag, so the next finish signal only arms it again.
        paused = false;
    }

    /**
     * A call while paused is false only sets it. A call while it is set fires onFinished once,
     * guarded by finished.
     */
    final void tryFinish() {
        if (paused) {
            if (!finished) {
                finished = true;
                if (listener != null) listener.onFinished();
            }
        } else {
            paused = true;
        }
    }

    /**
     * Lets the caller reset or suppress the one-time onFinished.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Detaches the listener and cancels the timer first, so nothing is reported after release.
     * Setting activity to null makes a pending StarterCallback skip applyConfig.
     */
    public void release() {
        listener = null;
        cancel();
        for (AdAgent agent : loaders.values()
                ) {
            agent.destroy();
        }
        activity = null;
        if (container != null) container.removeAllViews();
    }

    @Override
    public void loadNext() {
        // Agents call this to move on to the next unit.
        showNext();
    }

    @Override
    public void onStopped() {
        // Stops the timer; its remaining ticks and its end no longer reach the listener or
        // tryFinish.
        stopped = true;
        cancel();
    }

    @Override
    public void onShown(String key, String keyClick) {
        // Stores the show time used by the daily reset, raises the total show count and then the
        // per-key counts.
        PrefsStore.getInstance().putLong(lastShowTimeKey, System.currentTimeMillis());
        int count = PrefsStore.getInstance().getInt(showCountKey, 0);
        PrefsStore.getInstance().putInt(showCountKey, ++count);
        recordShow(key, keyClick);
        if (listener != null) listener.onShown();
    }

    @Override
    public void onClicked(String key, String keyClick) {
        recordClick(key, keyClick);
        if (listener != null) listener.onClicked();
    }

    @Override
    public void onFailed() {
        // A failure is a finish signal, not a step to the next unit; stepping goes through
        // loadNext.
        tryFinish();
    }

    /**
     * Calls the loader makes to its owner. onNoAd marks requests that ended before any load was
     * started, and onFinished fires at most once while finished stays set.
     */
    public interface Listener {
        void onTick2(long millisUntilFinished);

        void onNoAd();

        void onShown();

        void onClicked();

        void onFinished();
    }
}
