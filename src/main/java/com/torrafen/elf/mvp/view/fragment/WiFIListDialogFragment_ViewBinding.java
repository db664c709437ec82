/*
 * Binds the dialog's list and back view: the RecyclerView goes into the recyclerView field, and
 * clicks on the back view reach onViewClicked through a debouncing listener. unbind clears the
 * field and detaches the listener, and throws IllegalStateException if called again.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class WiFIListDialogFragment_ViewBinding implements Unbinder {
  private WiFIListDialogFragment target;

  private View backView;

  @UiThread
  public WiFIListDialogFragment_ViewBinding(final WiFIListDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The back view is only a click target with no field; the handler receives the view and
    // switches on its id.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFIListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
