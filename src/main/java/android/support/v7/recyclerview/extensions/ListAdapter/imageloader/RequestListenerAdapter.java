package android.support.v7.recyclerview.extensions.ListAdapter.imageloader;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class RequestListenerAdapter implements RequestListener<Drawable> {
    final GlideRequestBuilder builder;
    final ImageLoader.LoadCallback callback;

    RequestListenerAdapter(
            GlideRequestBuilder builder,
            ImageLoader.LoadCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    // Load failed
    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        return callback.onLoadFailed(exception, null);
    }

    // Resource ready
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return callback.onResourceReady(resource);
    }
}
