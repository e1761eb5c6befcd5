package com.home.myapplication.app;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Typed RequestBuilder built by GlideRequests.as(): the option calls the app chains after load
 * (placeholder, error) return the same GlideRequest, so into() can follow without casts.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 加载中显示的图片
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // getMutableOptions copies the shared default options before the first change, so the
        // result is stored back here.
        this.requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    /**
     * 加载失败显示的图片
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        this.requestOptions = getMutableOptions().error(resourceId);
        return this;
    }
}
