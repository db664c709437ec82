/*
 * ButterKnife binding for FloatGuideActivity. The constructor finds lottie_guide in source and
 * stores it as a LottieAnimationView in the activity's lottieGuide field, failing if the view is
 * missing. unbind clears that field and throws if it is called a second time.
 */
package com.torrafen.elf.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torrafen.elf.R;

public class FloatGuideActivity_ViewBinding implements Unbinder {
    private FloatGuideActivity target;

    @UiThread
    public FloatGuideActivity_ViewBinding(FloatGuideActivity target, View source) {
        this.target = target;

        target.lottieGuide = Utils.findRequiredViewAsType(source, R.id.lottie_guide, "field 'lottieGuide'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieGuide = null;
    }
}
