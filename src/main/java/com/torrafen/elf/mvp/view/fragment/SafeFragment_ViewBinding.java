/*
 * Binds the antivirus Lottie and percentage text by id, failing if either is missing or of another
 * type, and nulls both in unbind, which throws if called a second time.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class SafeFragment_ViewBinding implements Unbinder {
  private SafeFragment target;

  @UiThread
  public SafeFragment_ViewBinding(SafeFragment target, View source) {
    this.target = target;

    target.mLottieVirus = Utils.findRequiredViewAsType(source, R.id.lottie_virus, "field 'mLottieVirus'", LottieAnimationView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mLottieVirus = null;
    target.mTvValue = null;
  }
}
