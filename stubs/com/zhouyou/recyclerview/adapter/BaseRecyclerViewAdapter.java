/*
 * Stand-in for the XRecyclerView library (com.zhouyou.recyclerview), which no registry here serves:
 * the list-holding base of the helper adapter. Own code written from its callers.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, with the list edits its callers make; each edit
 * refreshes the rows it touches. A tap on a row goes to the {@link OnItemClickListener}.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {

    /** Told when a row is tapped, with the row view, its item and its position. */
    public interface OnItemClickListener<T> {

        void onItemClick(View itemView, T item, int position);
    }

    protected final Context mContext;
    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerViewAdapter(List<T> datas, Context context) {
        mContext = context;
        if (datas != null) {
            mList.addAll(datas);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    protected OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** The items shown, in order (the adapter's own list). */
    public List<T> getList() {
        return mList;
    }

    public T getData(int position) {
        return mList.get(position);
    }

    /** Replaces the item at position and redraws that row. */
    public void alterObj(int position, T item) {
        mList.set(position, item);
        notifyItemChanged(position);
    }

    /** Replaces all items. */
    public void setListAll(List<T> items) {
        mList.clear();
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends items after the last one. */
    public void addItemsToLast(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
