/*
 * Binds the single RecyclerView of the installed-apps page into
 * SoftwareManagementDateFragment.softwareManageRecycler, failing at bind time if the id is missing
 * or is not a RecyclerView. unbind clears that field once, and a second call throws
 * IllegalStateException.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class SoftwareManagementDateFragment_ViewBinding implements Unbinder {
  private SoftwareManagementDateFragment target;

  @UiThread
  public SoftwareManagementDateFragment_ViewBinding(SoftwareManagementDateFragment target,
      View source) {
    this.target = target;

    target.softwareManageRecycler = Utils.findRequiredViewAsType(source, R.id.software_manage_recycler_date, "field 'softwareManageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareManagementDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the field reset so that a repeated call fails at the check
    // above.
    this.target = null;

    target.softwareManageRecycler = null;
  }
}
