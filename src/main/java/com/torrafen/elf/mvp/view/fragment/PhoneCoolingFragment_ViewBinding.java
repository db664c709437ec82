/*
 * Binds the cooling fragment's view fields by id when built and clears them in unbind. Each lookup
 * fails with an exception naming the field if the view is missing or of another type. unbind may
 * run once: it drops the target first, so a second call throws IllegalStateException, then sets
 * every bound field to null, so the fragment must stop callbacks that use these views before
 * calling it.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class PhoneCoolingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private PhoneCoolingFragment target;

  @UiThread
  public PhoneCoolingFragment_ViewBinding(PhoneCoolingFragment target, View source) {
    this.target = target;

    // The ids and types here must match both the layout and the fragment's @BindView fields.
    target.rlAllLayout = Utils.findRequiredViewAsType(source, R.id.rl_all_layout, "field 'rlAllLayout'", RelativeLayout.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.initLottie = Utils.findRequiredViewAsType(source, R.id.start_cooling_lootie, "field 'initLottie'", LottieAnimationView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivScanPhone = Utils.findRequiredViewAsType(source, R.id.iv_scan_phone, "field 'ivScanPhone'", ImageView.class);
    target.ivScanLine = Utils.findRequiredViewAsType(source, R.id.iv_scan_line, "field 'ivScanLine'", ImageView.class);
    target.rlPhoneCooling = Utils.findRequiredViewAsType(source, R.id.rl_phone_cooling, "field 'rlPhoneCooling'", RelativeLayout.class);
    target.rlPhoneCoolingLayout = Utils.findRequiredViewAsType(source, R.id.rl_phone_cooling_layout, "field 'rlPhoneCoolingLayout'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.mCleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_progress, "field 'mCleanProgress'", ProgressBar.class);
    target.mTvPhoneCooling = Utils.findRequiredViewAsType(source, R.id.tv_phone_cooling, "field 'mTvPhoneCooling'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCoolingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, so any later listener that touches
    // them throws NullPointerException.
    target.rlAllLayout = null;
    target.rlPermissionLayout = null;
    target.initLottie = null;
    target.rlContainer = null;
    target.rlBg = null;
    target.ivScanPhone = null;
    target.ivScanLine = null;
    target.rlPhoneCooling = null;
    target.rlPhoneCoolingLayout = null;
    target.tvDesc = null;
    target.mCleanProgress = null;
    target.mTvPhoneCooling = null;
  }
}
