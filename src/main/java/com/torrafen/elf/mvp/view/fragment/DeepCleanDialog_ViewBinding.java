/*
 * Binds DeepCleanDialog's views for ButterKnife: the constructor fills tvContent and ivBgAnim and
 * sends clicks on rl_deep_clean and iv_close to target.click, and unbind undoes all of this. The
 * clickable views are kept in fields only so their listeners can be removed later.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class DeepCleanDialog_ViewBinding implements Unbinder {
  private DeepCleanDialog target;

  private View viewRlDeepClean;

  private View viewIvClose;

  @UiThread
  public DeepCleanDialog_ViewBinding(final DeepCleanDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type; the quoted text names the member in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBgAnim = Utils.findRequiredViewAsType(source, R.id.iv_bg_anim, "field 'ivBgAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_deep_clean, "method 'click'");
    viewRlDeepClean = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivBgAnim = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views stop
    // referencing it.
    viewRlDeepClean.setOnClickListener(null);
    viewRlDeepClean = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
