/*
 * Loads one inline ad through adLoader and draws it into the container supplied by the
 * IAdProviderContract view. loadAd either shows an ad that already passes the availability check
 * or starts a load, guarded by the loading flag. When adLoader.a returns false, waitingForAd and a
 * weak context reference let the boolean callback call loadAd again. The listener set in the
 * constructor moves keys between adKey and pendingKey and calls showAd, which packs an Intent of
 * extras and hands it to a reused adView. When the context is a LifecycleOwner, onResume and
 * onDestroy run from its lifecycle, and onDestroy removes the observer.
 */
package com.torrafen.elf.mvp.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.util.AdFrequencyChecker;
import com.zentetec.common.util.SceneStatistics;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.IAdProviderContract;

import java.lang.ref.WeakReference;

public class AdProviderPresenter extends BasePresenter<IAdProviderContract.View2> implements IAdProviderContract.Presenter {
    private android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2 adLoader;
    private com.android.internal.util.a_2 adView;
    private LifecycleOwner lifecycleOwner;
    private String adKey;
    private int adWidth;
    private int adPosition;
    /**
     * Held weakly so a deferred retry does not keep the Context alive; it is set only while a
     * retry is owed.
     */
    private WeakReference<Context> contextRef;
    /**
     * waitingForAd means the boolean callback owes a retry; loading blocks a second load until a
     * listener callback resets it.
     */
    private boolean waitingForAd, loading;
    /**
     * Key stored by callback d. It is passed to adLoader.b when callback a delivers a new key or
     * when clearAd runs, and callback e compares against it.
     */
    private String pendingKey;

    /**
     * Registers as a lifecycle observer only when the context is a LifecycleOwner; otherwise
     * onResume and onDestroy must be called by hand.
     */
    public AdProviderPresenter(Context context, int type, long id, String slot, String source, String feature) {
        super(context);
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        adLoader = new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2(type, id, slot, source, feature);
        adLoader.a(new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.a_3() {
            @Override
            public void a(boolean p) {
                // Retries only when a retry is owed and the weakly held context still exists;
                // loading is cleared first so loadAd gets past its guard.
                if (p && waitingForAd && contextRef != null && contextRef.get() != null) {
                    loading = false;
                    loadAd(contextRef.get(), adPosition, adWidth);
                } else if (waitingForAd) {
                    loading = false;
                    waitingForAd = false;
                }
            }

            @Override
            public void a(String key) {
                super.a(key);
                loading = false;
                // The old pending key is handed to adLoader.b and cleared before the new key
                // becomes adKey and is shown.
                adLoader.b(pendingKey);
                pendingKey = null;
                adKey = key;
                showAd();
            }

            @Override
            public void d(String key) {
                super.d(key);
                // adKey stays null until callback a supplies a new key.
                adKey = null;
                pendingKey = key;
            }

            @Override
            public void f(String key) {
                IAdProviderContract.View2 mv = getView();
                if (mv == null) {
                    return;
                }
                mv.setAdState(true, true);
            }

            @Override
            public void e(String key) {
                super.e(key);
                loading = false;
                // Only a failure for the pending key hides the ad; other keys just reset loading.
                if (!TextUtils.equals(key, pendingKey)) {
                    return;
                }
                IAdProviderContract.View2 mv = getView();
                if (mv == null) {
                    return;
                }
                // Empties and hides the container and reports the GONE change to VdsAgent before
                // telling the view to hide.
                ViewGroup container = mv.getAdContainer();
                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) container, View.GONE);
                }
                mv.hideAd();
            }

            @Override
            public void b(String key) {
                super.b(key);
                loading = false;
            }
        });
    }

    public void loadAd(Context context, int position, int width) {
        // Returns at once while the loader class's static c() is true.
        if (android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.c()) {
            return;
        }
        // When adKey and adLoader.o() pass this check, the ad is shown directly and the loading
        // flag is not touched.
        if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().a(adKey, adLoader.o())) {
            showAd();
        } else {
            // A load already in flight blocks this call; the listener callbacks reset the flag.
            if (loading)
                return;
            loading = true;
            // Width and position are kept so a retry from the boolean callback reuses them.
            adWidth = width;
            adPosition = position;
            // A false result from adLoader.a defers the load: the context is held weakly and
            // adLoader.k() is called. A true result clears any older reference.
            waitingForAd = !adLoader.a(context, position);
            if (waitingForAd) {
                contextRef = new WeakReference<>(context);
                adLoader.k();
            } else if (contextRef != null) {
                contextRef.clear();
            }
        }
    }

    public void showAd() {
        adLoader.o().statistic(SceneStatistics.AD_SHOW);
        IAdProviderContract.View2 mView = getView();
        if (mView == null || mView.getAdContainer() == null) {
            return;
        }
        // Nothing is drawn when no data exists for adKey.
        Object AdData = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(adKey);
        if (AdData == null) return;
        Intent intent = android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.a(adKey, AdData);
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.d, false);
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.b, adLoader.m());
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.e, 2);
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.i, true);
        // The value from fx.e.a for adWidth is scaled by 0.5625 (9/16) and truncated, so 640 gives
        // 360; with no width, the extra is omitted.
        if (adWidth > 0)
            intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.j_2,
                    (int) (android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(adWidth) * 0.5625));
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.k, mView.getKey());
        // adView is built once from the view's layout id and reused by later showAd calls until
        // onDestroy or clearAd sets it to null.
        if (adView == null) {
            adView = com.android.internal.util.a_2.a(mView.getAdType(), null);
        }
        adView.a(intent);
        // Divider state is the negation of adView.c().g(); badge state is adView.c().e().
        mView.setAdState(!adView.c().g(), adView.c().e());
        ViewGroup c = mView.getAdContainer();
        // The container is emptied first so repeated showAd calls never stack ad views.
        c.removeAllViews();
        c.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) c, View.VISIBLE);
        c.addView(adView.a(true, true));
        adLoader.a(adView.h(), adView.i());
    }

    /**
     * Returns AdFrequencyChecker.isExceeded for the config's d() value, or false when adLoader or
     * its config is null.
     */
    public boolean hasAd() {
        boolean res = false;
        if (adLoader != null) {
            android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 config = adLoader.l();
            if (config != null) {
                res = AdFrequencyChecker.isExceeded(config.d());
            }
        }
        return res;
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * Not bound to a lifecycle event, so callers must invoke it themselves.
     */
    public void pauseAd() {
        if (adView != null) {
            adView.e();
        }
    }

    @Override
    public void onDestroy() {
        if (adLoader != null) {
            adLoader.n();
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (contextRef != null) {
            contextRef.clear();
        }
        adView = null;
    }

    /**
     * Releases the pending key and drops adView so the next showAd builds a fresh one; does
     * nothing when adLoader is null.
     */
    public void clearAd() {
        if (adLoader != null) {
            adLoader.b(pendingKey);
            pendingKey = null;
            adView = null;
        }
    }

    /**
     * Forwards the key to adLoader only; this presenter's adKey field is unchanged.
     */
    public void setAdKey(String adKey) {
        if (adLoader != null) {
            adLoader.a(adKey);
        }
    }

    /**
     * adLoader is assigned in the constructor, so it is read here without a null check.
     */
    public android.support.v7.recyclerview.extensions.ListAdapter.ij.a_2.a_3 getAdInfo() {
        return adLoader.l();
    }
}
