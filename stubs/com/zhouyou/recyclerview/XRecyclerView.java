/*
 * Stand-in for the XRecyclerView library (com.zhouyou.recyclerview), which no registry here serves:
 * a list with pull-to-refresh and load-more. Own code written from its callers; it hands on to
 * AndroidX SwipeRefreshLayout and RecyclerView.
 */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView under a SwipeRefreshLayout, with a footer line below it. Pulling down, or
 * {@link #setRefreshing(boolean)} with true, calls {@link LoadingListener#onRefresh()}; scrolling to
 * the last row calls {@link LoadingListener#onLoadMore()} until {@link #setNoMore(boolean)}.
 */
public class XRecyclerView extends SwipeRefreshLayout {

    /** Told when the list wants fresh data or its next page. */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView mRecyclerView;
    private final TextView mFooter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private String mLoadingText = "正在加载...";
    private String mNoMoreText = "没有更多了";

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView = new RecyclerView(context);
        content.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setVisibility(View.GONE);
        content.addView(mFooter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The pull only starts when the list itself is at its top.
        setOnChildScrollUpCallback((parent, child) -> mRecyclerView.canScrollVertically(-1));
        setOnRefreshListener(this::startRefresh);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /** Style number of the refresh spinner; this stand-in has a single spinner, so it is kept only. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Style number of the load-more spinner; this stand-in shows a text line, so it is kept only. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Footer texts shown while a page loads and once there are no more pages. */
    public void setFootViewText(String loading, String noMore) {
        mLoadingText = loading;
        mNoMoreText = noMore;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        setEnabled(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mFooter.setVisibility(View.GONE);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** With true, shows the spinner and starts a refresh as a pull would; with false, hides it. */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !isRefreshing() && mPullRefreshEnabled) {
            super.setRefreshing(true);
            startRefresh();
        } else if (!refreshing) {
            super.setRefreshing(false);
        }
    }

    /** Ends a refresh: the spinner goes away. */
    public void refreshComplete() {
        super.setRefreshing(false);
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Ends the loading of a page. */
    public void loadMoreComplete() {
        mLoadingMore = false;
        if (!mNoMore) {
            mFooter.setVisibility(View.GONE);
        }
    }

    /** With true, no further pages are asked for and the footer says so; a refresh clears it. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        if (noMore && mLoadingMoreEnabled) {
            mFooter.setText(mNoMoreText);
            mFooter.setVisibility(View.VISIBLE);
        } else {
            mFooter.setVisibility(View.GONE);
        }
    }

    private void startRefresh() {
        setNoMore(false);
        if (mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mLoadingMoreEnabled || mLoadingMore || mNoMore || isRefreshing() || mLoadingListener == null) {
            return;
        }
        mLoadingMore = true;
        mFooter.setText(mLoadingText);
        mFooter.setVisibility(View.VISIBLE);
        mLoadingListener.onLoadMore();
    }
}
