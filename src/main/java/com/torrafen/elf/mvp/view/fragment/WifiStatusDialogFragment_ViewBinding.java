/*
 * Binds the status dialog's title and content views by id and sends clicks on tvBack to
 * onViewClicked. unbind nulls the fields and detaches the listener, and it throws if called a
 * second time.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class WifiStatusDialogFragment_ViewBinding implements Unbinder {
  private WifiStatusDialogFragment target;

  private View backView;

  @UiThread
  public WifiStatusDialogFragment_ViewBinding(final WifiStatusDialogFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    // Only tvBack gets a listener; the title and content views are just assigned to fields.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiStatusDialogFragment target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tv_title = null;
    target.tv_content = null;

    // Detaching the listener stops the back view from keeping the dialog fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
