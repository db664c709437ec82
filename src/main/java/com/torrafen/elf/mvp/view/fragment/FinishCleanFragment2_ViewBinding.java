/*
 * Binds FinishCleanFragment2's views from the inflated layout and routes clicks on three views to
 * the same onBackClicked handler. The constructor looks up each view by id through Utils, which
 * fails when a required view is missing or has the wrong type. Each clickable view is kept in its
 * own field so unbind can remove its listener afterwards. unbind clears the target before nulling
 * the fields, so a second call throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class FinishCleanFragment2_ViewBinding implements Unbinder {
    private FinishCleanFragment2 target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvDeepCleanView;
    private View tvFinishDescView;

    @UiThread
    public FinishCleanFragment2_ViewBinding(final FinishCleanFragment2 target, View source) {
        this.target = target;

        View view;
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.mAdContainerView1 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_1, "field 'mAdContainerView1'", FrameLayout.class);
        target.mAdContainerView2 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_2, "field 'mAdContainerView2'", FrameLayout.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        target.deepCleanLayout = Utils.findRequiredViewAsType(source, R.id.deep_clean_layout, "field 'deepCleanLayout'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // tv_deep_clean is bound both as a field and as a click source, and its clicks go to
        // onBackClicked with the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_deep_clean, "field 'tvDeepClean' and method 'onBackClicked'");
        target.tvDeepClean = Utils.castView(view, R.id.tv_deep_clean, "field 'tvDeepClean'", TextView.class);
        tvDeepCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
        target.ivBgAnim = Utils.findRequiredViewAsType(source, R.id.iv_bg_anim, "field 'ivBgAnim'", ImageView.class);
        target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'mRlTitleTop'", RelativeLayout.class);
        target.mLottieFinishClean = Utils.findRequiredViewAsType(source, R.id.lottie_finish_clean, "field 'mLottieFinishClean'", LottieAnimationView.class);
        target.mRlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'mRlResult'", RelativeLayout.class);
        target.mTvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'mTvFinishTitle'", TextView.class);
        // tv_finish_desc also reports to onBackClicked, which receives the view so it can tell the
        // click sources apart.
        view = Utils.findRequiredView(source, R.id.tv_finish_desc, "field 'mTvFinishDesc' and method 'onBackClicked'");
        target.mTvFinishDesc = Utils.castView(view, R.id.tv_finish_desc, "field 'mTvFinishDesc'", TextView.class);
        tvFinishDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
        // Only the ViewStub is bound here; any view it inflates later is not bound by this class.
        target.stubNetSafe = Utils.findRequiredViewAsType(source, R.id.stub_net_safe, "field 'stubNetSafe'", ViewStub.class);
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");

        // iv_back has a click handler but no field on the target, so only the local reference
        // keeps track of it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishCleanFragment2 target = this.target;
        // A null target means unbind already ran; clearing it first makes any repeat call fail
        // here rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svContent = null;
        target.mAdContainerView1 = null;
        target.mAdContainerView2 = null;
        target.rvNews = null;
        target.tvTitle = null;
        target.rlBanner = null;
        target.deepCleanLayout = null;
        target.tvContent = null;
        target.tvDeepClean = null;
        target.ivBgAnim = null;
        target.mRlTitleTop = null;
        target.mLottieFinishClean = null;
        target.mRlResult = null;
        target.mTvFinishTitle = null;
        target.mTvFinishDesc = null;
        target.stubNetSafe = null;
        target.bgView = null;

        // Listeners are removed from the kept views so that clicks cannot reach the target after
        // its fields have been cleared.
        tvDeepCleanView.setOnClickListener(null);
        tvDeepCleanView = null;
        tvFinishDescView.setOnClickListener(null);
        tvFinishDescView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
