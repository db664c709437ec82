/*
 * Connects the dialog's cancel button to SafetyGuideDialog.onBtnCancelClick through a debounced
 * click listener. unbind later removes that listener and drops the dialog reference, so the
 * constructor must have run before unbind is called.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class SafetyGuideDialog_ViewBinding implements Unbinder {
  private SafetyGuideDialog target;

  private View viewBtnCancel;

  @UiThread
  public SafetyGuideDialog_ViewBinding(final SafetyGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target right after the check makes a second unbind call fail here with a clear
    // message instead of touching the already-nulled button field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
