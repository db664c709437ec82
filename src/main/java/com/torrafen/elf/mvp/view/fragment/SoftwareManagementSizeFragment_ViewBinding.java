/*
 * Butter Knife binding for SoftwareManagementSizeFragment. It finds the required RecyclerView by
 * id and assigns it into the fragment when constructed, and unbind drops both that view reference
 * and its own reference to the fragment.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class SoftwareManagementSizeFragment_ViewBinding implements Unbinder {
  private SoftwareManagementSizeFragment target;

  @UiThread
  public SoftwareManagementSizeFragment_ViewBinding(SoftwareManagementSizeFragment target,
      View source) {
    this.target = target;

    // Fails with an exception naming softwareManageRecycler if the id is missing or not a
    // RecyclerView.
    target.softwareManageRecycler = Utils.findRequiredViewAsType(source, R.id.software_manage_recycler_date, "field 'softwareManageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareManagementSizeFragment target = this.target;
    // Guards against a double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softwareManageRecycler = null;
  }
}
