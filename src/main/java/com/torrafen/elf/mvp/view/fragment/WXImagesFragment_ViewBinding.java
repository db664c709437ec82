/*
 * Binds WXImagesFragment's grid list and clear button to the inflated layout. It wires the clear
 * and back views to the onClearClicked and onBackClicked handlers through debouncing click
 * listeners. unbind reverses this: it nulls the fragment's fields, removes both listeners and
 * drops the stored views. A second call to unbind throws IllegalStateException.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class WXImagesFragment_ViewBinding implements Unbinder {
  private WXImagesFragment target;

  private View clearButtonView;

  private View backView;

  @UiThread
  public WXImagesFragment_ViewBinding(final WXImagesFragment target, View source) {
    this.target = target;

    // Throws at bind time if rv_images is absent from source, naming mRvImages in the error.
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClearClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked(v);
      }
    });
    // The back view is only a click target; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImages = null;
    target.mBtnClear = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
