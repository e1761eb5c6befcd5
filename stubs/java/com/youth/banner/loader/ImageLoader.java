/* Stand-in for Banner 1.x (com.youth.banner): a small working replacement written from the app's calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the banner's page views and loads one image (path as given to setImages) into each.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
