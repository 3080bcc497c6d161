package com.garvavan.woodpersons.common.commonutils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-back for an activity: attached to an activity, it wraps the window's content, lets the
 * user drag it to the right and finishes the activity when the drag passes a third of the width
 * (or is flung); a shorter drag springs back.
 * In the normal mode a drag may start anywhere, except over a view that can still scroll to the
 * left (a pager past its first page, a sliding list); in the special mode it may only start at
 * the left edge.
 */
public class SlideBackLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private OnSlideBackListener mListener;
    private boolean mEdgeOnly;
    private boolean mFinished;
    /**
     * Where the content is dragged to; kept through layout passes during a drag.
     */
    private int mContentLeft;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SlideBackLayout.this, this);
            }
        }
    };

    /**
     * 滑动返回完成、Activity 关闭之前的回调
     */
    public interface OnSlideBackListener {
        void onSlideBack();
    }

    public SlideBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 将 SlideBackLayout 设置在 Activity 上：窗口原有的内容放进本布局
     *
     * @param listener 可为 null
     */
    public void attach2Activity(Activity activity, OnSlideBackListener listener) {
        mActivity = activity;
        mListener = listener;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 恢复滑动：任意位置开始滑动都可返回
     */
    public void setBackStartNormal() {
        mEdgeOnly = false;
    }

    /**
     * 限制滑动：只有从左边缘开始滑动才返回
     */
    public void setBackStartSpecil() {
        mEdgeOnly = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return false;
        }
        if (!mEdgeOnly && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && canScrollLeft(mContentView, (int) ev.getX(), (int) ev.getY())) {
            mDragHelper.cancel();
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null && mContentLeft != 0) {
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    /**
     * Whether a view under (x, y), given in the parent's coordinates of {@code view}, can scroll
     * its content back to the left.
     */
    private boolean canScrollLeft(View view, int x, int y) {
        if (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollHorizontally(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childX = x - view.getLeft() + view.getScrollX();
            int childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollLeft(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void finishActivity() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mListener != null) {
            mListener.onSlideBack();
        }
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mContentView && !mEdgeOnly;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean back = xvel > mDragHelper.getMinVelocity() * 4 || releasedChild.getLeft() > getWidth() / 3;
            if (mDragHelper.settleCapturedViewAt(back ? getWidth() : 0, 0)) {
                ViewCompat.postOnAnimation(SlideBackLayout.this, mSettle);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            if (left >= getWidth() && getWidth() > 0) {
                finishActivity();
            }
        }
    }
}
