/*
 * Turns a ViewPager and a dot row into an auto-advancing image banner. The constructor builds one
 * dot per URL, installs an adapter that creates an ImageView per page and loads it through
 * ImageLoaderUtils, and keeps the dots in step with the selected page through a page-change
 * listener. With more than one URL, a main-thread Handler reposts a runnable every three seconds
 * while the pager is attached to a window, and detaching removes it. Taps on a page go to the
 * optional click listener with the page's position and URL.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvavan.woodpersons.common.R;

/**
 * Fills a ViewPager with images from URLs, shows one dot per image in the dot layout (the current
 * one highlighted) and turns to the next image every few seconds, wrapping after the last, while
 * the pager is on screen.
 */
public class AdViewpagerAutoUtil {
    /**
     * Delay in milliseconds between page turns, including the wait before the first one.
     */
    private static final long AUTO_SCROLL_DELAY = 3000;

    private final Context mContext;
    private final ViewPager mViewPager;
    private final LinearLayout mDotLayout;
    private final String[] mUrls;
    private OnAdItemClickListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Advances one page and wraps with the modulo: with 3 URLs, page 2 goes to (2 + 1) % 3 = 0. It
     * reposts itself, so it keeps running until removed from the handler.
     */
    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.length, true);
            mHandler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public interface OnAdItemClickListener {
        /**
         * @param type 被点击图片的地址
         */
        void onItemClick(View view, int position, String type);
    }

    /**
     * @param imageUrls 图片地址，null 时不显示图片
     * @param position  首先显示的图片
     */
    public AdViewpagerAutoUtil(Context context, ViewPager viewPager, LinearLayout dotLayout, String[] imageUrls, int position) {
        mContext = context;
        mViewPager = viewPager;
        mDotLayout = dotLayout;
        // An empty array replaces null so getCount, the dots and the modulo all see length 0;
        // auto-scroll is never started then, so the modulo by zero is never reached.
        mUrls = imageUrls == null ? new String[0] : imageUrls;
        initDots();
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // An out-of-range start position is ignored and the pager keeps its current item.
        if (position >= 0 && position < mUrls.length) {
            mViewPager.setCurrentItem(position, false);
        }
        // Marks the starting dot now, which matters when the start page is already current (as
        // page 0 is), since no page change is reported then.
        selectDot(mViewPager.getCurrentItem());
        if (mUrls.length > 1) {
            mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startAutoScroll();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeCallbacks(mAutoScroll);
                }
            });
            // The attach listener only reports later attach events, so a pager that is already on
            // screen starts scrolling here.
            if (mViewPager.isAttachedToWindow()) {
                startAutoScroll();
            }
        }
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        mListener = listener;
    }

    private void startAutoScroll() {
        // Removing first keeps at most one pending run, so repeated attaches do not make the pages
        // turn faster.
        mHandler.removeCallbacks(mAutoScroll);
        mHandler.postDelayed(mAutoScroll, AUTO_SCROLL_DELAY);
    }

    private void initDots() {
        mDotLayout.removeAllViews();
        // Dots are 8 dp square with 4 dp on each side, so neighbouring dots sit 8 dp apart; their
        // drawable is set later by selectDot.
        int size = DisplayUtil.dip2px(8);
        for (int i = 0; i < mUrls.length; i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mDotLayout.addView(dot, params);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            ((ImageView) mDotLayout.getChildAt(i)).setImageResource(i == position ? R.drawable.dot_selected : R.drawable.dot_normal);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoaderUtils.display(mContext, imageView, mUrls[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position, mUrls[position]);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
