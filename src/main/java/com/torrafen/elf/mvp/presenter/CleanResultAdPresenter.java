/*
 * Loads ads for a clean-result screen and renders each one into a container using
 * ad_layout_clean_result. Every rendered view is kept in adViews so that resume and destroy reach
 * all of them. loadAd sets the loading guard and may defer through a weak Activity reference that
 * the boolean callback retries. Callback a adopts only the first key into adKey and renders it at
 * position 0 if the view reports isAdReady; otherwise showAd renders it later. The shown flag lets
 * position 0 render at most once per loadAd, and onDestroy releases adKey only when that render
 * happened.
 */
package com.torrafen.elf.mvp.presenter;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.internal.util.Bas;
import com.zentetec.common.util.SceneStatistics;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ICleanResultAdContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CleanResultAdPresenter extends BasePresenter<ICleanResultAdContract.View2> implements ICleanResultAdContract.Presenter {
    private android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2 adLoader;
    /**
     * Every view built by renderAd, in creation order; emptied only in onDestroy.
     */
    private List<com.android.internal.util.a_2> adViews;
    private String adKey;
    private WeakReference<Activity> activityRef;
    private int adWidth;
    private int adPosition;
    private boolean waitingForAd, loading;
    private LifecycleOwner lifecycleOwner;
    /**
     * True once a position-0 render succeeded; reset by loadAd and by onDestroy.
     */
    private boolean shown;

    /**
     * The loader type is fixed at 127 and the feature argument is null; the presenter registers as
     * an observer only for a LifecycleOwner context.
     */
    public CleanResultAdPresenter(Context context, long id, String slot, String source) {
        super(context);
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        adLoader = new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2(127, id, slot, source, null);
        adLoader.a(new android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.a_3() {
            @Override
            public void a(boolean p) {
                if (p && waitingForAd && activityRef != null && activityRef.get() != null) {
                    loading = false;
                    loadAd(activityRef.get(), adPosition, adWidth);
                } else {
                    waitingForAd = false;
                }
            }

            @Override
            public void b(String key) {
                super.b(key);
                // A key containing "no register" leaves loading set, so later loadAd calls stay
                // blocked; any other key, including an empty one, clears the flag.
                if (!TextUtils.isEmpty(key) && key.contains("no register"))
                    return;
                loading = false;
            }

            @Override
            public void a(String key) {
                super.a(key);
                // Only the first key is adopted. Later keys are ignored while adKey is non-empty,
                // and onDestroy empties it only after a shown ad.
                if (TextUtils.isEmpty(adKey)) {
                    adKey = key;
                    // loading is cleared only when the k(adKey) check passes.
                    if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().k(adKey)) {
                        loading = false;
                    }
                    ICleanResultAdContract.View2 mv = getView();
                    // Renders at once only when the view reports it is ready; otherwise rendering
                    // waits for showAd.
                    if (mv != null && mv.isAdReady()) {
                        renderAd(adKey, 0, mv.getAdContainer());
                    }
                }
            }

            @Override
            public void f(String key) {
                ICleanResultAdContract.View2 mv = getView();
                if (mv == null) return;
                // Position 1 means any key other than adKey.
                mv.setAdState(true, TextUtils.equals(key, adKey) ? 0 : 1);
            }

            @Override
            public void e(String key) {
                super.e(key);
                ICleanResultAdContract.View2 mv = getView();
                if (mv == null) return;
                // The view is asked to refresh; this presenter does not clear the container
                // itself.
                mv.refreshAd();
            }

            @Override
            public void c(String key) {
                super.c(key);
                ICleanResultAdContract.View2 mv = getView();
                if (mv == null) return;
                mv.setAdPosition(TextUtils.equals(key, adKey) ? 0 : 1);
            }

            @Override
            public void g(String key) {
                super.g(key);
                ICleanResultAdContract.View2 mv = getView();
                if (mv == null) return;
                mv.onAdShown();
            }
        });
    }

    public void loadAd(Activity activity, int position, int width) {
        if (android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.c()) return;
        // shown is reset on every call that gets past the static check, even when the checks below
        // return early, so position 0 may render again.
        shown = false;
        // A passing check just returns here; nothing is shown from loadAd.
        if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().a(adKey))
            return;

        if (loading)
            return;
        loading = true;
        adWidth = width;
        adPosition = position;
        // Uses adLoader.b here, where AdProviderPresenter uses adLoader.a; a false result defers
        // the load the same way.
        waitingForAd = !adLoader.b(activity, position);
        if (waitingForAd) {
            activityRef = new WeakReference<>(activity);
            adLoader.k();
        } else if (activityRef != null) {
            activityRef.clear();
        }
    }

    public void showAd() {
        adLoader.o().statistic(SceneStatistics.AD_SHOW);
        ICleanResultAdContract.View2 mView = getView();
        if (mView == null) {
            return;
        }
        // Two rendered views stop further rendering through showAd.
        if (adViews != null && adViews.size() == 2)
            return;
        // Always targets position 0, which renderAd skips once shown is set.
        renderAd(adKey, 0, mView.getAdContainer());
    }

    private void renderAd(String key, int pos, ViewGroup container) {
        if (pos == 0 && shown)
            return;
        // An empty or null key means callback a has not delivered one yet.
        if (TextUtils.isEmpty(key))
            return;
        Object AdData = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(key);
        if (AdData == null) return;
        ICleanResultAdContract.View2 mv = getView();
        if (mv == null) return;
        final Intent intent = android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.a(key, AdData);
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.d, false);
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.b, adLoader.m());
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.e, 2);
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.i, true);
        if (adWidth > 0)
            intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.j_2,
                    (int) (android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(adWidth) * 0.5625));
        // Gravity comes first and the margin values follow, as IAdProviderContract.View2.getKey
        // describes.
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.k,
                new int[]{Gravity.END | Gravity.TOP, 10, 0, 0, 6});

        // A new adView is built on every render and appended to adViews, so the list grows until
        // onDestroy.
        com.android.internal.util.a_2 adView = com.android.internal.util.a_2.a(R.layout.ad_layout_clean_result, null);
        adView.a(intent);
        Bas adSlotView = adView.c();
        // Margins are scaled only when adSlotView.e() is false.
        if (!adSlotView.e()) {
            // 按屏幕宽度相对 640 的比例缩放各元素的边距
            float ratio = 1f * android.support.v7.recyclerview.extensions.ListAdapter.fx.e.d() / 640;
            View adLayout = adSlotView.findViewById(R.id.ad_icon_layout);
            if (adLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                // The compound *= truncates back to int: with a ratio of 1.6875 (1080 / 640), a
                // margin of 10 becomes 16.
                layoutParams.topMargin *= ratio;
                adLayout.requestLayout();
            }
            adLayout = adSlotView.findViewById(R.id.ad_tv_title);
            if (adLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                layoutParams.topMargin *= ratio;
                adLayout.requestLayout();
            }
            adLayout = adSlotView.findViewById(R.id.ad_tv_desc);
            if (adLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                layoutParams.topMargin *= ratio;
                adLayout.requestLayout();
            }
            // The download button scales both its top and bottom margins; the other three elements
            // scale only the top.
            adLayout = adSlotView.findViewById(R.id.ad_btn_download);
            if (adLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                layoutParams.topMargin *= ratio;
                layoutParams.bottomMargin *= ratio;
                adLayout.requestLayout();
            }
        }

        // The container holds only the newest ad view, even though adViews keeps them all.
        container.removeAllViews();
        container.addView(adView.a(true, true));
        mv.setAdState(!adSlotView.g(), pos);
        adLoader.a(adView.h(), adView.i());
        if (adViews == null)
            adViews = new ArrayList<>();
        adViews.add(adView);
        // Only a position-0 render sets shown.
        if (pos == 0)
            shown = true;
    }

    @Override
    public void onResume() {
        // Resumes every rendered view in creation order.
        if (adViews != null) {
            for (com.android.internal.util.a_2 adView : adViews) {
                adView.d();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each view gets f() and the list is emptied. adKey is released and cleared only after a
        // position-0 render, so an unshown key survives for the next load.
        if (adViews != null && !adViews.isEmpty()) {
            for (com.android.internal.util.a_2 adView : adViews) {
                adView.f();
            }
            adViews.clear();
            if (shown) {
                adLoader.b(adKey);
                adKey = null;
                shown = false;
            }
            // loading is reset only inside this branch, so a destroy with no rendered views leaves
            // it unchanged.
            loading = false;
        }
        // Stops lifecycle callbacks and drops the weak Activity reference.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (activityRef != null) {
            activityRef.clear();
        }
    }
}
