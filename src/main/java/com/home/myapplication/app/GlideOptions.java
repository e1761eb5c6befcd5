package com.home.myapplication.app;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's typed RequestOptions: GlideRequests stores every option set as a GlideOptions, so
 * the options of a GlideRequests keep this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    public GlideOptions() {
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull RequestOptions options) {
        // The parent copies the given options into this one and returns this (or, once locked
        // with auto clone, a copy of the same type).
        return (GlideOptions) super.apply(options);
    }
}
