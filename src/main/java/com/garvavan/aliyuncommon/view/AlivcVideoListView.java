package com.garvavan.aliyuncommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;

import java.util.List;

/**
 * A vertical list of full-height video pages that snaps to one page at a time. Pulling down on the
 * first page asks for a refresh; reaching the last pages asks for more. It tells its page listener
 * which page is shown.
 */
public class AlivcVideoListView extends FrameLayout {

    /**
     * Asks the owner for the first page of videos again, or for the next page.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The page now shown, with its holder; called again when the same page is shown after new
     * data.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int position, LittleVideoListAdapter.MyHolder holder);
    }

    /**
     * How close to the end a shown page asks for more: the last two pages do.
     */
    private static final int LOAD_MORE_AHEAD = 2;

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private LittleVideoListAdapter adapter;
    private OnRefreshDataListener onRefreshDataListener;
    private OnPageSelectedListener onPageSelectedListener;
    private int currentPosition = -1;
    private boolean isLoadingMore;

    public AlivcVideoListView(Context context) {
        this(context, null);
    }

    public AlivcVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefresh();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                        selectPage(position);
                    }
                }
            }
        });
    }

    public void setAdapter(LittleVideoListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    public void setCanUseRefresh(boolean canUseRefresh) {
        refreshLayout.setEnabled(canUseRefresh);
    }

    /**
     * Replaces the videos and shows the one at position (the first when it is out of range).
     */
    public void setData(List<LittleMineVideoInfo.VideoListBean> data, int position) {
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
        adapter.setData(data);
        currentPosition = -1;
        if (adapter.getItemCount() == 0) {
            return;
        }
        final int target = position >= 0 && position < adapter.getItemCount() ? position : 0;
        layoutManager.scrollToPositionWithOffset(target, 0);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                selectPage(target);
            }
        });
    }

    public void addMoreData(List<LittleMineVideoInfo.VideoListBean> data) {
        isLoadingMore = false;
        adapter.addMoreData(data);
    }

    /**
     * A request for videos failed: stops the refresh circle and lets the end ask again.
     */
    public void loadFailure() {
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public LittleVideoListAdapter.MyHolder getCurrentHolder() {
        if (currentPosition < 0) {
            return null;
        }
        return (LittleVideoListAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
    }

    private void selectPage(int position) {
        if (position >= adapter.getItemCount()) {
            return;
        }
        currentPosition = position;
        LittleVideoListAdapter.MyHolder holder =
                (LittleVideoListAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (onPageSelectedListener != null && holder != null) {
            onPageSelectedListener.onPageSelected(position, holder);
        }
        if (!isLoadingMore && onRefreshDataListener != null
                && position >= adapter.getItemCount() - LOAD_MORE_AHEAD) {
            isLoadingMore = true;
            onRefreshDataListener.onLoadMore();
        }
    }
}
