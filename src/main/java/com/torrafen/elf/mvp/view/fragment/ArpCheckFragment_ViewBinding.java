/*
 * Butter Knife binding for ArpCheckFragment. The constructor finds each bound view in the inflated
 * layout and writes it into the fragment's package-private fields, failing if a required view is
 * missing or has another type. unbind clears the target and nulls those same fields again, and it
 * throws if called a second time. The views looked up here must match the @BindView fields one to
 * one, or a field stays null.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class ArpCheckFragment_ViewBinding implements Unbinder {
    private ArpCheckFragment target;

    @UiThread
    public ArpCheckFragment_ViewBinding(ArpCheckFragment target, View source) {
        this.target = target;
        target.tvDevNumber = Utils.findRequiredViewAsType(source, R.id.tv_dev_number, "field 'tvDevNumber'", TextView.class);
        target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_dev, "field 'rvDev'", RecyclerView.class);
        target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'mLottie'", com.airbnb.lottie.LottieAnimationView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looked up without a type check, since both of these fields are declared as plain View.
        target.mIncludeWifiCloseView = Utils.findRequiredView(source, R.id.include_wifi_close_view, "field 'mIncludeWifiCloseView'");
        target.rlTitleTop = Utils.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'");
        target.pbScan = Utils.findRequiredViewAsType(source, R.id.pb_scan, "field 'pbScan'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ArpCheckFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the exception above.
        this.target = null;
        target.tvDevNumber = null;
        target.rvDev = null;
        target.mLottie = null;
        target.mTvTitle = null;
        target.mIncludeWifiCloseView = null;
        target.rlTitleTop = null;
        target.pbScan = null;
    }
}
