/*
 * Connects FinishCleanFragment's fields to views in an inflated layout and wires a close click,
 * then undoes both on unbind. The constructor looks up each required id under source and stores
 * the typed view straight into the fragment's field. It keeps the close view in viewIvClose so
 * that unbind can detach its listener. unbind must be called once, after the constructor; it
 * clears the target reference first, so a second call throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class FinishCleanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as its already-cleared
   * marker.
   */
  private FinishCleanFragment target;

  private View viewIvClose;

  @UiThread
  public FinishCleanFragment_ViewBinding(final FinishCleanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and the method when iv_close is
    // absent. This stops a null from reaching the cast below.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops a repeat tap that arrives before it resets, so one double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked();
      }
    });
    target.tvFinishCleanDesc = Utils.findRequiredViewAsType(source, R.id.tv_finish_clean_desc, "field 'tvFinishCleanDesc'", TextView.class);
    target.mAdContainerView1 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_1, "field 'mAdContainerView1'", FrameLayout.class);
    target.mAdContainerView2 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_2, "field 'mAdContainerView2'", FrameLayout.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'ivBg3'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'ivBg1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishCleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvFinishCleanDesc = null;
    target.mAdContainerView1 = null;
    target.mAdContainerView2 = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivBg3 = null;
    target.ivBg2 = null;
    target.ivBg1 = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
