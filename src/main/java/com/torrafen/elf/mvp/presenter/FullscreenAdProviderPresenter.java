/*
 * Loads and shows one fullscreen ad for a fixed placement and page through adLoader, keeping its
 * own flags in step with callbacks from adLoader. loadAd copies limits from adLoader.l() into
 * maxLoadCount, loadRate and adWeight. When that returns null, loadAd calls adLoader.k() and sets
 * waitingForLoad so the a(boolean) callback can retry with the saved activity. loadAndShow either
 * shows an ad already available for adKey or starts a load with showWhenLoaded set, after which
 * a(String) calls showAd. Every path that runs closeCallback also clears it.
 */
package com.torrafen.elf.mvp.presenter;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.internal.util.uifw;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;
import com.zentetec.common.util.AdFrequencyChecker;
import com.zentetec.common.util.DelayedTask;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.statistics.StatisticsAgent;
import com.torrafen.elf.MyApplication;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IFullscreenAdProviderContract;
import com.torrafen.elf.mvp.view.floatmenu.FloatBallManager;
import com.torrafen.elf.mvp.view.floatmenu.FloatToastManager;
import com.torrafen.elf.mvp.view.fragment.PhoneAccelerationFragment;
import com.torrafen.elf.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public class FullscreenAdProviderPresenter extends BasePresenter<IFullscreenAdProviderContract.View2> implements IFullscreenAdProviderContract.Presenter {
    private android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2 adLoader;
    private boolean adLoaded;
    private String adKey;
    private String adRequestId;
    private boolean loading;
    /**
     * Set by loadAndShow when a load starts. The a(String) callback reads it to show at once, and
     * the close and b callbacks reset it.
     */
    private boolean showWhenLoaded;
    private int loadRate;
    /**
     * Stays 99 until replaced from adLoader.l(); isBelowMaxLoad compares it with adLoader.i().
     */
    private int maxLoadCount = 99;
    private int adWeight;
    /**
     * Never reassigned here, so showAd always requires at least 1 * 1000 = 1000 ms since
     * adLoader.j().
     */
    private int showIntervalSeconds = 1;
    private boolean autoPlay = false;
    /**
     * Held weakly so that a deferred load does not keep the Activity alive. The callbacks skip
     * showing once the Activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private DelayedTask closeCallback;
    private LifecycleOwner lifecycleOwner;
    private String placement;
    private String pageName;
    /**
     * True while a load is deferred. The a(boolean) callback retries only when it is set.
     */
    private boolean waitingForLoad;
    /**
     * Records whether the d callback hid the float ball, so the e callback restores it only in
     * that case.
     */
    private boolean floatMenuHidden;

    public FullscreenAdProviderPresenter(LifecycleOwner lifecycleOwner, long sceneName, String placement, String pageName) {
        super(AppContext.getContext());
        this.lifecycleOwner = lifecycleOwner;
        // May be null, as AdPresenterManager passes. In that case no observer is added and
        // onDestroy has nothing to remove.
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().addObserver(this);
        }
        this.placement = placement;
        this.pageName = pageName;
        adLoader = new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2(125, sceneName, placement, pageName, null);
        adRequestId = adLoader.h();
        adLoader.a(new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.a_3() {
            // Strategy request finished; resumes a load that was waiting for it
            @Override
            public void a(boolean enabled) {
                // Retries only while the saved Activity is alive. Otherwise the else branch clears
                // the flags and runs the pending close task, so a loadAndShow caller still gets
                // its task run when no ad comes.
                if (enabled && waitingForLoad && activityRef != null && activityRef.get() != null) {
                    android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 strategy = adLoader.l();
                    if (strategy != null) {
                        maxLoadCount = strategy.a();
                        loadRate = strategy.k();
                        adWeight = strategy.c();
                    }
                    loadAd(activityRef.get());
                } else {
                    loading = false;
                    waitingForLoad = false;
                    // Skipped when the latest loadAd call left adLoaded true.
                    if (closeCallback != null && !adLoaded) {
                        closeCallback.execute();
                        closeCallback = null;
                    }
                }
            }

            @Override
            public void a(String adId) {
                super.a(adId);
                loading = false;
                // Saved so that later availability lookups in loadAd, loadAndShow and showAd refer
                // to this ad.
                adKey = adId;

                IFullscreenAdProviderContract.View2 view = getView();
                if (view != null) {
                    view.onAdLoaded2(placement);
                }

                // The flag is cleared before showAd, so a repeated a(String) call does not show a
                // second time.
                if (showWhenLoaded && activityRef != null) {
                    showWhenLoaded = false;
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        showAd(activity, closeCallback);
                    }
                }

                if (PhoneAccelerationFragment.firstUseSpeed && TextUtils.equals(FullscreenAdProviderPresenter.this.placement, "resultpageinterstitial") && TextUtils.equals(FullscreenAdProviderPresenter.this.pageName, "speedingResultPage")) {
                    StatisticsAgent.onEventWithParams("firstResultInAdFill", new String[]{"adSdkName", android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(adId))});
                }
            }

            @Override
            public void e(String adId) {
                super.e(adId);

                // The close path runs the stored task, hides the float toast, restores the float
                // ball only if d hid it, and resets the app-wide ad-showing flag.
                if (closeCallback != null) {
                    closeCallback.execute();
                    closeCallback = null;
                }

                FloatToastManager.getInstance().hide();
                if (floatMenuHidden) {
                    FloatBallManager.getInstance().onHidden(true);
                }

                floatMenuHidden = false;
                showWhenLoaded = false;
                MyApplication.getInstance().setAdShowing(false);
            }

            @Override
            public void d(String adId) {
                super.d(adId);

                if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().j(adId) &&
                        (TextUtils.equals(placement, "inappinterstitial") ||
                                TextUtils.equals(placement, "resultpageinterstitial") ||
                                TextUtils.equals(placement, "getDeepCleanad"))) {
                    // 视频广告，浮球隐藏，打开Toast提示
                    floatMenuHidden = FloatBallManager.getInstance().isBallVisible();
                    // Visibility was recorded before hiding, so e can undo exactly this change.
                    if (floatMenuHidden) {
                        FloatBallManager.getInstance().onHidden(false);
                    }
                    // Without float permission, a long system Toast replaces the float toast.
                    if (PermissionUtils.hasFloatPermission(AppContext.getContext())) {
                        FloatToastManager.getInstance().show();
                    } else {
                        Toast toast = Toast.makeText(AppContext.getContext(), R.string.toast_video_ad, Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

                if (PhoneAccelerationFragment.firstUseSpeed && TextUtils.equals(FullscreenAdProviderPresenter.this.placement, "resultpageinterstitial") && TextUtils.equals(FullscreenAdProviderPresenter.this.pageName, "speedingResultPage")) {
                    StatisticsAgent.onEventWithParams("firstResultInAdShow", new String[]{"adSdkName", android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(adId))});
                }
            }

            @Override
            public void b(String adId) {
                super.b(adId);
                // Resets both load flags as well as running the close task, so a following loadAd
                // is not stopped by a stale loading flag.
                showWhenLoaded = false;
                loading = false;
                if (closeCallback != null) {
                    closeCallback.execute();
                    closeCallback = null;
                }
                MyApplication.getInstance().setAdShowing(false);
            }

            @Override
            public void c(String adId) {
                super.c(adId);

                // Only forwards the failure to the view; closeCallback is left untouched here.
                IFullscreenAdProviderContract.View2 view = getView();
                if (view != null) {
                    view.onAdFailed(adId);
                }
            }
        });

        // Limits are read at construction when available. Otherwise maxLoadCount 99, loadRate 0
        // and adWeight 0 stay in place until loadAd reads them.
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 strategy = adLoader.l();
        if (strategy != null) {
            maxLoadCount = strategy.a();
            loadRate = strategy.k();
            adWeight = strategy.c();
        }
    }

    /**
     * True exactly when adLoader.l() returns null, which is the same condition under which loadAd
     * defers.
     */
    public boolean isAdMissing() {
        return adLoader.l() == null;
    }

    public long getTimeout() {
        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 strategy = adLoader.l();
        if (strategy != null) {
            return strategy.m();
        }
        // Fallback used when adLoader.l() returns null; otherwise the value comes from
        // strategy.m().
        return 15_000;
    }

    public void reportLoadFailure(String reason) {
        adLoader.o().addFail(reason).statistic(SceneStatistics.ax);
    }

    /**
     * A true result means a load started, is already running, or is deferred; false means it was
     * refused. loadAndShow relies on this to decide whether to keep or run the close task.
     */
    public boolean loadAd(Activity activity) {
        if (android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.c()) {
            return false;
        }

        // Reset before any later return, so a stale true from an earlier load cannot suppress the
        // close task in a(boolean).
        adLoaded = false;

        android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 strategy = adLoader.l();
        if (strategy == null) {
            // Deferred path: sets the flag, calls adLoader.k() and saves the Activity. It returns
            // true, so loadAndShow treats the load as pending and stores its close task.
            waitingForLoad = true;
            adLoader.k();
            activityRef = new WeakReference<>(activity);
            return true;
        }

        maxLoadCount = strategy.a();
        loadRate = strategy.k();
        adWeight = strategy.c();

        // A load already in flight returns true without starting another, after refreshing the
        // limits.
        if (loading) {
            return true;
        }

        // If an ad is already available for adKey and h(adKey) is true, the load is refused with
        // "load_has_ad". If h(adKey) is false, "has_ad_but_not_loaded" is recorded and loading
        // continues.
        if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().a(adKey, adLoader.o())) {
            if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().h(adKey)) {
                adLoader.o().addFail("load_has_ad").statistic(SceneStatistics.ax);
                return false;
            } else {
                adLoader.o().addFail("has_ad_but_not_loaded").statistic(SceneStatistics.ax);
            }
        }

        if (!AdFrequencyChecker.hitRate(loadRate)) {
            adLoader.o().addFail("load_rate").statistic(SceneStatistics.ax);
            return false;
        }

        adLoader.b(adKey);

        // Example: with maxLoadCount 3 and adLoader.i() at 3, isBelowMaxLoad records "load_ad_max"
        // and this returns false.
        if (isBelowMaxLoad()) {
            loading = true;
            adLoaded = adLoader.a(activity, android.support.v7.recyclerview.extensions.ListAdapter.fx.e.c() - 40);
            // When adLoader.a returns false, the load turns into a deferral: loading is cleared,
            // waitingForLoad is set and adLoader.k() is called. A later a(boolean) retries only if
            // activityRef was set earlier.
            waitingForLoad = !adLoaded;
            if (waitingForLoad) {
                loading = false;
                adLoader.k();
            }
            if (PhoneAccelerationFragment.firstUseSpeed && TextUtils.equals(this.placement, "resultpageinterstitial") && TextUtils.equals(this.pageName, "speedingResultPage")) {
                StatisticsAgent.onEvent("firstResultInAdLoad");
            }
            return adLoaded;
        } else {
            return false;
        }
    }

    /**
     * If an ad for adKey is available, the result is showAd's. Otherwise it is loadAd's: true
     * stores the task in closeCallback for a later callback to run, and false runs it at once.
     * Example: a deferred load returns true, so the task waits for a(boolean), a(String) with
     * showAd, b, or e.
     */
    public boolean loadAndShow(Activity activity, DelayedTask closeDelayedTask) {
        boolean returnValue;

        if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().a(adKey, adLoader.o())) {
            showWhenLoaded = false;
            returnValue = showAd(activity, closeDelayedTask);
        } else {
            returnValue = loadAd(activity);
            if (returnValue) {
                activityRef = new WeakReference<>(activity);
                showWhenLoaded = true;
                closeCallback = closeDelayedTask;
            }
            // Ensures the close task runs immediately whenever no load is pending.
            if (!returnValue && closeDelayedTask != null) {
                closeDelayedTask.execute();
            }
        }

        return returnValue;
    }

    private boolean isBelowMaxLoad() {
        if (adLoader.i() >= maxLoadCount) {
            adLoader.o().addFail("load_ad_max").statistic(SceneStatistics.ax);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order, and each refusal records its reason. The availability check is not
     * guarded by canShow, so a null activity can record both "activity_null" and "show_no_ad".
     */
    public boolean showAd(Activity activity, DelayedTask closeDelayedTask) {
        // statistic(SceneStatistics.ag) is recorded on every call, before any check.
        adLoader.o().statistic(SceneStatistics.ag);

        boolean canShow = true;
        if (activity == null) {
            adLoader.o().addFail("activity_null").statistic(SceneStatistics.ax);
            canShow = false;
        }
        if (!android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().a(adKey, adLoader.o())) {
            adLoader.o().addFail("show_no_ad").statistic(SceneStatistics.ax);
            canShow = false;
        }

        // Example: if System.currentTimeMillis() - adLoader.j() is 400, then 400 < 1000 and the
        // show is refused with "show_interval".
        if (canShow && System.currentTimeMillis() - adLoader.j() < showIntervalSeconds * 1000L) {
            adLoader.o().addFail("show_interval").statistic(SceneStatistics.ax);
            canShow = false;
        }

        final Object ad = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(adKey);
        if (canShow && ad == null) {
            adLoader.o().addFail("show_ad_null").statistic(SceneStatistics.ax);
            canShow = false;
        }

        if (canShow) {
            // Stored before building, so the close callback e can run it. If the builder returns
            // false, the block below runs and clears it instead.
            closeCallback = closeDelayedTask;

            canShow = new android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.a_3(activity, uifw.class)
                    .a(autoPlay)
                    .a(adKey)
                    .a(adWeight)
                    .c(R.layout.commercialize_ad_full_screen)
                    .e((int) (android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(android.support.v7.recyclerview.extensions.ListAdapter.fx.e.c() - 40) * 0.5625))
                    .b(true)
                    .a(adLoader.o())
                    .a(ad);
            // Recorded whenever the checks passed, even if the builder call returned false.
            adLoader.o().addSdkName(android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(ad)).addUnitId(android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().e(ad)).statistic(SceneStatistics.ak);

            if (PhoneAccelerationFragment.firstUseSpeed && TextUtils.equals(this.placement, "resultpageinterstitial") && TextUtils.equals(this.pageName, "speedingResultPage")) {
                StatisticsAgent.onEventWithParams("firstResultInAd2Show", new String[]{"adSdkName", android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(ad)});
            }
        }

        // On refusal the task runs now. closeCallback is cleared only if it is this same task, so
        // a different stored task stays pending.
        if (!canShow && closeDelayedTask != null) {
            if (closeCallback == closeDelayedTask) {
                closeCallback = null;
            }
            closeDelayedTask.execute();
        }

        return canShow;
    }

    @Override
    public void onDestroy() {
        // Calls adLoader.n(), detaches from the lifecycle if one was given, and clears the
        // Activity reference so later callbacks find no Activity.
        if (adLoader != null) {
            adLoader.n();
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }

        if (activityRef != null) {
            activityRef.clear();
        }
    }
}
