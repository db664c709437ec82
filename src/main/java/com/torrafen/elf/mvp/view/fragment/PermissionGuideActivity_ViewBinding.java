/*
 * Fills the five @BindView fields of PermissionGuideActivity from the given root view and sends
 * clicks on the close icon and help area to onViewClicked through debouncing listeners. A missing
 * id or a view of the wrong type fails during construction. unbind nulls the fields, detaches both
 * listeners and can run only once.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
    private PermissionGuideActivity target;

    private View closeView;

    private View helpView;

    @UiThread
    public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target, View source) {
        this.target = target;

        View close;
        View help;
        // The close icon is looked up once and serves both as the click source and, after a cast
        // to ImageView, as the ivClose field.
        close = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(close, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlGuideContent = Utils.findRequiredViewAsType(source, R.id.rl_guide_content, "field 'rlGuideContent'", RelativeLayout.class);
        // statusBarView is stored as a plain View, so there is no cast and any view type is
        // accepted.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // viewHelp needs no cast either; the same View fills the field and receives the listener.
        help = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp' and method 'onViewClicked'");
        target.viewHelp = help;
        helpView = help;
        help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lottieSz = Utils.findRequiredViewAsType(source, R.id.lottie_sz, "field 'lottieSz'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing twice.
        this.target = null;

        target.ivClose = null;
        target.rlGuideContent = null;
        target.statusBarView = null;
        target.viewHelp = null;
        target.lottieSz = null;

        // Removing the listeners stops the views from calling onViewClicked on an activity whose
        // fields are now null.
        closeView.setOnClickListener(null);
        closeView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
