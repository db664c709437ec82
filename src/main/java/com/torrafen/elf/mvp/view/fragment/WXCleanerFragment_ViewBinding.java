/*
 * Connects a WXCleanerFragment to its inflated layout. The constructor looks up each required view
 * in the source view, casts it and stores it in the fragment's fields. It also attaches click
 * listeners that forward to the fragment's handler methods. The clickable views are kept here as
 * well, so unbind can detach their listeners. After unbind, the fragment's view fields are null
 * again.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;
import com.torrafen.elf.widget.SpreadItem;

public class WXCleanerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private WXCleanerFragment target;

  /**
   * These View fields hold only the views that got click listeners, so that unbind can remove
   * those listeners.
   */
  private View cleanProgressView;

  private View imgClose2View;

  private View promissionOpenView;

  private View backView;

  /**
   * Touches views, so it must run on the main thread. Each findRequiredView call throws if its id
   * is missing from source, and the quoted string names the field or method in that error. A
   * layout lacking any of these ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public WXCleanerFragment_ViewBinding(final WXCleanerFragment target, View source) {
    this.target = target;

    target.mTvAllTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_all_total_size, "field 'mTvAllTotalSize'", TextView.class);
    target.mTvAllUnit = Utils.findRequiredViewAsType(source, R.id.tv_all_unit, "field 'mTvAllUnit'", TextView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    target.mTvSelectedSize = Utils.findRequiredViewAsType(source, R.id.tv_chosen_size, "field 'mTvSelectedSize'", TextView.class);
    target.mViewSafeJunk = Utils.findRequiredViewAsType(source, R.id.view_safe_junk, "field 'mViewSafeJunk'", SpreadItem.class);
    target.mViewUselessCache = Utils.findRequiredViewAsType(source, R.id.view_useless_cache, "field 'mViewUselessCache'", SpreadItem.class);
    target.mViewChatImages = Utils.findRequiredViewAsType(source, R.id.view_chat_images, "field 'mViewChatImages'", SpreadItem.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    View view;
    // The progress bar is both a field and a click target. Its click calls onClearClicked with no
    // argument, while the other handlers receive the clicked view.
    view = Utils.findRequiredView(source, R.id.clean_progress, "field 'cleanProgress' and method 'onClearClicked'");
    target.cleanProgress = Utils.castView(view, R.id.clean_progress, "field 'cleanProgress'", ProgressBar.class);
    cleanProgressView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any bound
    // click, further clicks on these views are dropped until that flag is reset on a later
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.mTvRW = Utils.findRequiredViewAsType(source, R.id.tv_read_and_write, "field 'mTvRW'", TextView.class);
    target.mTvUserSituation = Utils.findRequiredViewAsType(source, R.id.tv_use_situation, "field 'mTvUserSituation'", TextView.class);
    target.tvWxCleanTips = Utils.findRequiredViewAsType(source, R.id.tv_wx_clean_tips, "field 'tvWxCleanTips'", TextView.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close2, "field 'imgClose2' and method 'onPermissionCloseClicked'");
    target.imgClose2 = Utils.castView(view, R.id.img_close2, "field 'imgClose2'", ImageView.class);
    imgClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCloseClicked(v);
      }
    });
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mTopBg'", ConstraintLayout.class);
    // The permission-open view and the back view are wired only for clicks and have no field on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.promission_open, "method 'onPermissionRequest'");
    promissionOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionRequest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is nulled by the first. Subclasses
   * overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    WXCleanerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllTotalSize = null;
    target.mTvAllUnit = null;
    target.mTvScan = null;
    target.mTvSelectedSize = null;
    target.mViewSafeJunk = null;
    target.mViewUselessCache = null;
    target.mViewChatImages = null;
    target.tvClean = null;
    target.cleanProgress = null;
    target.rlPermissionLayout = null;
    target.mTvRW = null;
    target.mTvUserSituation = null;
    target.tvWxCleanTips = null;
    target.rlBtn = null;
    target.imgClose2 = null;
    target.mTopBg = null;

    // Detaching the listeners releases the anonymous listeners, which reach the fragment through
    // the captured target.
    cleanProgressView.setOnClickListener(null);
    cleanProgressView = null;
    imgClose2View.setOnClickListener(null);
    imgClose2View = null;
    promissionOpenView.setOnClickListener(null);
    promissionOpenView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
