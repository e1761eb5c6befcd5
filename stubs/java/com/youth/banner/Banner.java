/* Stand-in for Banner 1.x (com.youth.banner): a small working replacement written from the app's calls. */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-playing carousel: one ImageView page per image, loaded by the ImageLoader, turning every
 * DELAY_TIME ms while attached and wrapping from the last page to the first. A tap reports the
 * page index. The pager is a ViewPager child given in the layout if there is one (so the layout
 * may supply its own pager class), otherwise one made here.
 */
public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 2000;

    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1) {
                // Wrapping calls setCurrentItem from the last page straight back to page 0, so the
                // pager scrolls back across every page. Banner 1.x instead adds an extra page at
                // each end so that it keeps turning forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the images and starts turning them. */
    public Banner start() {
        if (mViewPager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ViewPager) {
                    mViewPager = (ViewPager) getChildAt(i);
                }
            }
            if (mViewPager == null) {
                mViewPager = new ViewPager(getContext());
                addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView imageView = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(i), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            pages.add(imageView);
        }
        // Only the image pages are set up here, and no indicator or title is drawn. Banner 1.x
        // shows a circle indicator by default.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mStarted = true;
        restartTurning();
        return this;
    }

    private void restartTurning() {
        mHandler.removeCallbacks(mTurnTask);
        if (mStarted && isAttachedToWindow()) {
            mHandler.postDelayed(mTurnTask, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTurnTask);
    }
}
