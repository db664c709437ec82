/*
 * Connects MonitorDetectionDialog's annotated fields and its cancel-button click handler to the
 * views in an inflated layout, and undoes that on unbind. The constructor assigns each field from
 * the source view and wires btn_cancel to onBtnCancelClick. unbind sets the same fields back to
 * null, and the null checks in the dialog's delayed and posted work rely on that.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class MonitorDetectionDialog_ViewBinding implements Unbinder {
  private MonitorDetectionDialog target;

  /**
   * Kept so unbind can remove the click listener after target.btnCancel has been cleared.
   */
  private View btnCancelView;

  @UiThread
  public MonitorDetectionDialog_ViewBinding(final MonitorDetectionDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDevNumber = Utils.findRequiredViewAsType(source, R.id.tv_dev_number, "field 'tvDevNumber'", TextView.class);
    target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_dev, "field 'rvDev'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // The view is looked up once and used both for the btnCancel field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
    // calls onBtnCancelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorDetectionDialog target = this.target;
    // A second unbind throws, since target is already null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDevNumber = null;
    target.rvDev = null;
    target.tvResult = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
