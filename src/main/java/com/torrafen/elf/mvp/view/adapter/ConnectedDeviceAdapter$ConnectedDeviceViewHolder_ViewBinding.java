/*
 * Connects the two text views of a ConnectedDeviceViewHolder to views in its item layout and later
 * detaches them. The constructor looks each view up by id in source and stores it in the holder's
 * fields. unbind may run only once; a second call throws.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class ConnectedDeviceAdapter$ConnectedDeviceViewHolder_ViewBinding implements Unbinder {
  private ConnectedDeviceAdapter.ConnectedDeviceViewHolder target;

  @UiThread
  public ConnectedDeviceAdapter$ConnectedDeviceViewHolder_ViewBinding(ConnectedDeviceAdapter.ConnectedDeviceViewHolder target,
      View source) {
    this.target = target;

    target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'mTvIpAddress'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedDeviceAdapter.ConnectedDeviceViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIpAddress = null;
    target.mIvIcon = null;
  }
}
