/*
 * Backs the media grid of a new message that holds at most one video. It maps each grid position
 * to a picture, the video, an add-picture cell or an add-video cell, binds one shared cell layout
 * for each, and passes clicks on to two listeners. Item count, type and binding all read the same
 * picture list, video and limit, so they agree on positions. Deleting goes back through
 * delVideoPicItem, which takes the same grid position that the click callbacks report.
 */
package com.garvavan.woodpersons.ui.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvavan.woodpersons.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The media grid of a new message: its pictures, then its one video, then a button to add a
 * picture (while fewer than selectMax) and, without a video, one to record a video. Clicks report
 * the cell's position, which for a picture is its index in the picture list.
 */
public class ImageAndVideoAdapter extends RecyclerView.Adapter<ImageAndVideoMoreAdapter.ViewHolder> {
    private static final int TYPE_PIC = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_ADD_PIC = 3;
    private static final int TYPE_ADD_VIDEO = 4;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * May stay null; picture and video clicks are then ignored, while the add cells still go to
     * mOnAddPicClickListener.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private LocalMedia videoMedia;
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();

        void onAddVideoClick();
    }

    public interface OnItemClickListener {
        void onPicClick(int position, View v);

        void onPicDelClick(int position, View v);

        void onVideoClick(int position, View v);

        void onVideoDelClick(int position, View v);
    }

    public ImageAndVideoAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list itself rather than a copy, so delVideoPicItem removes from the caller's
     * list too.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Sets the message's video, replacing any earlier one.
     */
    public void setVideoData(LocalMedia media) {
        videoMedia = media;
    }

    public LocalMedia getVideoMedia() {
        return videoMedia;
    }

    /**
     * Removes the picture at this position, or the video when the position is past the pictures.
     */
    public void delVideoPicItem(int position) {
        // A picture's grid position equals its list index and the video sits right after the
        // pictures, so with 3 pictures the video is at position 3 and removing it clears
        // videoMedia.
        if (position < list.size()) {
            list.remove(position);
        } else {
            videoMedia = null;
        }
        notifyDataSetChanged();
    }

    private int videoCells() {
        return videoMedia != null ? 1 : 0;
    }

    private boolean showAddPic() {
        return list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        // Pictures, the video if any, one add-picture cell while below selectMax, and one
        // add-video cell only when there is no video: 3 pictures, a limit of 9 and no video give 3
        // + 0 + 1 + 1 = 5 cells, while 9 pictures and a video give 9 + 1 + 0 + 0 = 10.
        return list.size() + videoCells() + (showAddPic() ? 1 : 0) + (videoMedia == null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < list.size()) {
            return TYPE_PIC;
        } else if (position < list.size() + videoCells()) {
            return TYPE_VIDEO;
        } else if (position == list.size() + videoCells() && showAddPic()) {
            return TYPE_ADD_PIC;
        }
        return TYPE_ADD_VIDEO;
    }

    @Override
    public ImageAndVideoMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type uses the same layout, so onBindViewHolder decides for each cell which parts
        // show.
        return new ImageAndVideoMoreAdapter.ViewHolder(mInflater.inflate(R.layout.item_grid_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageAndVideoMoreAdapter.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        // Holders are reused across types, so every part's visibility and text is set on each
        // bind, not only the parts this type needs.
        holder.tvAdd.setVisibility(type == TYPE_ADD_PIC || type == TYPE_ADD_VIDEO ? View.VISIBLE : View.GONE);
        holder.tvAdd.setText(type == TYPE_ADD_VIDEO ? R.string.grid_add_video : R.string.grid_add_pic);
        holder.tvPlay.setVisibility(type == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        holder.tvDel.setVisibility(type == TYPE_PIC || type == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        if (type == TYPE_PIC) {
            LocalMedia media = list.get(position);
            // Prefers the compressed file when there is one and falls back to the original path.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            Glide.with(mContext).load(path).centerCrop().into(holder.ivPic);
        } else if (type == TYPE_VIDEO) {
            // The video cell hands the video's own path to Glide for its picture.
            Glide.with(mContext).load(videoMedia.getPath()).centerCrop().into(holder.ivPic);
        } else {
            // Add cells clear any image that a reused holder still shows.
            Glide.with(mContext).clear(holder.ivPic);
        }
        // The listeners capture type and position as of this bind; for the video cell the reported
        // position is list.size(), which delVideoPicItem reads as the video.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_ADD_PIC) {
                    mOnAddPicClickListener.onAddPicClick();
                } else if (type == TYPE_ADD_VIDEO) {
                    mOnAddPicClickListener.onAddVideoClick();
                } else if (mOnItemClickListener != null) {
                    if (type == TYPE_PIC) {
                        mOnItemClickListener.onPicClick(position, v);
                    } else {
                        mOnItemClickListener.onVideoClick(position, v);
                    }
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (type == TYPE_PIC) {
                        mOnItemClickListener.onPicDelClick(position, v);
                    } else {
                        mOnItemClickListener.onVideoDelClick(position, v);
                    }
                }
            }
        });
    }
}
