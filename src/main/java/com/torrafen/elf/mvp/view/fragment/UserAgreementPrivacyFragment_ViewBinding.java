/*
 * Butter Knife binding for UserAgreementPrivacyFragment. The constructor finds the four clickable
 * TextViews by id, stores each in its fragment field, and gives each one a debounced click
 * listener that forwards to onViewClicked. The checkbox is bound without a listener, since the
 * fragment sets that itself. Each clickable view is also kept in a private field so unbind can
 * detach its listener, and a second unbind throws.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrafen.elf.R;

public class UserAgreementPrivacyFragment_ViewBinding implements Unbinder {
  private UserAgreementPrivacyFragment target;

  /**
   * Kept so unbind can remove this view's click listener; the fragment's own field is cleared
   * separately.
   */
  private View userAgreementView;

  private View privacyView;

  private View disAgreementView;

  private View agreeView;

  @UiThread
  public UserAgreementPrivacyFragment_ViewBinding(final UserAgreementPrivacyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted field and method names in its
    // message; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.privacy_agreement_useragreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.privacy_agreement_useragreement, "field 'tvUserAgreement'", TextView.class);
    userAgreementView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap on a link does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p2) {
        target.onViewClicked(p2);
      }
    });
    // The same find, cast, store and listen steps are repeated for the privacy link.
    view = Utils.findRequiredView(source, R.id.privacy_agreement_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.privacy_agreement_privacy, "field 'tvPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p2) {
        target.onViewClicked(p2);
      }
    });
    // Same wiring for the disagree button, which posts BooleanEvent(false) through onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_privacy_agreement_btdisaagreement, "field 'tvDisAgreement' and method 'onViewClicked'");
    target.tvDisAgreement = Utils.castView(view, R.id.dialog_privacy_agreement_btdisaagreement, "field 'tvDisAgreement'", TextView.class);
    disAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p2) {
        target.onViewClicked(p2);
      }
    });
    // Same wiring for the agree button, whose click is gated by the fragment's agreed flag.
    view = Utils.findRequiredView(source, R.id.dialog_privacy_agreement_btagree, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.dialog_privacy_agreement_btagree, "field 'tvAgreement'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p2) {
        target.onViewClicked(p2);
      }
    });
    // No click listener here; the fragment attaches its own check listener in initListeners.
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementPrivacyFragment target = this.target;
    // target is null after a first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means code that touches these views after unbind gets null
    // rather than stale views.
    target.tvUserAgreement = null;
    target.tvPrivacy = null;
    target.tvDisAgreement = null;
    target.tvAgreement = null;
    target.mCbCheck = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // fragment after unbind.
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    disAgreementView.setOnClickListener(null);
    disAgreementView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
