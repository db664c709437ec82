package com.torrafen.elf.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

/**
 * Both views route to one method, which tells them apart by view id.
 */
public class WallpaperGuideDialogActivity_ViewBinding implements Unbinder {
  private WallpaperGuideDialogActivity target;

  private View positiveView;

  private View closeView;

  @UiThread
  public WallpaperGuideDialogActivity_ViewBinding(final WallpaperGuideDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so the layout must contain both
    // tv_positive and iv_close.
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'jumpPermissionMonitorPage'");
    positiveView = view;
    // The debouncing listener drops a second click made before the first is handled, so a double
    // tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpPermissionMonitorPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'jumpPermissionMonitorPage'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpPermissionMonitorPage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperGuideDialogActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    positiveView.setOnClickListener(null);
    positiveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
