package com.garvavan.woodpersons.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvavan.woodpersons.R;

/**
 * The last row of an IRecyclerView: shows whether more items are loading, failed to load or
 * have all been shown; nothing while the status is GONE.
 */
public class LoadMoreFooterView extends FrameLayout {
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status mStatus = Status.GONE;
    private final View mLoadingView;
    private final View mErrorView;
    private final View mTheEndView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer, this, true);
        mLoadingView = findViewById(R.id.irecycler_footer_loading);
        mErrorView = findViewById(R.id.irecycler_footer_error);
        mTheEndView = findViewById(R.id.irecycler_footer_the_end);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        mLoadingView.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(status == Status.ERROR ? VISIBLE : GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? VISIBLE : GONE);
    }

    /**
     * More can be asked for unless a load is running or the end was reached.
     */
    public boolean canLoadMore() {
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }
}
