/*
 * Stand-in for the XRecyclerView library (com.zhouyou.recyclerview), which no registry here serves:
 * the adapter that inflates a row layout and hands each row to the subclass to bind. Own code written
 * from its callers.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Rows are inflated from the first layout given; {@link #HelperBindData} fills them. A tap on a row
 * (its root view) is reported to the item-click listener with the row's current position and item.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    private final int[] mLayoutResIds;

    public HelperRecyclerViewAdapter(Context context, int... layoutResIds) {
        this(null, context, layoutResIds);
    }

    public HelperRecyclerViewAdapter(List<T> datas, Context context) {
        this(datas, context, new int[0]);
    }

    public HelperRecyclerViewAdapter(List<T> datas, Context context, int... layoutResIds) {
        super(datas, context);
        mLayoutResIds = layoutResIds;
    }

    /** Fills one row with its item. */
    protected abstract void HelperBindData(HelperRecyclerViewHolder helper, int position, T item);

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResIds[0], parent, false);
        return new HelperRecyclerViewHolder(view);
    }

    /** Binds the row, then sets the row click (after binding, so it is the one the row keeps). */
    @Override
    public void onBindViewHolder(@NonNull final HelperRecyclerViewHolder holder, final int position) {
        HelperBindData(holder, position, getData(position));
        holder.itemView.setOnClickListener(v -> {
            // the bind-time position: inside a wrapping list (IRecyclerView) the holder's adapter
            // position counts the wrapper's leading rows too
            int current = position;
            if (getOnItemClickListener() != null && current >= 0 && current < getItemCount()) {
                getOnItemClickListener().onItemClick(v, getData(current), current);
            }
        });
    }
}
