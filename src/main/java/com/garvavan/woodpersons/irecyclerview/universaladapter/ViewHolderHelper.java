package com.garvavan.woodpersons.irecyclerview.universaladapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Row holder of the universal adapters: caches the row's views by id and offers setters for the
 * usual bindings. The row view's tag is this helper, and the adapter records the data position
 * that the row was last bound to.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;
    private final int mLayoutId;
    private int mPosition = RecyclerView.NO_POSITION;

    public ViewHolderHelper(Context context, View itemView, int layoutId) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mLayoutId = layoutId;
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * The position in the adapter's data of the item this row was last bound to.
     */
    public int getCurrentPosition() {
        return mPosition;
    }

    public void updatePosition(int position) {
        mPosition = position;
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolderHelper setTextBold(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.getPaint().setFakeBoldText(true);
        tv.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolderHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url).into(view);
        return this;
    }

    /**
     * Loads the picture cropped to the view with rounded corners.
     */
    public ViewHolderHelper setImageRoundConnersUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        int radius = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        Glide.with(mContext).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
        return this;
    }

    /**
     * Loads the picture cropped to a circle, as for a user's portrait.
     */
    public ViewHolderHelper setImageRoundUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url).circleCrop().into(view);
        return this;
    }

    public ViewHolderHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible, true);
    }

    /**
     * A hidden view is GONE, or INVISIBLE (keeping its space) when {@code gone} is false.
     */
    public ViewHolderHelper setVisible(int viewId, boolean visible, boolean gone) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : gone ? View.GONE : View.INVISIBLE);
        return this;
    }

    public ViewHolderHelper setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolderHelper setFrameLayoutSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
