/*
 * Binds the view fields of NetSpeedTestFragment2. The constructor looks up each id in source and
 * assigns the matching field, and unbind sets them all back to null. A missing id or a wrong view
 * class makes the lookup throw, with the quoted field description in the message. Click listeners
 * are not bound here.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class NetSpeedTestFragment2_ViewBinding implements Unbinder {
  private NetSpeedTestFragment2 target;

  /**
   * Must run on the UI thread, once source holds the inflated layout.
   */
  @UiThread
  public NetSpeedTestFragment2_ViewBinding(NetSpeedTestFragment2 target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.fab1 = Utils.findRequiredView(source, R.id.fab1, "field 'fab1'");
    target.fab2 = Utils.findRequiredView(source, R.id.fab2, "field 'fab2'");
    target.fab3 = Utils.findRequiredView(source, R.id.fab3, "field 'fab3'");
    target.fab4 = Utils.findRequiredView(source, R.id.fab4, "field 'fab4'");
    target.iv_setting = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.mIvBgNeedle = Utils.findRequiredViewAsType(source, R.id.iv_bg_needle, "field 'mIvBgNeedle'", ImageView.class);
    target.iv_bg_dashboard = Utils.findRequiredView(source, R.id.iv_bg_dashboard, "field 'iv_bg_dashboard'");
    target.mTvSpeedShow = Utils.findRequiredViewAsType(source, R.id.tv_speed_show, "field 'mTvSpeedShow'", TextView.class);
    target.mTvSpeedShowUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_show_unit, "field 'mTvSpeedShowUnit'", TextView.class);
    target.mTvStatusProgress = Utils.findRequiredViewAsType(source, R.id.tv_status_progress, "field 'mTvStatusProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSpeedTestFragment2 target = this.target;
    // A second unbind throws; clearing target before the fields makes any repeat trip this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that writes to them, such
    // as stopTest, must run before unbinding.
    target.mTvTitle = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.fab4 = null;
    target.iv_setting = null;
    target.mIvBgNeedle = null;
    target.iv_bg_dashboard = null;
    target.mTvSpeedShow = null;
    target.mTvSpeedShowUnit = null;
    target.mTvStatusProgress = null;
  }
}
