/*
 * Butter Knife binding for AfterUnlockGuideDialog. It fills the dialog's three TextView fields and
 * routes clicks on the next button and the close view to the dialog's onClick through debouncing
 * listeners. The two clickable views are kept in fields so unbind can detach their listeners after
 * clearing the dialog's fields. A second unbind throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class AfterUnlockGuideDialog_ViewBinding implements Unbinder {
    private AfterUnlockGuideDialog target;
    private View nextView;
    private View closeView;

    @UiThread
    public AfterUnlockGuideDialog_ViewBinding(AfterUnlockGuideDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View view;
        // tv_next is both a field and a click target, so it is found once, cast for the field, and
        // kept as nextView.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        nextView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a single tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_close has no field on the dialog, only a click handler, so only this binding keeps a
        // reference to it for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AfterUnlockGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvNext = null;

        // Clearing the listeners stops the views, which may outlive this binding, from calling
        // back into the dialog.
        nextView.setOnClickListener(null);
        nextView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
