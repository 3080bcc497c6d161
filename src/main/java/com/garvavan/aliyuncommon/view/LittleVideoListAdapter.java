/*
 * Keeps the videos of the vertical list in its own list and binds each page from it. Each page
 * gets its cover loaded with Glide, and its details and buttons go to VideoShowView together with
 * the current OnItemBtnClick. setData replaces the whole list, while addMoreData appends a page of
 * results and reports only the inserted range. MyHolder exposes the player container and the
 * cover, so the player code can put its VideoView on a page and hide the cover once the video is
 * ready.
 */
package com.garvavan.aliyuncommon.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvavan.aliyuncommon.R;
import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the vertical video list: each shows the video's cover, a place for the player and the
 * video's details with its share and phone buttons.
 */
public class LittleVideoListAdapter extends RecyclerView.Adapter<LittleVideoListAdapter.MyHolder> {

    /**
     * Buttons of a page: share a message video (by message and user), share a goods video (by
     * goods id and CD key), call the phone shown.
     */
    public interface OnItemBtnClick {
        void onShareMsgClick(LittleMineVideoInfo.VideoListBean videoListBean, int msgid, int userid);

        void onShareProductClick(LittleMineVideoInfo.VideoListBean videoListBean, int productId, String cdkey);

        void onPhoneClick(String phone);
    }

    /**
     * setData and addMoreData copy the elements into this list, so later changes to a list passed
     * in do not show until another setData.
     */
    private final Context context;
    private final List<LittleMineVideoInfo.VideoListBean> list = new ArrayList<>();
    /**
     * May be null. Each bind passes the value current at that moment, so pages bound before it is
     * set got the old value.
     */
    private OnItemBtnClick itemBtnClick;

    public LittleVideoListAdapter(Context context) {
        this.context = context;
    }

    public void setItemBtnClick(OnItemBtnClick itemBtnClick) {
        this.itemBtnClick = itemBtnClick;
    }

    public void setData(List<LittleMineVideoInfo.VideoListBean> data) {
        list.clear();
        // A null list just leaves the adapter empty.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addMoreData(List<LittleMineVideoInfo.VideoListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The inserted range starts at the old size. With 10 videos and 5 more, positions 10 to 14
        // are reported, and pages already shown are not rebound.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public LittleMineVideoInfo.VideoListBean getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to
        // getItemCount()-1.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_little_video, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        LittleMineVideoInfo.VideoListBean item = list.get(position);
        // Holders are recycled, and the cover is hidden once a video is prepared on a page. Each
        // bind therefore shows the cover again until the new video is ready.
        holder.thumb.setVisibility(View.VISIBLE);
        Glide.with(context).load(item.getCoverUrl()).into(holder.thumb);
        holder.videoShowView.setVideoShowInfo(item, itemBtnClick);
        holder.videoShowView.setPhoneIsShow(item);
    }

    /**
     * The getters are public because the player view sits in another package and cannot reach
     * these package-private fields directly.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        final FrameLayout playerContainer;
        final ImageView thumb;
        final VideoShowView videoShowView;

        MyHolder(View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.player_view);
            thumb = itemView.findViewById(R.id.img_thumb);
            videoShowView = itemView.findViewById(R.id.video_show_view);
        }

        public FrameLayout getPlayerContainer() {
            return playerContainer;
        }

        public ImageView getThumb() {
            return thumb;
        }
    }
}
