/*
 * Connects NetAccelerateFragment's annotated fields and its back-icon handler to views found in
 * the inflated layout, and clears them on unbind. The constructor fills seven fields from the
 * source view and wires iv_back to onClick with the clicked view. unbind nulls those fields and
 * removes the listener, and it throws if called a second time.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class NetAccelerateFragment_ViewBinding implements Unbinder {
  private NetAccelerateFragment target;

  /**
   * Kept so unbind can remove the click listener after target.ivBack is cleared.
   */
  private View ivBackView;

  @UiThread
  public NetAccelerateFragment_ViewBinding(final NetAccelerateFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'mRlTitleTop'", RelativeLayout.class);
    // status_bar_view is bound as a plain View, so no type cast is checked.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mLottieSpeed = Utils.findRequiredViewAsType(source, R.id.lav, "field 'mLottieSpeed'", LottieAnimationView.class);
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
    target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'mItemContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup supplies both the ivBack field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = view;
    ivBackView = view;
    // The debouncing listener drops a tap that arrives too soon after the previous one, and it
    // forwards the clicked view so onClick can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetAccelerateFragment target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRlTitleTop = null;
    target.mStatusBarView = null;
    target.mLottieSpeed = null;
    target.mTvWifiName = null;
    target.mItemContainer = null;
    target.mTvTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
