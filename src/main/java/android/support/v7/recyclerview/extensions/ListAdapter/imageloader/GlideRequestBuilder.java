package android.support.v7.recyclerview.extensions.ListAdapter.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zentetec.common.sdk.StringLookup;

class GlideRequestBuilder implements ImageLoader.RequestBuilder {
    private RequestManager requestManager;
    private RequestOptions requestOptions = new RequestOptions();
    private RequestBuilder<Drawable> requestBuilder;

    GlideRequestBuilder() {
    }

    GlideRequestBuilder(Object requester) {
        if (requester instanceof FragmentActivity) {
            requestManager = Glide.with((FragmentActivity) requester);
        } else if (requester instanceof Activity) {
            requestManager = Glide.with(((Activity) requester));
        } else if (requester instanceof Context) {
            requestManager = Glide.with(((Context) requester));
        } else if (requester instanceof Fragment) {
            requestManager = Glide.with(((Fragment) requester));
        } else if (requester instanceof android.support.v4.app.Fragment) {
            requestManager = Glide.with(((android.support.v4.app.Fragment) requester));
        } else if (requester instanceof View) {
            requestManager = Glide.with(((View) requester));
        } else {
            throw new RuntimeException(StringLookup.lookup("") + requester.getClass().getName());
        }
    }

    @Override
    public ImageLoader.RequestBuilder load(@Nullable Object model) {
        requestBuilder = requestManager.load(model);
        return this;
    }

    public static void clearView(Context context, View imageView) {
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public ImageLoader.RequestBuilder placeholder(int resourceId) {
        requestOptions.placeholder(resourceId);
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public ImageLoader.RequestBuilder clear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestOptions.disallowHardwareConfig();
        }
        requestBuilder.apply(requestOptions);
        return this;
    }

    @Override
    public ImageLoader.RequestBuilder into(ImageView imageView) {
        requestBuilder.into(imageView);
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public <T> ImageLoader.RequestBuilder callback(ImageLoader.LoadCallback<T> loadCallback) {
        requestBuilder.listener(new RequestListenerAdapter(this, loadCallback));
        return this;
    }

    public void warmUp() {

    }

}
