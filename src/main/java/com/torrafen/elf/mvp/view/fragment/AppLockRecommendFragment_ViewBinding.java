/*
 * Binds AppLockRecommendFragment's annotated fields and click handlers to views in the inflated
 * layout, as ButterKnife does for @BindView and @OnClick. The constructor looks up each required
 * view, assigns it to the fragment field, and attaches a DebouncingOnClickListener that calls the
 * matching fragment method. Both iv_back and iv_close_permission call onBackClick. Views that
 * carry a listener are also kept in private fields so that unbind can detach the listeners. After
 * unbind the fragment's view fields are null, which updatePermissionUi checks for.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetec.common.ui.widget.ripple.RippleTextView;
import com.torrafen.elf.R;

public class AppLockRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private AppLockRecommendFragment target;

  private View viewLockUp;

  private View viewPermissionSecond;

  private View viewPermissionFirst;

  private View viewBack;

  private View viewClosePermission;

  /**
   * findRequiredView and findRequiredViewAsType fail when the layout lacks the id, and the
   * description string names the field or method in that error. Each view that is both a field and
   * a click target is looked up once, cast for the field, and then stored for unbind.
   */
  @UiThread
  public AppLockRecommendFragment_ViewBinding(final AppLockRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.mRvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'mRvAppList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressBar, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.btn_lock_up, "field 'mBtnView' and method 'onLockUpBtnClick'");
    target.mBtnView = Utils.castView(view, R.id.btn_lock_up, "field 'mBtnView'", RippleTextView.class);
    viewLockUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLockUpBtnClick();
      }
    });
    target.mScrollView = Utils.findRequiredView(source, R.id.sv_app_list, "field 'mScrollView'");
    target.mLayoutPermission = Utils.findRequiredView(source, R.id.rl_permission, "field 'mLayoutPermission'");
    view = Utils.findRequiredView(source, R.id.btn_permission_first, "field 'mTvPermission1' and method 'onRequestFirstPermissionClick'");
    target.mTvPermission1 = Utils.castView(view, R.id.btn_permission_first, "field 'mTvPermission1'", TextView.class);
    viewPermissionFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestFirstPermissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_second, "field 'mTvPermission2' and method 'onRequestSecondPermissionClick'");
    target.mTvPermission2 = Utils.castView(view, R.id.btn_permission_second, "field 'mTvPermission2'", TextView.class);
    viewPermissionSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestSecondPermissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_permission, "method 'onBackClick'");
    viewClosePermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of running
    // twice. Each fragment view field is then nulled and each click listener removed, so the views
    // no longer call into the fragment.
    AppLockRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommendTitle = null;
    target.mRvAppList = null;
    target.mLoadingView = null;
    target.mBtnView = null;
    target.mScrollView = null;
    target.mLayoutPermission = null;
    target.mTvPermission1 = null;
    target.mTvPermission2 = null;

    viewLockUp.setOnClickListener(null);
    viewLockUp = null;
    viewPermissionFirst.setOnClickListener(null);
    viewPermissionFirst = null;
    viewPermissionSecond.setOnClickListener(null);
    viewPermissionSecond = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClosePermission.setOnClickListener(null);
    viewClosePermission = null;
  }
}
