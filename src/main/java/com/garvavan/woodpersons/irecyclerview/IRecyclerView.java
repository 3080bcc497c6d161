package com.garvavan.woodpersons.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;

/**
 * A RecyclerView with pull-to-refresh and load-more. The adapter handed to
 * {@link #setAdapter(Adapter)} is shown between two leading rows (the refresh header, then the
 * header container) and the load-more footer row.
 * <p>
 * Refresh: pulling the top of the list down past the header's height and letting go, or
 * {@code setRefreshing(true)}, shows the header and calls {@link OnRefreshListener#onRefresh()};
 * {@code setRefreshing(false)} hides it. Load-more: once enabled with
 * {@link #setLoadMoreEnabled(boolean)}, a scroll that stops at the end of the list calls
 * {@link OnLoadMoreListener#onLoadMore(View)} with the footer; the screen checks
 * {@link #canLoadMore()} and reports its progress with {@link #setLoadMoreStatus}.
 */
public class IRecyclerView extends RecyclerView {
    private final FrameLayout mRefreshHeaderContainer;
    private final TextView mRefreshHeaderText;
    private final View mRefreshHeaderProgress;
    private final LinearLayout mHeaderViewContainer;
    private final LoadMoreFooterView mLoadMoreFooterView;
    private final int mRefreshHeaderHeight;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadMoreEnabled;
    private float mLastY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeaderHeight = getResources().getDimensionPixelSize(R.dimen.irecycler_refresh_header_height);
        mRefreshHeaderContainer = new FrameLayout(context);
        mRefreshHeaderContainer.setLayoutParams(rowParams(0));
        View header = LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_refresh_header, mRefreshHeaderContainer, false);
        ((FrameLayout.LayoutParams) header.getLayoutParams()).gravity = Gravity.BOTTOM;
        mRefreshHeaderContainer.addView(header);
        mRefreshHeaderText = header.findViewById(R.id.irecycler_refresh_text);
        mRefreshHeaderProgress = header.findViewById(R.id.irecycler_refresh_progress);
        mHeaderViewContainer = new LinearLayout(context);
        mHeaderViewContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderViewContainer.setLayoutParams(rowParams(ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterView = new LoadMoreFooterView(context);
        mLoadMoreFooterView.setLayoutParams(rowParams(ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterView.setVisibility(GONE);
    }

    /**
     * Layout of the wrapper's own rows: the whole width, also across the columns of a staggered
     * grid (linear layouts take these as plain RecyclerView parameters).
     */
    private static RecyclerView.LayoutParams rowParams(int height) {
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.setFullSpan(true);
        return lp;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null
                : new WrapperAdapter(adapter, mRefreshHeaderContainer, mHeaderViewContainer, mLoadMoreFooterView));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * true shows the refresh header and starts a refresh (unless one is running); false ends it.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshing) {
                startRefresh();
            }
        } else {
            mRefreshing = false;
            setRefreshHeaderHeight(0);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        mLoadMoreFooterView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        mLoadMoreFooterView.setStatus(status);
    }

    /**
     * Load-more is enabled, and the footer is neither loading nor at the end.
     */
    public boolean canLoadMore() {
        return mLoadMoreEnabled && mLoadMoreFooterView.canLoadMore();
    }

    private void startRefresh() {
        mRefreshing = true;
        setRefreshHeaderHeight(mRefreshHeaderHeight);
        // once the header shows, as the header's animation ends: a screen may set its listener
        // after asking for the first refresh
        post(() -> {
            if (mRefreshing && mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        });
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeaderContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mRefreshHeaderContainer.setLayoutParams(lp);
        mRefreshHeaderProgress.setVisibility(mRefreshing ? VISIBLE : GONE);
        mRefreshHeaderText.setText(mRefreshing ? R.string.irecycler_refreshing
                : lp.height >= mRefreshHeaderHeight ? R.string.irecycler_release_to_refresh
                : R.string.irecycler_pull_to_refresh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mOnRefreshListener == null || mRefreshing) {
            return super.onTouchEvent(e);
        }
        int pulled = mRefreshHeaderContainer.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (isRefreshHeaderShown() && (dy > 0 || pulled > 0)) {
                    // The header follows the finger at half its speed.
                    setRefreshHeaderHeight(pulled + (int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= mRefreshHeaderHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (pulled > 0) {
                    setRefreshHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadMoreEnabled && mOnLoadMoreListener != null
                && !mRefreshing && isLastItemShown()) {
            mOnLoadMoreListener.onLoadMore(mLoadMoreFooterView);
        }
    }

    /**
     * The list is at its top: the refresh header row is laid out there.
     */
    private boolean isRefreshHeaderShown() {
        return mRefreshHeaderContainer.getParent() == this && mRefreshHeaderContainer.getTop() >= getPaddingTop();
    }

    /**
     * The last item of the list (or the footer after it) is on screen.
     */
    private boolean isLastItemShown() {
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        return getAdapter() != null && last >= getAdapter().getItemCount() - 2;
    }
}
