package android.support.v7.recyclerview.extensions.ListAdapter.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public final class ImageLoader {

    static {
        new GlideRequestBuilder().warmUp();
    }

    public static RequestBuilderImpl builder() {
        return new RequestBuilderImpl();
    }

    public static void loadInto(Context context, ImageView view) {
        try {
            GlideRequestBuilder.clearView(context, view);
        } catch (Exception e) {
        }
    }

    public interface RequestBuilder {
        RequestBuilder clear();

        RequestBuilder placeholder(int resourceId);

        <T> RequestBuilder callback(LoadCallback<T> loadCallback);

        RequestBuilder into(ImageView imageView);

        RequestBuilder load(@Nullable Object model);
    }

    public static class RequestBuilderImpl implements RequestBuilder {
        private RequestBuilder delegate;

        private RequestBuilder createDelegate(Object requester) {
            delegate = new GlideRequestBuilder(requester);
            return this;
        }

        public RequestBuilder forContext(Context context) {
            return createDelegate(context);
        }

        @Override
        public RequestBuilder load(@Nullable Object model) {
            delegate.load(model);
            return this;
        }

        @Override
        public RequestBuilder placeholder(int resourceId) {
            delegate.placeholder(resourceId);
            return this;
        }

        @Override
        public RequestBuilder clear() {
            delegate.clear();
            return this;
        }

        @Override
        public <T> RequestBuilder callback(LoadCallback<T> loadCallback) {
            delegate.callback(loadCallback);
            return this;
        }

        @Override
        public RequestBuilder into(ImageView imageView) {
            delegate.into(imageView);
            return this;
        }
    }

    public abstract static class LoadCallback<T> {
        protected abstract boolean onResourceReady(T resource);

        protected boolean onLoadFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
            return false;
        }
    }
}
