/*
 * Binds the fragment's annotated view fields: the constructor finds each view by id in the root
 * view and assigns it to the matching fragment field, and unbind sets every one of them back to
 * null. The fragment's own null checks on rlBanner and lottieRocket rely on this clearing. unbind
 * may be called only once per binder.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class PhoneAccelerationFragment_ViewBinding implements Unbinder {
  private PhoneAccelerationFragment target;

  @UiThread
  public PhoneAccelerationFragment_ViewBinding(PhoneAccelerationFragment target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it needs no type check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.tv_use_percent, "field 'tvUsePercent'", TextView.class);
    target.lottieRocket = Utils.findRequiredViewAsType(source, R.id.lottie_rocket, "field 'lottieRocket'", LottieAnimationView.class);
    target.lottieHelp = Utils.findRequiredViewAsType(source, R.id.lottie_help, "field 'lottieHelp'", LottieAnimationView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvPhoneCooling = Utils.findRequiredViewAsType(source, R.id.tv_phone_cooling, "field 'tvPhoneCooling'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlMemoryInfo = Utils.findRequiredViewAsType(source, R.id.rl_memory_info, "field 'rlMemoryInfo'", RelativeLayout.class);
    target.mCleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_progress, "field 'mCleanProgress'", ProgressBar.class);
    target.mTvScanTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'mTvScanTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAccelerationFragment target = this.target;
    // A second call finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binder no longer
    // holds the fragment.
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.tvUsePercent = null;
    target.lottieRocket = null;
    target.lottieHelp = null;
    target.rlBanner = null;
    target.rlContainer = null;
    target.tvPhoneCooling = null;
    target.rlBottom = null;
    target.rlMemoryInfo = null;
    target.mCleanProgress = null;
    target.mTvScanTips = null;
  }
}
