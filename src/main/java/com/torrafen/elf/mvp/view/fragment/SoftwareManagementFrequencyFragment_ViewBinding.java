/*
 * Butter Knife view binding for SoftwareManagementFrequencyFragment. The constructor looks up the
 * required RecyclerView by id and stores it in the fragment's field, and unbind clears that field
 * so the fragment no longer holds the view.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class SoftwareManagementFrequencyFragment_ViewBinding implements Unbinder {
  private SoftwareManagementFrequencyFragment target;

  @UiThread
  public SoftwareManagementFrequencyFragment_ViewBinding(SoftwareManagementFrequencyFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView; the quoted field
    // name is used in that error.
    target.softwareManageRecycler = Utils.findRequiredViewAsType(source, R.id.software_manage_recycler_date, "field 'softwareManageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareManagementFrequencyFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softwareManageRecycler = null;
  }
}
