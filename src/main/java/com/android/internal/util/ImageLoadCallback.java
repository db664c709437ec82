package com.android.internal.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zentetec.common.utils.thread.ThreadPool;

class ImageLoadCallback extends android.support.v7.recyclerview.extensions.ListAdapter.imageloader.ImageLoader.LoadCallback<Object> {
  final AdSlotView owner;
  final Context context;
  final ImageView imageView;
  final String imageUrl;
  final ImageView.ScaleType scaleType;
  final boolean circular;
  final int retryCount;
  final int maxRetries;

  ImageLoadCallback(AdSlotView owner, Context context, ImageView imageView, String imageUrl,
      ImageView.ScaleType scaleType, boolean circular, int retryCount, int maxRetries) {
    this.owner = owner;
    this.context = context;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
    this.scaleType = scaleType;
    this.circular = circular;
    this.retryCount = retryCount;
    this.maxRetries = maxRetries;
  }

  @Override protected boolean onLoadFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
    ThreadPool.post(new ImageRetryRunnable(this));
    return false;
  }

  @Override protected boolean onResourceReady(Object drawable) {
    imageView.setScaleType(scaleType);
    imageView.setBackground(null);
    if (circular) {
      owner.hideLoading();
    }
    if (owner.onActionListener != null) {
      owner.onActionListener.onImageLoaded(imageView, true);
    }
    return false;
  }
}
