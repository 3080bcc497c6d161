/*
 * Lists photo beans and, while fewer than selectMax are held, one extra add cell after them;
 * subclasses only say where each bean's file is. A screen adds beans with addItem and then
 * notifies the grid itself, and it removes them with delItem. It reads them back with getList, or
 * as preview media with getMediaList. Add, photo and delete taps reach it through the two listener
 * interfaces. Rows reuse ImageAndVideoMoreAdapter's holder with the play mark hidden.
 */
package com.garvavan.woodpersons.ui.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.ui.publish.adapter.ImageAndVideoMoreAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the photo upload and OCR screens: the photos taken, then a button to take one
 * while fewer than selectMax. Clicks report the photo's index. T is the screen's photo bean.
 */
public abstract class PicGridAdapter<T> extends RecyclerView.Adapter<ImageAndVideoMoreAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;
    private final List<T> list = new ArrayList<>();
    /**
     * Defaults to one photo, so until setSelectMax is called the grid holds either one photo or
     * the add cell.
     */
    private int selectMax = 1;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onPicDelClick(int position, View v);
    }

    protected PicGridAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** The file of a photo. */
    protected abstract String pathOf(T bean);

    /**
     * Returns the adapter's own list, so changes made through it alter the grid without any
     * notify.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * The pictures as media for the picture preview.
     */
    public List<LocalMedia> getMediaList() {
        List<LocalMedia> mediaList = new ArrayList<>();
        for (T bean : list) {
            // Every photo is described as a JPEG image, whatever its file holds.
            mediaList.add(new LocalMedia(pathOf(bean), 0, PictureMimeType.ofImage(), "image/jpeg"));
        }
        return mediaList;
    }

    /**
     * Does not notify; the caller refreshes the grid after adding.
     */
    public void addItem(T bean) {
        list.add(bean);
    }

    public void delItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, two photos give 3 rows, the last being the add cell; three photos give
        // 3 rows and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ImageAndVideoMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAndVideoMoreAdapter.ViewHolder(mInflater.inflate(R.layout.item_grid_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageAndVideoMoreAdapter.ViewHolder holder, final int position) {
        final boolean add = isAddCell(position);
        // Holders are recycled, so each view's visibility is set on every bind; the add cell
        // clears Glide below so a recycled photo does not stay on it.
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.tvAdd.setText(R.string.grid_add_pic);
        holder.tvPlay.setVisibility(View.GONE);
        holder.tvDel.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            Glide.with(mContext).clear(holder.ivPic);
        } else {
            Glide.with(mContext).load(pathOf(list.get(position))).centerCrop().into(holder.ivPic);
        }
        // The listeners keep the position of this bind; delItem's full notify rebinds every row,
        // so later taps report the shifted positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add) {
                    mOnAddPicClickListener.onAddPicClick();
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPicDelClick(position, v);
                }
            }
        });
    }
}
