package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

/**
 * Wires the views and click handlers of MainPageFragment, as butterknife's processor would.
 */
public class MainPageFragment_ViewBinding implements Unbinder {
  private MainPageFragment target;

  private View viewIvClean;
  private View viewIvAutoPermission;
  private View viewTvClean;
  private View viewIvAdGiftBox;
  private View viewIvSettings;

  @UiThread
  public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
    this.target = target;

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'click'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lottieGuide = Utils.findRequiredViewAsType(source, R.id.lottie_guide, "field 'lottieGuide'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto_permission, "field 'ivAutoPermission' and method 'click'");
    target.ivAutoPermission = Utils.castView(view, R.id.iv_auto_permission, "field 'ivAutoPermission'", ImageView.class);
    viewIvAutoPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerFunction = Utils.findRequiredViewAsType(source, R.id.recycler_function, "field 'recyclerFunction'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", View.class);
    target.tvCleanDesc = Utils.findRequiredViewAsType(source, R.id.tv_clean_desc, "field 'tvCleanDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'click'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    viewTvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lottieFinishClean = Utils.findRequiredViewAsType(source, R.id.lottie_finish_clean, "field 'lottieFinishClean'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad_gift_box, "field 'mGiftBoxView' and method 'click'");
    target.mGiftBoxView = Utils.castView(view, R.id.iv_ad_gift_box, "field 'mGiftBoxView'", View.class);
    viewIvAdGiftBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'jumpToSettingsPage'");
    viewIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSettingsPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.ivClean = null;
    target.lottieGuide = null;
    target.ivAutoPermission = null;
    target.recyclerFunction = null;
    target.rlTop = null;
    target.ivRedDot = null;
    target.statusBarView = null;
    target.tvCleanDesc = null;
    target.tvClean = null;
    target.lottieFinishClean = null;
    target.mGiftBoxView = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewIvAutoPermission.setOnClickListener(null);
    viewIvAutoPermission = null;
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
    viewIvAdGiftBox.setOnClickListener(null);
    viewIvAdGiftBox = null;
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;
  }
}
