/*
 * Connects the two clickable views of a WifiDisConnectViewHolder to its onClick through debouncing
 * listeners, and undoes that in unbind. findRequiredView throws during construction if either id
 * is missing from source.
 */
package com.torrafen.elf.mvp.view.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class WifiDisConnectViewHolder_ViewBinding implements Unbinder {
  private WifiDisConnectViewHolder target;

  private View openWifiView;
  private View settingView;

  @UiThread
  public WifiDisConnectViewHolder_ViewBinding(final WifiDisConnectViewHolder target, View source) {
    this.target = target;

    openWifiView = Utils.findRequiredView(source, R.id.tv_open_wifi, "method 'onClick'");
    // Both listeners forward to the same onClick, which tells the views apart by id;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    openWifiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    settingView = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openWifiView.setOnClickListener(null);
    openWifiView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
