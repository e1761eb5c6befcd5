/* Stand-in for SimpleRatingBar (com.willy.ratingbar): a small working replacement written from the app's calls. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar used in the layouts.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
