/*
 * Connects the dialog's cancel and ok views to onViewClicked through debouncing listeners. It
 * binds no fields, because the fragment declares none with @BindView. The two views are held here
 * only so unbind can remove their listeners.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class PermissionDescFragment_ViewBinding implements Unbinder {
    private PermissionDescFragment target;

    private View cancelView;

    private View okView;

    @UiThread
    public PermissionDescFragment_ViewBinding(PermissionDescFragment target, View source) {
        this.target = target;

        View cancel;
        View ok;
        // The description string only shapes the error raised when tv_cancel or tv_ok is missing
        // from the layout.
        cancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ok = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        okView = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionDescFragment target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
