/*
 * Binds the password view and the permission ViewStub of AppLockCheckPasswordFragment to its
 * fields, failing with an error that names the field if either id is missing from the layout.
 * unbind sets both fields to null and throws if run a second time. The fragment's null check on
 * the stub depends on this.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;
import com.torrafen.elf.widget.AppLockPasswordView;

public class AppLockCheckPasswordFragment_ViewBinding implements Unbinder {
  private AppLockCheckPasswordFragment target;

  @UiThread
  public AppLockCheckPasswordFragment_ViewBinding(AppLockCheckPasswordFragment target,
      View source) {
    this.target = target;

    target.mAppLockPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mAppLockPasswordView'", AppLockPasswordView.class);
    target.mViewStubPermission = Utils.findRequiredViewAsType(source, R.id.vs_permission, "field 'mViewStubPermission'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockCheckPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLockPasswordView = null;
    target.mViewStubPermission = null;
  }
}
