/*
 * Wraps a screen's adapter so that IRecyclerView's own rows share one list with its items. Every
 * position is mapped through LEADING_ROWS: counts, view types, holder creation and binding go to
 * the wrapped adapter only for item rows. The wrapper's three rows get fixed views built by
 * IRecyclerView. An observer on the wrapped adapter forwards each change it reports, shifted by
 * the same offset, so callers notify only the wrapped adapter.
 */
package com.garvavan.woodpersons.irecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter an {@link IRecyclerView} really shows: the refresh header (position 0) and the
 * header container (1), the given adapter's items (from 2), then the load-more footer. Changes
 * the given adapter reports are passed on at their shifted positions.
 */
class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapper's view types sit at the bottom of the int range, apart from the small
     * non-negative values adapters usually return. A wrapped type equal to one of them would be
     * taken for a wrapper row.
     */
    private static final int REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int HEADER = Integer.MIN_VALUE + 1;
    private static final int LOAD_MORE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int LEADING_ROWS = 2;

    private final RecyclerView.Adapter mAdapter;
    private final View mRefreshHeaderContainer;
    private final View mHeaderContainer;
    private final View mLoadMoreFooterView;

    WrapperAdapter(RecyclerView.Adapter adapter, View refreshHeaderContainer, View headerContainer, View loadMoreFooterView) {
        mAdapter = adapter;
        mRefreshHeaderContainer = refreshHeaderContainer;
        mHeaderContainer = headerContainer;
        mLoadMoreFooterView = loadMoreFooterView;
        // For example, 3 items inserted at wrapped position 0 are reported as inserted at
        // positions 2 to 4.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + LEADING_ROWS, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + LEADING_ROWS, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full change rather than as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted, even while the footer view is GONE, so an empty
        // wrapped adapter still gives 3 rows.
        return mAdapter.getItemCount() + LEADING_ROWS + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped items, positions 0 and 1 are the headers, 2 to 6 show wrapped items 0 to
        // 4, and 7 is the footer.
        if (position == 0) {
            return REFRESH_HEADER;
        } else if (position == 1) {
            return HEADER;
        } else if (position == getItemCount() - 1) {
            return LOAD_MORE_FOOTER;
        }
        return mAdapter.getItemViewType(position - LEADING_ROWS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == REFRESH_HEADER) {
            return new RecyclerView.ViewHolder(mRefreshHeaderContainer) {
            };
        } else if (viewType == HEADER) {
            return new RecyclerView.ViewHolder(mHeaderContainer) {
            };
        } else if (viewType == LOAD_MORE_FOOTER) {
            return new RecyclerView.ViewHolder(mLoadMoreFooterView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Wrapper rows are not bound here; IRecyclerView updates their views directly.
        if (!isWrapperRow(position)) {
            mAdapter.onBindViewHolder(holder, position - LEADING_ROWS);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isWrapperRow(position)) {
            mAdapter.onBindViewHolder(holder, position - LEADING_ROWS, payloads);
        }
    }

    private boolean isWrapperRow(int position) {
        return position < LEADING_ROWS || position == getItemCount() - 1;
    }
}
