/*
 * Loads an image from a URL into an ImageView through the app's GlideApp API. The default resource
 * is shown while the image loads and again if loading fails. Both overloads run the same body and
 * differ only in the context type given to GlideApp.with. A null or empty URL skips Glide and sets
 * the default resource directly.
 */
package com.home.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.home.myapplication.app.GlideApp;

//图片加载
public class GlideAppUtil {

    //加载图片
    public static void loadImage(Activity context, String url, int defaultImg, ImageView imageView) {
        // With an Activity, Glide ties the request to that activity's lifecycle.
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .into(imageView);
        } else {
            imageView.setImageResource(defaultImg);
        }
    }

    /**
     * Same steps as the Activity overload, but for callers that only hold a plain Context.
     */
    public static void loadImage(Context context, String url, int defaultImg, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .into(imageView);
        } else {
            imageView.setImageResource(defaultImg);
        }
    }

}
