/*
 * Binds the views of both layout variants of InstallResultActivity, center and bottom, into its
 * fields. Clicks on iv_close and iv_close_bottom go to onCloseClick through debouncing listeners.
 * Every lookup is required, so both variants must be present in the inflated view even though
 * initData shows only one. unbind clears the fields, detaches the two listeners it kept in
 * closeView and closeBottomView, and refuses to run twice.
 */
package com.torrafen.elf.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.AdLoadingLayout;
import com.torrafen.elf.R;

public class InstallResultActivity_ViewBinding implements Unbinder {
    private InstallResultActivity target;

    private View closeView;

    private View closeBottomView;

    @UiThread
    public InstallResultActivity_ViewBinding(InstallResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mHelpViewLeft = Utils.findRequiredView(source, R.id.view_help_left, "field 'mHelpViewLeft'");
        target.mHelpViewRight = Utils.findRequiredView(source, R.id.view_help_right, "field 'mHelpViewRight'");
        // mCancelView is a plain View, so no cast is needed. The same view is kept in closeView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCancelView' and method 'onCloseClick'");
        target.mCancelView = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
        target.mTvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'mTvBottomTitle'", TextView.class);
        target.mTvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'mTvBottomContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_bottom, "field 'mIvCloseBottom' and method 'onCloseClick'");
        // castView checks that the found view is an ImageView before assigning mIvCloseBottom.
        // closeBottomView keeps the uncast reference for clearing its listener.
        target.mIvCloseBottom = Utils.castView(view, R.id.iv_close_bottom, "field 'mIvCloseBottom'", ImageView.class);
        closeBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.mTvCountDownBottom = Utils.findRequiredViewAsType(source, R.id.tv_countdown_bottom, "field 'mTvCountDownBottom'", TextView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
        target.mAdLoadingCenter = Utils.findRequiredViewAsType(source, R.id.ad_loading_center, "field 'mAdLoadingCenter'", AdLoadingLayout.class);
        target.mAdLoadingBottom = Utils.findRequiredViewAsType(source, R.id.ad_loading_bottom, "field 'mAdLoadingBottom'", AdLoadingLayout.class);
        target.mRlContentParent = Utils.findRequiredViewAsType(source, R.id.rl_content_parent, "field 'mRlContentParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallResultActivity target = this.target;
        // A second call finds target already null and throws before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        // Nulling mTvDesc is what makes the activity's setAdState skip its work when an ad result
        // arrives after unbinding.
        target.mTvDesc = null;
        target.mHelpViewLeft = null;
        target.mHelpViewRight = null;
        target.mCancelView = null;
        target.mTvCountDown = null;
        target.mTvBottomTitle = null;
        target.mTvBottomContent = null;
        target.mIvCloseBottom = null;
        target.mTvCountDownBottom = null;
        target.mRlContent = null;
        target.mBottomLayout = null;
        target.mAdLoadingCenter = null;
        target.mAdLoadingBottom = null;
        target.mRlContentParent = null;

        // Listeners are removed through the kept views, because the activity's fields were nulled
        // above.
        closeView.setOnClickListener(null);
        closeView = null;
        closeBottomView.setOnClickListener(null);
        closeBottomView = null;
    }
}
