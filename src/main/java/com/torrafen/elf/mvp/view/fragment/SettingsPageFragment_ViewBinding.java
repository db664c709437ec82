/*
 * Finds the settings layout's views, stores them in SettingsPageFragment's fields and routes their
 * events to the fragment. The back and quick-clean rows go to onClick, the agreement, privacy,
 * about, storage and feedback rows go to their own handlers, and the switch's checked changes go
 * to handleSwitchStateChanged. Click handlers use DebouncingOnClickListener, while the switch uses
 * a plain OnCheckedChangeListener that reports to VdsAgent first. The constructor is marked
 * @UiThread, and unbind undoes everything exactly once; a second call throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torrafen.elf.R;

public class SettingsPageFragment_ViewBinding implements Unbinder {
  private SettingsPageFragment target;

  /**
   * Each view with a listener is also held here, because unbind nulls the fragment's fields first
   * and the storage and feedback views have no fragment field at all.
   */
  private View viewIvBack;

  private View viewQuickClean;

  private View viewUserContract;

  private View viewPrivatePolicy;

  private View viewAbout;

  private View viewQuickCleanSwitch;

  private View viewMemorySpaceAnalyze;

  private View viewFeedback;

  @UiThread
  public SettingsPageFragment_ViewBinding(final SettingsPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string only feeds the error message; castView then checks that the found
    // view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier debounced click is still
    // being handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quick-clean row shares onClick with the back button, and onClick tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.settings_quick_clean, "field 'layoutQuickClean' and method 'onClick'");
    target.layoutQuickClean = Utils.castView(view, R.id.settings_quick_clean, "field 'layoutQuickClean'", RelativeLayout.class);
    viewQuickClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_user_contract, "field 'layoutUserContract' and method 'jumpUserContractPage'");
    target.layoutUserContract = Utils.castView(view, R.id.settings_user_contract, "field 'layoutUserContract'", RelativeLayout.class);
    viewUserContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpUserContractPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_private_policy, "field 'layoutPrivatePolicy' and method 'jumpPrivatePolicyPage'");
    target.layoutPrivatePolicy = Utils.castView(view, R.id.settings_private_policy, "field 'layoutPrivatePolicy'", RelativeLayout.class);
    viewPrivatePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpPrivatePolicyPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about, "field 'layoutAbout' and method 'jumpAboutPage'");
    target.layoutAbout = Utils.castView(view, R.id.settings_about, "field 'layoutAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpAboutPage();
      }
    });
    // Unlike the click listeners, this one fires on every checked change, including setChecked
    // calls made by the fragment itself, not only on user taps.
    view = Utils.findRequiredView(source, R.id.settings_quick_clean_switch, "field 'switchQuickClean' and method 'handleSwitchStateChanged'");
    target.switchQuickClean = Utils.castView(view, R.id.settings_quick_clean_switch, "field 'switchQuickClean'", Switch.class);
    viewQuickCleanSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // VdsAgent is told about the change before the fragment reacts to it.
        VdsAgent.onCheckedChanged(this,buttonView,isChecked);
        target.handleSwitchStateChanged(isChecked);
      }
    });
    target.mAdContainerView = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mAdContainerView'", ViewGroup.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    // Views bound only for a method have no fragment field, so this binding holds the only
    // reference needed to clear their listener later.
    view = Utils.findRequiredView(source, R.id.settings_app_memory_space_analyze, "method 'onAppMemorySpaceAnalyzeClick'");
    viewMemorySpaceAnalyze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppMemorySpaceAnalyzeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'sendMail'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the field resets, so a repeated call hits
    // the exception instead of a half-cleared state.
    SettingsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields is what lets checks such as setRedDotVisible's detect
    // that the views are gone.
    target.tvTitle = null;
    target.ivBack = null;
    target.layoutQuickClean = null;
    target.layoutUserContract = null;
    target.layoutPrivatePolicy = null;
    target.layoutAbout = null;
    target.switchQuickClean = null;
    target.mAdContainerView = null;
    target.ivRedDot = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewQuickClean.setOnClickListener(null);
    viewQuickClean = null;
    viewUserContract.setOnClickListener(null);
    viewUserContract = null;
    viewPrivatePolicy.setOnClickListener(null);
    viewPrivatePolicy = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    ((CompoundButton) viewQuickCleanSwitch).setOnCheckedChangeListener(null);
    viewQuickCleanSwitch = null;
    viewMemorySpaceAnalyze.setOnClickListener(null);
    viewMemorySpaceAnalyze = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
