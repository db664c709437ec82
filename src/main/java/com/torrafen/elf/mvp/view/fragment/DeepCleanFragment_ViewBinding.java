/*
 * Binds DeepCleanFragment's views for ButterKnife. The constructor looks up each required view in
 * the inflated layout, assigns it to the matching fragment field, and connects iv_back and
 * promission_open to target.onClick through debouncing listeners. unbind nulls every field it set
 * and removes the two listeners, and it may run only once. The layout ids, the view types and the
 * fragment fields must stay in step, because any mismatch makes the constructor throw.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

/**
 * Keeps the fragment and the two clickable views between construction and unbind.
 */
public class DeepCleanFragment_ViewBinding implements Unbinder {
    private DeepCleanFragment target;

    /**
     * Stored only so unbind can clear its click listener.
     */
    private View viewIvBack;

    private View viewPromissionOpen;

    @UiThread
    public DeepCleanFragment_ViewBinding(final DeepCleanFragment target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // One lookup serves both the field and the click listener; the text names both so an error
        // message covers each use.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView throws if the view found under iv_back is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Back and promission_open both go to the same onClick, which must tell them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each lookup from here on fails at construction if its id is missing, so adding a field
        // means adding it to both the layout and unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
        target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
        target.tvGarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_garbage_size, "field 'tvGarbageSize'", TextView.class);
        target.tvSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'tvSizeUnit'", TextView.class);
        // The layout must declare this view as a LottieAnimationView, or the type check throws.
        target.lottieCollectGarbage = Utils.findRequiredViewAsType(source, R.id.lottie_collect_garbage, "field 'lottieCollectGarbage'", LottieAnimationView.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.ivBin = Utils.findRequiredViewAsType(source, R.id.iv_bin, "field 'ivBin'", ImageView.class);
        target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        target.tvCleanTips = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_tips, "field 'tvCleanTips'", TextView.class);
        target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
        target.imgClose2 = Utils.findRequiredViewAsType(source, R.id.img_close2, "field 'imgClose2'", ImageView.class);
        // Same pattern as iv_back: one lookup, a cast to TextView, and a debounced click sent to
        // onClick.
        view = Utils.findRequiredView(source, R.id.promission_open, "field 'promissionOpen' and method 'onClick'");
        target.promissionOpen = Utils.castView(view, R.id.promission_open, "field 'promissionOpen'", TextView.class);
        viewPromissionOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'rlTitleTop'", RelativeLayout.class);
        target.tvReadAndWrite = Utils.findRequiredViewAsType(source, R.id.tv_read_and_write, "field 'tvReadAndWrite'", TextView.class);
        target.tvUseSituation = Utils.findRequiredViewAsType(source, R.id.tv_use_situation, "field 'tvUseSituation'", TextView.class);
        target.ivCleanDone = Utils.findRequiredViewAsType(source, R.id.iv_clean_done, "field 'ivCleanDone'", ImageView.class);
        target.tvCleanA = Utils.findRequiredViewAsType(source, R.id.tv_clean_a, "field 'tvCleanA'", TextView.class);
        target.tvCleanB = Utils.findRequiredViewAsType(source, R.id.tv_clean_b, "field 'tvCleanB'", TextView.class);
        target.tvCleanedTips = Utils.findRequiredViewAsType(source, R.id.tv_cleaned_tips, "field 'tvCleanedTips'", TextView.class);
        // The layout must declare fl_ad_container as a FrameLayout.
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.imgKey = Utils.findRequiredViewAsType(source, R.id.img_key, "field 'imgKey'", ImageView.class);
        target.tvNeedPromission = Utils.findRequiredViewAsType(source, R.id.tv_need_promission, "field 'tvNeedPromission'", TextView.class);
        target.linearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'linearMore'", LinearLayout.class);
        target.turnDownTemperature = Utils.findRequiredViewAsType(source, R.id.turn_down_temperature, "field 'turnDownTemperature'", TextView.class);
        target.phoneAccelerate = Utils.findRequiredViewAsType(source, R.id.phone_accelerate, "field 'phoneAccelerate'", TextView.class);
        target.phoneSoftware = Utils.findRequiredViewAsType(source, R.id.phone_software, "field 'phoneSoftware'", TextView.class);
        // The layout must declare clean_progress as a ProgressBar.
        target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_progress, "field 'cleanProgress'", ProgressBar.class);
        // The field name differs from the id here, and the quoted text carries the field name for
        // error messages.
        target.mTvRecommendClean = Utils.findRequiredViewAsType(source, R.id.tv_recommend_clean, "field 'mTvRecommendClean'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeepCleanFragment target = this.target;
        // Clearing target before nulling the fields makes a second call throw "Bindings already
        // cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the views be garbage collected while the fragment object
        // lives on; each field assigned in the constructor needs a matching line here.
        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.container = null;
        target.tvScan = null;
        target.tvClean = null;
        target.tvGarbageSize = null;
        target.tvSizeUnit = null;
        target.lottieCollectGarbage = null;
        target.rlBanner = null;
        target.rlBottom = null;
        target.ivBin = null;
        target.rlHelp = null;
        target.tvCleanTips = null;
        target.rlPermissionLayout = null;
        target.imgClose2 = null;
        target.promissionOpen = null;
        target.rlTitleTop = null;
        target.tvReadAndWrite = null;
        target.tvUseSituation = null;
        target.ivCleanDone = null;
        target.tvCleanA = null;
        target.tvCleanB = null;
        target.tvCleanedTips = null;
        target.flAdContainer = null;
        target.imgKey = null;
        target.tvNeedPromission = null;
        target.linearMore = null;
        target.turnDownTemperature = null;
        target.phoneAccelerate = null;
        target.phoneSoftware = null;
        target.cleanProgress = null;
        target.mTvRecommendClean = null;

        // Only these two views were given listeners, so they are the only ones whose listeners
        // need removing.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewPromissionOpen.setOnClickListener(null);
        viewPromissionOpen = null;
    }
}
