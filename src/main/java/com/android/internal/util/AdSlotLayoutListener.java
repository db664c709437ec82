package com.android.internal.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.AppContext;

class AdSlotLayoutListener implements ViewTreeObserver.OnPreDrawListener {
  final AdSlotView slotView;
  final ViewTreeObserver observer;
  final int percent;

  AdSlotLayoutListener(AdSlotView slotView, ViewTreeObserver observer, int percent) {
    this.slotView = slotView;
    this.observer = observer;
    this.percent = percent;
  }

  @Override public boolean onPreDraw() {
    if (observer != null && observer.isAlive()) {
      observer.removeOnPreDrawListener(this);
    } else { // sometimes the observer may be null, we should use actionView's observer here.
      if (slotView.adActionView != null) {
        slotView.adActionView.getViewTreeObserver().removeOnPreDrawListener(this);
      }
    }

    final View actionView = slotView.adActionView;
    if (actionView == null) {
      return false;
    }

    int measuredWidth = actionView.getMeasuredWidth();
    if (measuredWidth == 0) {
      return false;
    }
    slotView.closeView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(slotView.closeView, View.VISIBLE);

    ViewGroup.LayoutParams cp = slotView.closeView.getLayoutParams();
    ViewGroup.LayoutParams op = actionView.getLayoutParams();
    float totalWidth = measuredWidth
        - android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(AppContext.getContext(), 5.0F);

    int padding = android.support.v7.recyclerview.extensions.ListAdapter.fx.e.a(AppContext.getContext(), 10.0F);
    float actionWidth = actionView instanceof TextView ? (int) ((TextView) actionView).getPaint().measureText(
        ((TextView) actionView).getText().toString()) + padding : 0.0F;
    float closeWidth = slotView.closeView instanceof TextView ? (int) ((TextView) slotView.closeView).getPaint().measureText(
        ((TextView) slotView.closeView).getText()
            .toString()) + padding : 0.0F;

    if (totalWidth < actionWidth + closeWidth) {
      if (android.support.v7.recyclerview.extensions.ListAdapter.fx.d.a()) {
        Toast toast = Toast.makeText(slotView.getContext(), "无法完全显示返回按钮", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
      }
    }

    float maxActionWidth = Math.min(totalWidth - closeWidth, (100.0F - percent) * totalWidth / 100.0F);
    op.width = (int) Math.max(actionWidth, maxActionWidth);

    cp.width = (int) Math.min(totalWidth - actionWidth, Math.max(closeWidth, totalWidth * percent / 100.0F));
    slotView.closeView.setLayoutParams(cp);
    slotView.closeView.setOnClickListener(slotView);
    return false;
  }
}
