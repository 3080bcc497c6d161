/*
 * Uses one adapter for rows with several layouts. For each position, mMultiItemTypeSupport picks a
 * view type from the item, and later picks the layout to inflate for that type. Both calls go to
 * the same support object, so the type it returns for an item must be one it can map to a layout.
 */
package com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link CommonRecycleViewAdapter} whose rows take the layout that the
 * {@link MultiItemTypeSupport} chooses for each item's view type.
 */
public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The base adapter's single layout id is given as -1, because onCreateViewHolder below
        // takes each row's layout from mMultiItemTypeSupport instead.
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    public MultiItemRecycleViewAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this(context, new ArrayList<T>(), multiItemTypeSupport);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both the position and the item at it in mDatas, so the position must
        // be within the current list.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType returned for some row, turned here into that row's
        // layout id.
        return onCreateHelper(parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }
}
