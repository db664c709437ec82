/*
 * Binds AppLockFragment's views by id and routes four clicks to its handlers: select-all, close
 * app lock, back and settings. Each lookup fails with an error naming the field or method when its
 * id is missing from the inflated layout. The click listeners are DebouncingOnClickListener
 * instances, which ignore clicks that arrive in quick succession. The clicked views are kept in
 * their own fields so unbind can remove the listeners; the back and settings views are not fields
 * of the fragment.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class AppLockFragment_ViewBinding implements Unbinder {
  private AppLockFragment target;

  private View selectAllView;

  private View closeAppLockView;

  private View backView;

  private View settingView;

  @UiThread
  public AppLockFragment_ViewBinding(final AppLockFragment target, View source) {
    this.target = target;

    target.mRvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'mRvAppList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressBar, "field 'mLoadingView'");
    target.mScrollView = Utils.findRequiredView(source, R.id.sv_app_list, "field 'mScrollView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'mIvCheckAll' and method 'onCheckAllClick'");
    // The view is looked up once, cast to ImageView for the field, and also given the
    // onCheckAllClick listener.
    target.mIvCheckAll = Utils.castView(view, R.id.iv_select_all, "field 'mIvCheckAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_app_lock, "field 'mViewCloseAppLock' and method 'onCloseAppLockClick'");
    target.mViewCloseAppLock = view;
    closeAppLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAppLockClick();
      }
    });
    target.mMaskView = Utils.findRequiredView(source, R.id.rl_mask, "field 'mMaskView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAppList = null;
    target.mLoadingView = null;
    target.mScrollView = null;
    target.mIvCheckAll = null;
    target.mViewCloseAppLock = null;
    target.mMaskView = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment after unbinding.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    closeAppLockView.setOnClickListener(null);
    closeAppLockView = null;
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
