package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.widget.HomeMarqueeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

/**
 * Wires the views and click handlers of MainPageFragment2, as butterknife's processor would.
 */
public class MainPageFragment2_ViewBinding implements Unbinder {
  private MainPageFragment2 target;

  private View viewIvAutoPermission;
  private View viewLvScanLine;
  private View viewIvArrowDeepClean;
  private View viewIvArrowSpeedup;
  private View viewIvArrowStorage;
  private View viewIvCloseGuide;
  private View viewLvDeepClean;
  private View viewIvSpeedup;
  private View viewIvWxClean;
  private View viewIvVideoClean;
  private View viewIvCool;
  private View viewIvApp;
  private View viewIvSettings;

  @UiThread
  public MainPageFragment2_ViewBinding(final MainPageFragment2 target, View source) {
    this.target = target;

    View view;
    target.mInScanValueView = Utils.findRequiredViewAsType(source, R.id.mScanValueView, "field 'mInScanValueView'", View.class);
    target.mInBlueView = Utils.findRequiredViewAsType(source, R.id.mValueView, "field 'mInBlueView'", View.class);
    target.mScanTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mScanTvValue'", TextView.class);
    target.mScanTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mScanTvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto_permission, "field 'ivAutoPermission' and method 'onAutoPermissionClick'");
    target.ivAutoPermission = Utils.castView(view, R.id.iv_auto_permission, "field 'ivAutoPermission'", ImageView.class);
    viewIvAutoPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoPermissionClick();
      }
    });
    target.ivAutoPermissionTips = Utils.findRequiredViewAsType(source, R.id.iv_auto_permission_tips, "field 'ivAutoPermissionTips'", ImageView.class);
    target.lottieStorageScan = Utils.findRequiredViewAsType(source, R.id.lottie_storage_scan, "field 'lottieStorageScan'", LottieAnimationView.class);
    target.lottieStorageScroll = Utils.findRequiredViewAsType(source, R.id.lottie_storage_scroll, "field 'lottieStorageScroll'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.lv_scan_line, "field 'lottieScanLine' and method 'onCleanClick'");
    target.lottieScanLine = Utils.castView(view, R.id.lv_scan_line, "field 'lottieScanLine'", LottieAnimationView.class);
    viewLvScanLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.mHomeMarqueeView = Utils.findRequiredViewAsType(source, R.id.mHomeMarqueeView, "field 'mHomeMarqueeView'", HomeMarqueeView.class);
    target.bgOverLayGuide = Utils.findRequiredViewAsType(source, R.id.bg_overlay, "field 'bgOverLayGuide'", View.class);
    target.containerDeepClean = Utils.findRequiredViewAsType(source, R.id.deep_clean, "field 'containerDeepClean'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_deep_clean, "field 'ivArrowGuideDeepClean' and method 'onGuideDeepCleanClick'");
    target.ivArrowGuideDeepClean = Utils.castView(view, R.id.iv_arrow_deep_clean, "field 'ivArrowGuideDeepClean'", ImageView.class);
    viewIvArrowDeepClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideDeepCleanClick();
      }
    });
    target.ivDescGuideDeepClean = Utils.findRequiredViewAsType(source, R.id.iv_desc_deep_clean, "field 'ivDescGuideDeepClean'", ImageView.class);
    target.containerDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.container_deep_clean_guide, "field 'containerDeepCleanGuide'", View.class);
    target.lottieDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.lottie_deep_clean_guide, "field 'lottieDeepCleanGuide'", LottieAnimationView.class);
    target.tvDescDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.tv_desc_deep_clean_guide, "field 'tvDescDeepCleanGuide'", TextView.class);
    target.containerSpeedup = Utils.findRequiredViewAsType(source, R.id.speedUp, "field 'containerSpeedup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_speedup, "field 'ivArrowGuideSpeedup' and method 'onGuideAccelerationClick'");
    target.ivArrowGuideSpeedup = Utils.castView(view, R.id.iv_arrow_speedup, "field 'ivArrowGuideSpeedup'", ImageView.class);
    viewIvArrowSpeedup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideAccelerationClick();
      }
    });
    target.ivDescGuideSpeedup = Utils.findRequiredViewAsType(source, R.id.iv_desc_speedup, "field 'ivDescGuideSpeedup'", ImageView.class);
    target.lottieSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.lv_speedup, "field 'lottieSpeedupGuide'", LottieAnimationView.class);
    target.tvDescSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.tv_desc_speedup, "field 'tvDescSpeedupGuide'", TextView.class);
    target.containerSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.container_speedup_guide, "field 'containerSpeedupGuide'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_storage, "field 'ivArrowGuideStorage' and method 'onGuideCleanClick'");
    target.ivArrowGuideStorage = Utils.castView(view, R.id.iv_arrow_storage, "field 'ivArrowGuideStorage'", ImageView.class);
    viewIvArrowStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCleanClick();
      }
    });
    target.ivDescGuideStorage = Utils.findRequiredViewAsType(source, R.id.iv_desc_storage, "field 'ivDescGuideStorage'", ImageView.class);
    target.lottieStorageScanGuide = Utils.findRequiredViewAsType(source, R.id.lottie_storage_scan_guide, "field 'lottieStorageScanGuide'", LottieAnimationView.class);
    target.lottieStorageScrollGuide = Utils.findRequiredViewAsType(source, R.id.lottie_storage_scroll_guide, "field 'lottieStorageScrollGuide'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_guide, "field 'ivCloseGuide' and method 'onGuideCloseClick'");
    target.ivCloseGuide = Utils.castView(view, R.id.iv_close_guide, "field 'ivCloseGuide'", ImageView.class);
    viewIvCloseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCloseClick();
      }
    });
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
    target.mBgStorage = Utils.findRequiredViewAsType(source, R.id.bg_storage, "field 'mBgStorage'", View.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootLayout'", ConstraintLayout.class);
    target.ivDeepClean = Utils.findRequiredViewAsType(source, R.id.iv_deep_clean, "field 'ivDeepClean'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_deep_clean, "field 'lottieDeepClean' and method 'onDeepCleanClick'");
    target.lottieDeepClean = Utils.castView(view, R.id.lv_deep_clean, "field 'lottieDeepClean'", LottieAnimationView.class);
    viewLvDeepClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeepCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speedup, "field 'ivSpeedup' and method 'onAccelerationClick'");
    target.ivSpeedup = Utils.castView(view, R.id.iv_speedup, "field 'ivSpeedup'", ImageView.class);
    viewIvSpeedup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccelerationClick();
      }
    });
    target.lottieSpeedup = Utils.findRequiredViewAsType(source, R.id.lv_speedup_speedup, "field 'lottieSpeedup'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_clean, "field 'ivWxClean' and method 'onWXClick'");
    target.ivWxClean = Utils.castView(view, R.id.iv_wx_clean, "field 'ivWxClean'", ImageView.class);
    viewIvWxClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWXClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_clean, "field 'ivVideoClean' and method 'onVideoCleanClick'");
    target.ivVideoClean = Utils.castView(view, R.id.iv_video_clean, "field 'ivVideoClean'", ImageView.class);
    viewIvVideoClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cool, "field 'ivCool' and method 'onCoolClick'");
    target.ivCool = Utils.castView(view, R.id.iv_cool, "field 'ivCool'", ImageView.class);
    viewIvCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app, "field 'ivApp' and method 'onAppClick'");
    target.ivApp = Utils.castView(view, R.id.iv_app, "field 'ivApp'", ImageView.class);
    viewIvApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
    target.tvDescDeepClean = Utils.findRequiredViewAsType(source, R.id.tv_deep_clean, "field 'tvDescDeepClean'", TextView.class);
    target.tvDescWxClean = Utils.findRequiredViewAsType(source, R.id.tv_wx_clean, "field 'tvDescWxClean'", TextView.class);
    target.tvDescVideoClean = Utils.findRequiredViewAsType(source, R.id.tv_video_clean, "field 'tvDescVideoClean'", TextView.class);
    target.tvDescSpeedup = Utils.findRequiredViewAsType(source, R.id.tv_speedup, "field 'tvDescSpeedup'", TextView.class);
    target.tvDescCool = Utils.findRequiredViewAsType(source, R.id.tv_cool, "field 'tvDescCool'", TextView.class);
    target.tvDescApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvDescApp'", TextView.class);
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
    MainPageFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInScanValueView = null;
    target.mInBlueView = null;
    target.mScanTvValue = null;
    target.mScanTvUnit = null;
    target.ivAutoPermission = null;
    target.ivAutoPermissionTips = null;
    target.lottieStorageScan = null;
    target.lottieStorageScroll = null;
    target.lottieScanLine = null;
    target.mHomeMarqueeView = null;
    target.bgOverLayGuide = null;
    target.containerDeepClean = null;
    target.ivArrowGuideDeepClean = null;
    target.ivDescGuideDeepClean = null;
    target.containerDeepCleanGuide = null;
    target.lottieDeepCleanGuide = null;
    target.tvDescDeepCleanGuide = null;
    target.containerSpeedup = null;
    target.ivArrowGuideSpeedup = null;
    target.ivDescGuideSpeedup = null;
    target.lottieSpeedupGuide = null;
    target.tvDescSpeedupGuide = null;
    target.containerSpeedupGuide = null;
    target.ivArrowGuideStorage = null;
    target.ivDescGuideStorage = null;
    target.lottieStorageScanGuide = null;
    target.lottieStorageScrollGuide = null;
    target.ivCloseGuide = null;
    target.mTvBottomTips = null;
    target.mBgStorage = null;
    target.rootLayout = null;
    target.ivDeepClean = null;
    target.lottieDeepClean = null;
    target.ivSpeedup = null;
    target.lottieSpeedup = null;
    target.ivWxClean = null;
    target.ivVideoClean = null;
    target.ivCool = null;
    target.ivApp = null;
    target.tvDescDeepClean = null;
    target.tvDescWxClean = null;
    target.tvDescVideoClean = null;
    target.tvDescSpeedup = null;
    target.tvDescCool = null;
    target.tvDescApp = null;
    viewIvAutoPermission.setOnClickListener(null);
    viewIvAutoPermission = null;
    viewLvScanLine.setOnClickListener(null);
    viewLvScanLine = null;
    viewIvArrowDeepClean.setOnClickListener(null);
    viewIvArrowDeepClean = null;
    viewIvArrowSpeedup.setOnClickListener(null);
    viewIvArrowSpeedup = null;
    viewIvArrowStorage.setOnClickListener(null);
    viewIvArrowStorage = null;
    viewIvCloseGuide.setOnClickListener(null);
    viewIvCloseGuide = null;
    viewLvDeepClean.setOnClickListener(null);
    viewLvDeepClean = null;
    viewIvSpeedup.setOnClickListener(null);
    viewIvSpeedup = null;
    viewIvWxClean.setOnClickListener(null);
    viewIvWxClean = null;
    viewIvVideoClean.setOnClickListener(null);
    viewIvVideoClean = null;
    viewIvCool.setOnClickListener(null);
    viewIvCool = null;
    viewIvApp.setOnClickListener(null);
    viewIvApp = null;
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;
  }
}
