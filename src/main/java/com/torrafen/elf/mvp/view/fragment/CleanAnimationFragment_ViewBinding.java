/*
 * Butter Knife binding for CleanAnimationFragment. The constructor fills the three bound view
 * fields from the layout. It also wires iv_back to onBackClicked through a debouncing listener and
 * keeps that view so unbind can remove the listener again. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class CleanAnimationFragment_ViewBinding implements Unbinder {
    private CleanAnimationFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public CleanAnimationFragment_ViewBinding(final CleanAnimationFragment target, View source) {
        this.target = target;
        target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.layout_clean_animation, "field 'mBgLayout'", ConstraintLayout.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_collect_garbage, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mTvCleaning = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_tips, "field 'mTvCleaning'", TextView.class);
        View view;
        backView = view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        // The debouncing listener drops a click that comes right after another one, so a rapid
        // double tap reaches onBackClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CleanAnimationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBgLayout = null;
        target.mLottieAnimationView = null;
        target.mTvCleaning = null;

        // Removing the listener drops its reference to the fragment, which the anonymous class
        // captured.
        backView.setOnClickListener(null);
        backView = null;
    }
}
