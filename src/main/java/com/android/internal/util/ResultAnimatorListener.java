package com.android.internal.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResultAnimatorListener extends AnimatorListenerAdapter {
  final ResultAnimator animator;

  ResultAnimatorListener(ResultAnimator animator) {
    this.animator = animator;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    animator.finishAnimation();
    android.support.v7.recyclerview.extensions.ListAdapter.ff.g.E().b(animator);
  }
}
