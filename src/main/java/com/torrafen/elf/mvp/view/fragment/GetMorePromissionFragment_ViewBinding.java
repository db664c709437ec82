/*
 * Attaches click handling to GetMorePromissionFragment's six tappable views and removes it on
 * unbind. This binding sets no fragment fields. Each view is looked up only to give it a debounced
 * listener that forwards the view to onViewClicked. Each view is also kept in a matching private
 * field so that unbind can detach its listener later. Call unbind once; it throws if the binding
 * was already cleared.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class GetMorePromissionFragment_ViewBinding implements Unbinder {
  private GetMorePromissionFragment target;

  private View viewImgClose2;
  private View viewLinearMore;
  private View viewTurnDownTemperature;
  private View viewPhoneAccelerate;
  private View viewPhoneSoftware;
  private View viewPromissionOpen;

  @UiThread
  public GetMorePromissionFragment_ViewBinding(final GetMorePromissionFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails at construction when img_close2 is missing from the layout, and its message
    // names onViewClicked as the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.img_close2, "method 'onViewClicked'");
    viewImgClose2 = view;
    // Every listener here passes v on unchanged, so onViewClicked relies on v.getId() to choose
    // its action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Reassigning the shared local is harmless because each view has already been copied into its
    // own field.
    view = Utils.findRequiredView(source, R.id.linear_more, "method 'onViewClicked'");
    viewLinearMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_down_temperature, "method 'onViewClicked'");
    viewTurnDownTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_accelerate, "method 'onViewClicked'");
    viewPhoneAccelerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_software, "method 'onViewClicked'");
    viewPhoneSoftware = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promission_open, "method 'onViewClicked'");
    viewPromissionOpen = view;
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
    // There is no local copy of target here because no fragment fields need clearing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewImgClose2.setOnClickListener(null);
    viewImgClose2 = null;
    viewLinearMore.setOnClickListener(null);
    viewLinearMore = null;
    viewTurnDownTemperature.setOnClickListener(null);
    viewTurnDownTemperature = null;
    viewPhoneAccelerate.setOnClickListener(null);
    viewPhoneAccelerate = null;
    viewPhoneSoftware.setOnClickListener(null);
    viewPhoneSoftware = null;
    viewPromissionOpen.setOnClickListener(null);
    viewPromissionOpen = null;
  }
}
