/*
 * Links the six views of a SoftwareManaDateViewHolder row (container, icon, name, install time,
 * size and selection checkbox) to the holder's fields, and clears them on unbind. Lookups run in
 * the constructor against source; a missing id or a wrong view class stops construction with an
 * exception naming the field. unbind nulls target before the fields, so it may run only once.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class SoftwareManagementDateAdapter$SoftwareManaDateViewHolder_ViewBinding implements Unbinder {
  private SoftwareManagementDateAdapter.SoftwareManaDateViewHolder target;

  @UiThread
  public SoftwareManagementDateAdapter$SoftwareManaDateViewHolder_ViewBinding(SoftwareManagementDateAdapter.SoftwareManaDateViewHolder target,
      View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item, "field 'relativeLayout'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.firstInstallTime = Utils.findRequiredViewAsType(source, R.id.firstInstallTime, "field 'firstInstallTime'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    // The checkbox is looked up under the id select_checkbox, while the field is named checkBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareManagementDateAdapter.SoftwareManaDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.icon = null;
    target.name = null;
    target.firstInstallTime = null;
    target.size = null;
    target.checkBox = null;
  }
}
