/*
 * Wires FloatPermissionDialogActivity to its layout. The constructor fills tvPositive, tvTitle and
 * mCloseView from source and attaches debouncing click listeners that call
 * jumpPermissionMonitorPage and finishDialog. The clicked views are kept in positiveView and
 * closeView so that unbind can detach their listeners after nulling the activity's fields and
 * dropping target.
 */
package com.torrafen.elf.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class FloatPermissionDialogActivity_ViewBinding implements Unbinder {
    private FloatPermissionDialogActivity target;

    private View positiveView;

    private View closeView;

    @UiThread
    public FloatPermissionDialogActivity_ViewBinding(FloatPermissionDialogActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the description names both. A
        // missing tv_positive makes findRequiredView throw with that text.
        view = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'jumpPermissionMonitorPage'");
        target.tvPositive = Utils.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpPermissionMonitorPage(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.icon_fast_clean_off, "field 'mCloseView' and method 'finishDialog'");
        target.mCloseView = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishDialog(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatPermissionDialogActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPositive = null;
        target.tvTitle = null;
        target.mCloseView = null;

        // Listeners are removed through the kept views, because the activity fields were nulled
        // just above.
        positiveView.setOnClickListener(null);
        positiveView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
