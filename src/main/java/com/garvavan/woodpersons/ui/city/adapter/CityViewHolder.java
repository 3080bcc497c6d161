/*
 * Holds a row view and caches the child views it looks up by id, so repeated binds of a recycled
 * row skip findViewById; setText writes through that cache and returns the holder for chaining.
 */
package com.garvavan.woodpersons.ui.city.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the city lists, caching the row's views by id.
 */
public class CityViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public CityViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // Only a found view is reused: an id the row lacks stores null and is looked up again on
        // the next call, and a mismatched T fails with ClassCastException at the caller.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public CityViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
