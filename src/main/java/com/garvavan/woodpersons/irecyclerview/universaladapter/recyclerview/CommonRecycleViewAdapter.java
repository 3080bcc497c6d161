/*
 * Item rows flow through onCreateViewHolder, which always inflates the single layout via
 * onCreateHelper, and then onBindViewHolder, which records the data position in the helper, calls
 * convert and may start the load animation. Click handlers read that recorded position at tap time
 * instead of capturing one, so a recycled row reports the item it now shows. Every mutator edits
 * mDatas in place and then calls notifyDataSetChanged, which redraws all rows.
 */
package com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout: subclasses bind an item to its row in
 * {@link #convert(ViewHolderHelper, Object)}. It holds the list (the one handed in, or its own),
 * edits it and redraws, reports row clicks with the item's position in the list, and keeps the
 * paging state of the screen that fills it ({@link #getPageBean()}).
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private OnItemClickListener<T> mOnItemClickListener;
    private final PageBean pageBean = new PageBean();
    private ScaleInAnimation mAnimation;
    /**
     * Highest position animated so far, where -1 means none. replaceAll and clear reset it so that
     * fresh content animates again.
     */
    private int mLastAnimatedPosition = -1;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
        // A given list is used by reference, so the caller's list and the adapter's are the same
        // object and the adapter edits it directly.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses mLayoutId.
        return onCreateHelper(parent, mLayoutId);
    }

    /**
     * Inflates a row and reports its clicks and long clicks to the item click listener.
     */
    protected ViewHolderHelper onCreateHelper(final ViewGroup parent, int layoutId) {
        View itemView = mInflater.inflate(layoutId, parent, false);
        final ViewHolderHelper helper = new ViewHolderHelper(mContext, itemView, layoutId);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getCurrentPosition();
                // The bounds check skips clicks on a row whose recorded position no longer exists,
                // for example after removeAt shrinks the list before the row is rebound.
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getCurrentPosition();
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    // Returning false when no listener handles it leaves the long click
                    // unconsumed.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderHelper helper = (ViewHolderHelper) holder;
        // The position is recorded before convert, so getPosition called inside convert already
        // returns it.
        helper.updatePosition(position);
        convert(helper, mDatas.get(position));
        // For example, binding positions 0 to 9 while scrolling down animates each one. Scrolling
        // back up rebinds 3, which is not above 9, so it does not animate.
        if (mAnimation != null && position > mLastAnimatedPosition) {
            for (Animator animator : mAnimation.getAnimators(holder.itemView)) {
                // Fresh animators are built for each bind, and each runs for 300 ms.
                animator.setDuration(300).start();
            }
            mLastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The position in the list of the item bound to this row.
     */
    protected int getPosition(ViewHolderHelper helper) {
        return helper.getCurrentPosition();
    }

    /**
     * Rows shown for the first time play this animation.
     */
    public void openLoadAnimation(ScaleInAnimation animation) {
        mAnimation = animation;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public List<T> getAll() {
        return mDatas;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public int getSize() {
        return mDatas.size();
    }

    public void add(T elem) {
        mDatas.add(elem);
        notifyDataSetChanged();
    }

    public void addAt(int location, T elem) {
        mDatas.add(location, elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        if (elements != null) {
            mDatas.addAll(elements);
        }
        notifyDataSetChanged();
    }

    public void replace(T oldElem, T newElem) {
        // An element that is not found gives index -1, which the list's set rejects with
        // IndexOutOfBoundsException.
        replaceAt(mDatas.indexOf(oldElem), newElem);
    }

    public void replaceAt(int index, T elem) {
        mDatas.set(index, elem);
        notifyDataSetChanged();
    }

    /**
     * Shows exactly the given items; the list may be the adapter's own.
     */
    public void replaceAll(List<T> elements) {
        // The copy is taken before clear because elements may be mDatas itself, which clear would
        // empty before addAll reads it.
        List<T> copy = elements != null ? new ArrayList<>(elements) : new ArrayList<T>();
        mDatas.clear();
        mLastAnimatedPosition = -1;
        addAll(copy);
    }

    public void remove(T elem) {
        // Removes the first equal element, if any; the notify runs either way.
        mDatas.remove(elem);
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }
}
