/*
 * Binds PermissionHelpFragment's views for ButterKnife. The constructor looks up each view by id
 * in source, stores it in the fragment's fields, and routes clicks on the back button and the four
 * permission rows to target.onClick through DebouncingOnClickListener. The five clickable views
 * are also kept here so unbind can detach their listeners. unbind nulls the target fields and
 * listeners, and it may run only once.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class PermissionHelpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private PermissionHelpFragment target;
    private View backView;
    private View permission1View;
    private View permission2View;
    private View permission3View;
    private View permission4View;

    @UiThread
    public PermissionHelpFragment_ViewBinding(final PermissionHelpFragment target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw when the id is absent from source and
        // name the field in the message. A layout missing any of these views therefore fails at
        // bind time, not on first use.
        target.tvCountValue = Utils.findRequiredViewAsType(source, R.id.tv_count_value, "field 'tvCountValue'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener passes a click to doClick and suppresses repeats that arrive
        // before its reset. All five handlers call the same target.onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_permission_1, "field 'rlPermission1' and method 'onClick'");
        target.rlPermission1 = Utils.castView(view2, R.id.rl_permission_1, "field 'rlPermission1'", RelativeLayout.class);
        this.permission1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_permission_2, "field 'rlPermission2' and method 'onClick'");
        target.rlPermission2 = Utils.castView(view3, R.id.rl_permission_2, "field 'rlPermission2'", RelativeLayout.class);
        this.permission2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_permission_3, "field 'rlPermission3' and method 'onClick'");
        target.rlPermission3 = Utils.castView(view4, R.id.rl_permission_3, "field 'rlPermission3'", RelativeLayout.class);
        this.permission3View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_permission_4, "field 'rlPermission4' and method 'onClick'");
        target.rlPermission4 = Utils.castView(view5, R.id.rl_permission_4, "field 'rlPermission4'", RelativeLayout.class);
        this.permission4View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views are bound as plain View, with no cast and no listener.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.viewDivision = Utils.findRequiredView(source, R.id.view_division, "field 'viewDivision'");
        target.viewDivision1 = Utils.findRequiredView(source, R.id.view_division_1, "field 'viewDivision1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionHelpFragment target = this.target;
        // A second unbind throws IllegalStateException because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvCountValue = null;
        target.ivBack = null;
        target.rlPermission1 = null;
        target.rlPermission2 = null;
        target.rlPermission3 = null;
        target.rlPermission4 = null;
        target.statusBarView = null;
        target.viewDivision = null;
        target.viewDivision1 = null;
        // Listeners are removed from the stored views so they no longer reach the fragment.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.permission1View.setOnClickListener(null);
        this.permission1View = null;
        this.permission2View.setOnClickListener(null);
        this.permission2View = null;
        this.permission3View.setOnClickListener(null);
        this.permission3View = null;
        this.permission4View.setOnClickListener(null);
        this.permission4View = null;
    }
}
