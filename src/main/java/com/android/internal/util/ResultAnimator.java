package com.android.internal.util;

import android.animation.ValueAnimator;

/** Result animation of the result-page scene; runs its end action once the animation has ended. */
public class ResultAnimator extends ValueAnimator {
  private final Runnable onFinished;

  public ResultAnimator(long duration, Runnable onFinished) {
    this.onFinished = onFinished;
    setFloatValues(0f, 1f);
    setDuration(duration);
    addListener(new ResultAnimatorListener(this));
  }

  void finishAnimation() {
    if (onFinished != null) onFinished.run();
  }
}
