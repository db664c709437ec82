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

import com.bumptech.glide.e;
import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.request.f;
import com.zentetec.common.sdk.StringLookup;

class GlideRequestBuilder implements ImageLoader.RequestBuilder {
    private i requestManager;
    private f requestOptions = new f();
    private h requestBuilder;

    GlideRequestBuilder() {
    }

    GlideRequestBuilder(Object requester) {
        if (requester instanceof FragmentActivity) {
            requestManager = e.a((FragmentActivity) requester);
        } else if (requester instanceof Activity) {
            requestManager = e.a(((Activity) requester));
        } else if (requester instanceof Context) {
            requestManager = e.b(((Context) requester));
        } else if (requester instanceof Fragment) {
            requestManager = e.a(((Fragment) requester));
        } else if (requester instanceof android.support.v4.app.Fragment) {
            requestManager = e.a(((android.support.v4.app.Fragment) requester));
        } else if (requester instanceof View) {
            requestManager = e.a(((View) requester));
        } else {
            throw new RuntimeException(StringLookup.lookup("") + requester.getClass().getName());
        }
    }

    @Override
    public ImageLoader.RequestBuilder load(@Nullable Object model) {
        requestBuilder = requestManager.a(model);
        return this;
    }

    public static void clearView(Context context, View imageView) {
        if (imageView != null) {
            e.b(context).a(imageView);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public ImageLoader.RequestBuilder placeholder(int resourceId) {
        requestOptions.a(resourceId);
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public ImageLoader.RequestBuilder clear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestOptions.e();
        }
        requestBuilder.a(requestOptions);
        return this;
    }

    @Override
    public ImageLoader.RequestBuilder into(ImageView imageView) {
        requestBuilder.a(imageView);
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public <T> ImageLoader.RequestBuilder callback(ImageLoader.LoadCallback<T> loadCallback) {
        requestBuilder.a(new RequestListenerAdapter(this, loadCallback));
        return this;
    }

    public void warmUp() {

    }

}
