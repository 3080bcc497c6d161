/*
 * Backs the media grid of a post with several pictures and several videos. It maps each grid
 * position to a picture, a video, an add-picture cell or an add-video cell, and binds one shared
 * cell layout for each. Click and delete callbacks report list indexes rather than grid positions,
 * and delPicItem and delVideoItem take those same indexes. Uploading runs as a loop with the
 * caller: getUploadVideo hands out the next recorded video not yet uploaded, updateCoverPath and
 * updateUploadSuccess record results by that video's index, and marking a video uploaded makes the
 * next getUploadVideo call move on.
 */
package com.garvavan.woodpersons.ui.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.VideoMedia;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The media grid of a post being published or edited: its pictures, then its videos, then a
 * button to add a picture (while fewer than selectMax) and one to record a video (while fewer than
 * selectVideoMax). Clicks report the index in the picture or video list. Videos recorded here
 * (datafrom 1) are uploaded one by one before the post is sent: see {@link #getUploadVideo()}.
 */
public class ImageAndVideoMoreAdapter extends RecyclerView.Adapter<ImageAndVideoMoreAdapter.ViewHolder> {
    private static final int TYPE_PIC = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_ADD_PIC = 3;
    private static final int TYPE_ADD_VIDEO = 4;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Videos in display order; their indexes are the ones used by the video callbacks,
     * delVideoItem, updateCoverPath and updateUploadSuccess.
     */
    private List<VideoMedia> videoList = new ArrayList<>();
    private int selectMax = 9;
    /**
     * Defaults to 2 videos; once videoList reaches this limit the add-video cell is dropped.
     */
    private int selectVideoMax = 2;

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

    public ImageAndVideoMoreAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getPicList() {
        return list;
    }

    public void setVideoList(List<VideoMedia> videoList) {
        // Stores the list itself, so setVideoData, delVideoItem and the update methods change the
        // caller's list.
        this.videoList = videoList;
    }

    public List<VideoMedia> getVideoList() {
        return videoList;
    }

    /**
     * Adds a video to the grid.
     */
    public void setVideoData(VideoMedia media) {
        // Adds with no check against selectVideoMax and without notifying; the add-video cell
        // disappears only through getItemCount once the count reaches the limit.
        videoList.add(media);
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectVideoMax() {
        return selectVideoMax;
    }

    public void setSelectVideoMax(int selectVideoMax) {
        this.selectVideoMax = selectVideoMax;
    }

    public void delPicItem(int position) {
        // Takes a picture-list index, the same one that onPicClick and onPicDelClick report.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void delVideoItem(int position) {
        // Takes a video-list index, which is the grid position minus the picture count, as
        // reported by onVideoClick and onVideoDelClick.
        videoList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The first video recorded here that is not uploaded yet, with its position set to its index
     * in the video list; null when all are uploaded.
     */
    public VideoMedia getUploadVideo() {
        // Scans in list order, so videos are handed out in the order they appear; videos whose
        // datafrom is not 1 are never returned.
        for (int i = 0; i < videoList.size(); i++) {
            VideoMedia media = videoList.get(i);
            if (media.getDatafrom() == 1 && media.isHaveUpload() == 0) {
                media.setPosition(i);
                return media;
            }
        }
        return null;
    }

    public void updateCoverPath(int index, String coverPath) {
        // The new cover replaces the video's path as the cell's picture, so the grid is redrawn.
        videoList.get(index).setCoverpath(coverPath);
        notifyDataSetChanged();
    }

    public void updateUploadSuccess(int index, String videoId) {
        VideoMedia media = videoList.get(index);
        media.setVideoId(videoId);
        // Setting haveUpload to 1 is what makes getUploadVideo skip this video on its next call;
        // this method does not redraw the grid.
        media.setHaveUpload(1);
    }

    private boolean showAddPic() {
        return list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures and 1 video with limits 9 and 2 give 3 + 1 + 1 + 1 = 6 cells,
        // while 9 pictures and 2 videos give 11 cells and no add cells.
        return list.size() + videoList.size() + (showAddPic() ? 1 : 0) + (videoList.size() < selectVideoMax ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < list.size()) {
            return TYPE_PIC;
        } else if (position < list.size() + videoList.size()) {
            return TYPE_VIDEO;
        } else if (position == list.size() + videoList.size() && showAddPic()) {
            return TYPE_ADD_PIC;
        }
        return TYPE_ADD_VIDEO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        // Pictures come first, so a picture's position is already its list index, while a video's
        // index is its position minus the picture count: with 2 pictures, position 3 is video 1.
        // Add cells keep the grid position, which their callbacks do not use.
        final int index = type == TYPE_VIDEO ? position - list.size() : position;
        holder.tvAdd.setVisibility(type == TYPE_ADD_PIC || type == TYPE_ADD_VIDEO ? View.VISIBLE : View.GONE);
        holder.tvAdd.setText(type == TYPE_ADD_VIDEO ? R.string.grid_add_video : R.string.grid_add_pic);
        holder.tvPlay.setVisibility(type == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        holder.tvDel.setVisibility(type == TYPE_PIC || type == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        if (type == TYPE_PIC) {
            LocalMedia media = list.get(index);
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            Glide.with(mContext).load(path).centerCrop().into(holder.ivPic);
        } else if (type == TYPE_VIDEO) {
            VideoMedia media = videoList.get(index);
            // Shows the cover once updateCoverPath has set one, and otherwise the video's own
            // path.
            String path = TextUtils.isEmpty(media.getCoverpath()) ? media.getPath() : media.getCoverpath();
            Glide.with(mContext).load(path).centerCrop().into(holder.ivPic);
        } else {
            Glide.with(mContext).clear(holder.ivPic);
        }
        // The callbacks capture type and index as of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_ADD_PIC) {
                    mOnAddPicClickListener.onAddPicClick();
                } else if (type == TYPE_ADD_VIDEO) {
                    mOnAddPicClickListener.onAddVideoClick();
                } else if (mOnItemClickListener != null) {
                    if (type == TYPE_PIC) {
                        mOnItemClickListener.onPicClick(index, v);
                    } else {
                        mOnItemClickListener.onVideoClick(index, v);
                    }
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (type == TYPE_PIC) {
                        mOnItemClickListener.onPicDelClick(index, v);
                    } else {
                        mOnItemClickListener.onVideoDelClick(index, v);
                    }
                }
            }
        });
    }

    /**
     * A cell of the media grids: the picture, the add button's word, the play mark and the delete
     * button.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPic;
        public final TextView tvAdd;
        public final TextView tvPlay;
        public final TextView tvDel;

        /**
         * Looks up the four views once per holder, so each bind only sets them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_grid_pic);
            tvAdd = itemView.findViewById(R.id.tv_grid_add);
            tvPlay = itemView.findViewById(R.id.tv_grid_play);
            tvDel = itemView.findViewById(R.id.tv_grid_del);
        }
    }
}
