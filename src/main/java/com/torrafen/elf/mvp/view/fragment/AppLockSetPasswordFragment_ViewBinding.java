/*
 * Binds AppLockSetPasswordFragment's title, description and GestureLockView fields to the layout
 * through ButterKnife, and wires iv_back to onBackClick with a DebouncingOnClickListener. unbind
 * nulls those fields and detaches the back listener. A second call throws IllegalStateException,
 * because target is cleared first.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangnan.library.GestureLockView;
import com.torrafen.elf.R;

public class AppLockSetPasswordFragment_ViewBinding implements Unbinder {
  private AppLockSetPasswordFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewBack;

  @UiThread
  public AppLockSetPasswordFragment_ViewBinding(final AppLockSetPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_password_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_password_desc, "field 'mTvDesc'", TextView.class);
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'mLockView'", GestureLockView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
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
    AppLockSetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLockView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
