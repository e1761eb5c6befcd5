/* Stand-in for BackgroundLibrary (com.noober.background): a small working replacement written from the app's calls. */
package com.noober.background.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds rectangle backgrounds in code.
 */
public class DrawableCreator {

    /**
     * A rectangle GradientDrawable: solid colour (none if unset), a stroke of the given width in px
     * and colour, and rounded corners of the given radius in px.
     */
    public static class Builder {
        private Integer mSolidColor;
        private float mStrokeWidth;
        private int mStrokeColor = Color.TRANSPARENT;
        private float mCornersRadius;

        public Builder setSolidColor(int solidColor) {
            mSolidColor = solidColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            mCornersRadius = cornersRadius;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (mSolidColor != null) {
                drawable.setColor(mSolidColor);
            }
            if (mStrokeWidth > 0) {
                drawable.setStroke((int) mStrokeWidth, mStrokeColor);
            }
            drawable.setCornerRadius(mCornersRadius);
            return drawable;
        }
    }
}
