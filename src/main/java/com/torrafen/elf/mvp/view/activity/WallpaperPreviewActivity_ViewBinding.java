package com.torrafen.elf.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

/**
 * Binds the three views and the setting click. unbind clears them so no references remain after
 * unbinding.
 */
public class WallpaperPreviewActivity_ViewBinding implements Unbinder {
  private WallpaperPreviewActivity target;

  private View settingView;

  @UiThread
  public WallpaperPreviewActivity_ViewBinding(final WallpaperPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.ivCurWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_cur_wallpaper, "field 'ivCurWallpaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onSettingClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    settingView = view;
    // Debounced, so a quick double tap calls onSettingClick once and the picker is not requested
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick();
      }
    });
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_wallpaper, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperPreviewActivity target = this.target;
    // A second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // These fields are null after unbind, which the null check in onDestroy allows for.
    target.ivCurWallpaper = null;
    target.tvSetting = null;
    target.lottieAnimationView = null;

    settingView.setOnClickListener(null);
    settingView = null;
  }
}
