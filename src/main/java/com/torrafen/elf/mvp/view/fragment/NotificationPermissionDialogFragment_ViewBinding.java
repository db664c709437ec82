/*
 * Binds the dialog's four views into its fields and routes clicks on the cancel and positive text
 * views to onViewClicked, which tells them apart by view id. Clicks go through
 * DebouncingOnClickListener, which drops a click that arrives before the previous one has been
 * handled, so a fast double tap runs onViewClicked once. The two clickable views are kept in their
 * own fields so unbind can still remove their listeners after it clears the target's fields.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class NotificationPermissionDialogFragment_ViewBinding implements Unbinder {
    private NotificationPermissionDialogFragment target;

    private View cancelView;

    private View positiveView;

    @UiThread
    public NotificationPermissionDialogFragment_ViewBinding(NotificationPermissionDialogFragment target, View source) {
        this.target = target;

        View cancel;
        View positive;
        // findRequiredView fetches the raw View, which receives the listener, and castView stores
        // it as a TextView. A missing id or a view that is not a TextView fails here.
        cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(cancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = cancel;
        // The listener captures the constructor's target parameter, not the field, so clicks reach
        // the fragment even after unbind nulls this.target; removing the listener in unbind is
        // what stops them.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        positive = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
        target.tvPositive = Utils.castView(positive, R.id.tv_positive, "field 'tvPositive'", TextView.class);
        positiveView = positive;
        positive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'llTv'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationPermissionDialogFragment target = this.target;
        // A second unbind throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvPositive = null;
        target.llTv = null;
        target.tvTitle = null;

        // Detaching the listeners means the views no longer hold a listener that refers to the
        // fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
    }
}
