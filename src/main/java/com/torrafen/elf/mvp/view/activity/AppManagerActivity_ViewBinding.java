/*
 * Connects AppManagerActivity's view fields and its click handler to an inflated layout, in the
 * form Butter Knife generates. The constructor looks up each required view and assigns it to the
 * activity. It also gives the uninstall, back and permission-open views a debouncing listener that
 * calls target.click. unbind later clears those fields and listeners, and may be called only once.
 */
package com.torrafen.elf.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;
import com.torrafen.elf.widget.SlideTapTopLayout;
import com.torrafen.elf.widget.ViewPagerSlideForbid;

public class AppManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call to unbind is detected.
     */
    private AppManagerActivity target;

    /**
     * The click views are kept only so that unbind can remove their listeners.
     */
    private View tvUninstallView;

    private View ivBackView;

    private View promissionOpenView;

    @UiThread
    public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with the description text in its message, if source has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.tv_unintall, "field 'tvUninstall' and method 'click'");
        target.tvUninstall = Utils.castView(view, R.id.tv_unintall, "field 'tvUninstall'", TextView.class);
        this.tvUninstallView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has
        // run, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlideForbid.class);
        target.slideTapTopLayout = Utils.findRequiredViewAsType(source, R.id.slide_tap_layout, "field 'slideTapTopLayout'", SlideTapTopLayout.class);
        target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
        // loadingView is declared as a plain View, so no cast check is needed.
        target.loadingView = Utils.findRequiredView(source, R.id.progressBar, "field 'loadingView'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.promission_open, "method 'click'");
        this.promissionOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppManagerActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException instead of clearing anything
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUninstall = null;
        target.viewPager = null;
        target.slideTapTopLayout = null;
        target.rlPermissionLayout = null;
        target.loadingView = null;

        // Listeners are removed after the target fields are cleared; the views themselves remain
        // in the layout.
        this.tvUninstallView.setOnClickListener(null);
        this.tvUninstallView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.promissionOpenView.setOnClickListener(null);
        this.promissionOpenView = null;

    }
}
