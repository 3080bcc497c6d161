/*
 * Binds one row layout per item for a city list, whichever subclass supplies convert. Each bind
 * first attaches click and long-click handlers that report the row's item and position to
 * mOnItemClickListener, then calls convert. A null list counts as empty until setDatas supplies
 * one.
 */
package com.garvavan.woodpersons.ui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A city list adapter with one row layout; subclasses bind an item in
 * {@link #convert(CityViewHolder, Object)}. The list may be null until {@link #setDatas(List)}.
 */
public abstract class CityCommonAdapter<T> extends RecyclerView.Adapter<CityViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private OnCityItemClickListener<T> mOnItemClickListener;

    public CityCommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(CityViewHolder holder, T t);

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {
        // item and position are captured at bind time, and the handlers report those values.
        final T item = mDatas.get(position);
        // Set before convert, which may give the row a click of its own.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener, this returns false, so the long click is not consumed.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position);
            }
        });
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder is never reached with mDatas null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setDatas(List<T> datas) {
        // Makes no notify call, so the caller must ask the adapter to redraw after swapping the
        // list.
        mDatas = datas;
    }

    public void setOnItemClickListener(OnCityItemClickListener<T> onItemClickListener) {
        // The listener is read at click time, so setting it after binding still reaches rows
        // already shown.
        mOnItemClickListener = onItemClickListener;
    }
}
