/*
 * Butter Knife binding for ConnectedDeviceFragment. The constructor fills the title, list and
 * progress bar fields from the layout and wires iv_back to the fragment's OnClick method through a
 * debouncing listener. It keeps the back view so unbind can detach that listener after nulling the
 * fields. A second unbind throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class ConnectedDeviceFragment_ViewBinding implements Unbinder  {
    private ConnectedDeviceFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public ConnectedDeviceFragment_ViewBinding(final ConnectedDeviceFragment target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mRvDevice'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mProgressBar'", ProgressBar.class);

        View view;
        backView = view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        // The debouncing listener passes only the first of a rapid run of clicks through to
        // OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ConnectedDeviceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTitle = null;
        target.mRvDevice = null;
        target.mProgressBar = null;

        // Removing the listener drops its reference to the fragment, which the anonymous class
        // captured.
        backView.setOnClickListener(null);
        backView = null;
    }
}
