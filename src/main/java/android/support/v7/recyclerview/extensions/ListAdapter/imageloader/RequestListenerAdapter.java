package android.support.v7.recyclerview.extensions.ListAdapter.imageloader;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.e;
import com.bumptech.glide.request.target.h;

class RequestListenerAdapter implements e<Drawable> {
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
    public boolean a(@Nullable GlideException exception, Object model, h<Drawable> target, boolean isFirstResource) {
        return callback.onLoadFailed(exception, null);
    }

    // Resource ready
    @Override
    public boolean a(Drawable resource, Object model, h<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return callback.onResourceReady(resource);
    }
}
