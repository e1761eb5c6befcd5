/* Stand-in for Banner 1.x (com.youth.banner): a small working replacement written from the app's calls. */
package com.youth.banner.listener;

/**
 * Tap on a banner page; position is the 0-based index into the images given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
