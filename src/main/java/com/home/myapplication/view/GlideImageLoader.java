/*
 * Lets the banner load each image by passing its path object straight to Glide, which loads it
 * into the given ImageView.
 */
package com.home.myapplication.view;

import android.content.Context;
import android.widget.ImageView;

import com.home.myapplication.app.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：用 Glide 加载图片地址
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).into(imageView);
    }
}
