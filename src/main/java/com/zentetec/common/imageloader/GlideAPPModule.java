/*
 * Supplies the app-wide default Glide request options: applyOptions installs whatever
 * createRequestOptions builds, so every request starts from these settings unless it overrides
 * them.
 */
package com.zentetec.common.imageloader;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 应用级 Glide 模块，设置全局默认的图片请求配置。
 */
@GlideModule
public final class GlideAPPModule extends AppGlideModule {

    /**
     * Builds a new options object on each call. Each transform call replaces the previous one for
     * the same resource type, so the center-inside scaling is the one that takes effect.
     */
    public static RequestOptions createRequestOptions() {
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .optionalCenterInside()
                .centerInside();
        // Hardware bitmap configs exist only from API 26, so the opt-out is applied only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestOptions = requestOptions.disallowHardwareConfig();
        }
        return requestOptions;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(createRequestOptions());
    }
}
