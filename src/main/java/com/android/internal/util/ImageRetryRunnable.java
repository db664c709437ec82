package com.android.internal.util;

class ImageRetryRunnable implements Runnable {
  final ImageLoadCallback callback;

  ImageRetryRunnable(ImageLoadCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    try {
      android.support.v7.recyclerview.extensions.ListAdapter.imageloader.ImageLoader.loadInto(callback.context, callback.imageView);
    } catch (Exception e) {
      return;
    }
    callback.owner.loadImage(callback.imageUrl, callback.imageView, callback.scaleType, callback.circular,
        callback.retryCount + 1, callback.maxRetries);
  }
}
