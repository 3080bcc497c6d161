/*
 * Shows header rows ahead of an inner adapter's rows and shifts every inner position by the header
 * count. setHeaderView records a layout and a data object for each header key. A header's layout
 * id serves as its view type, so onCreateViewHolder inflates that layout into a CityViewHolder,
 * and onBindViewHolder hands header rows to the subclass. All later rows go to the inner adapter
 * at the shifted position: with two headers and five inner rows, getItemCount is 7 and adapter
 * position 2 is inner position 0.
 */
package com.garvavan.woodpersons.ui.city.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts header rows before the rows of another adapter. Header {@code headerPos} shows the given
 * layout and is bound by {@link #onBindHeaderHolder} with its data; the other adapter's rows
 * follow at its own positions.
 */
public abstract class CityHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * Both sparse arrays are keyed by headerPos and kept sorted by key, so valueAt(i) is the
     * header with the i-th smallest key; with keys 0, 1, 2 the index and the key are the same.
     */
    private final SparseIntArray mHeaderLayouts = new SparseIntArray();
    private final SparseArray<Object> mHeaderDatas = new SparseArray<>();

    public CityHeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    protected abstract void onBindHeaderHolder(CityViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * Setting the same headerPos again replaces its layout and its data; nothing is notified, so a
     * change made after the list is shown needs a separate notify.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            // A header's view type is its layout.
            return mHeaderLayouts.valueAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderLayouts.indexOfValue(viewType) >= 0) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder((CityViewHolder) holder, position, mHeaderLayouts.valueAt(position), mHeaderDatas.valueAt(position));
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
