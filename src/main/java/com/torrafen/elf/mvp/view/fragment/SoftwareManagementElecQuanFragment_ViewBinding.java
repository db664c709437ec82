/*
 * Binds the RecyclerView with id software_manage_recycler_date into
 * SoftwareManagementElecQuanFragment.softwareManageRecycler, throwing at bind time if it is
 * missing or of another type. unbind clears the field, and a second call throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class SoftwareManagementElecQuanFragment_ViewBinding implements Unbinder {
  private SoftwareManagementElecQuanFragment target;

  @UiThread
  public SoftwareManagementElecQuanFragment_ViewBinding(SoftwareManagementElecQuanFragment target,
      View source) {
    this.target = target;

    target.softwareManageRecycler = Utils.findRequiredViewAsType(source, R.id.software_manage_recycler_date, "field 'softwareManageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows this.target to be nulled first, so the check catches a repeated
    // unbind.
    SoftwareManagementElecQuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softwareManageRecycler = null;
  }
}
