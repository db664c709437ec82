/*
 * Binds 16 view fields of WifiHomeFragment by id. There are no click listeners here, so unbind
 * only nulls the fields and refuses to run a second time.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class WifiHomeFragment_ViewBinding implements Unbinder {
  private WifiHomeFragment target;

  @UiThread
  public WifiHomeFragment_ViewBinding(WifiHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // if the layout lacks the id.
    target.rvWiFiList = Utils.findRequiredViewAsType(source, R.id.rvWiFiList, "field 'rvWiFiList'", RecyclerView.class);
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctlContainer, "field 'ctlContainer'", ConstraintLayout.class);
    // Fields bound without a type argument are plain Views, so no cast is checked.
    target.iv_top_icon = Utils.findRequiredView(source, R.id.iv_top_icon, "field 'iv_top_icon'");
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rvFunctionList, "field 'rvFunctionList'", RecyclerView.class);
    target.iv_setting = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tvWifiName, "field 'tvWifiName'", TextView.class);
    target.tvAcce = Utils.findRequiredViewAsType(source, R.id.tvAcce, "field 'tvAcce'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.llTab1 = Utils.findRequiredView(source, R.id.llTab1, "field 'llTab1'");
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'tvTab2'", TextView.class);
    target.llTab2 = Utils.findRequiredView(source, R.id.llTab2, "field 'llTab2'");
    target.vLine2 = Utils.findRequiredView(source, R.id.vLine2, "field 'vLine2'");
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiHomeFragment target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target reference is dropped before the fields are cleared, so a failure partway through
    // still counts as unbound.
    this.target = null;

    target.rvWiFiList = null;
    target.ctlContainer = null;
    target.iv_top_icon = null;
    target.rvFunctionList = null;
    target.iv_setting = null;
    target.tvStatus = null;
    target.tvWifiName = null;
    target.tvAcce = null;
    target.llTab = null;
    target.llTab1 = null;
    target.vLine1 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.vLine2 = null;
    target.mSwipeLayout = null;
  }
}
