/*
 * Binds FaultDetectionDialog's four display views and its cancel button from the inflated layout,
 * and routes cancel clicks to onBtnCancelClick. The constructor looks up each view by id through
 * Utils, which fails when a required view is missing or has the wrong type. The button view is
 * kept so unbind can detach its listener, and unbind clears the target first, so a second call
 * throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class FaultDetectionDialog_ViewBinding implements Unbinder {
    private FaultDetectionDialog target;

    /**
     * Held only so unbind can remove the click listener it sets.
     */
    private View btnCancelView;

    @UiThread
    public FaultDetectionDialog_ViewBinding(final FaultDetectionDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvScanItem = Utils.findRequiredViewAsType(source, R.id.tv_scan_item, "field 'tvScanItem'", TextView.class);
        target.pbChecking = Utils.findRequiredViewAsType(source, R.id.pb_checking, "field 'pbChecking'", ProgressBar.class);
        target.ivCheckDone = Utils.findRequiredViewAsType(source, R.id.iv_check_done, "field 'ivCheckDone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // The debouncing listener drops clicks that arrive too close together, so dismiss is not
        // triggered twice by one tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaultDetectionDialog target = this.target;
        // A null target means unbind already ran; clearing it before nulling the fields makes any
        // repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvScanItem = null;
        target.pbChecking = null;
        target.ivCheckDone = null;
        target.btnCancel = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
