/*
 * Binds arrival goods records into cards that each hold a video thumbnail frame of fixed size and
 * two lines of text. The constructor computes the frame size once from the screen width. convert
 * chooses the first text line from the record's type string, always joins board and log wood on
 * the second line, and then uses videotype and thumbnailpic to decide whether the frame shows a
 * tappable thumbnail. Taps on the frame call onVideoShowClick and taps on the row call
 * onItemNextPageClick on the listener given through setOnItemClickListener.
 */
package com.garvavan.woodpersons.ui.railway.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvavan.aliyuncommon.utils.DensityUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.utils.MyUtils;

/**
 * 到发
 */
public class RailwayArriveNewAdapter extends CommonRecycleViewAdapter<RailwayArriveGoods> {


    private static boolean isShow;
    private OnItemClickListener mItemClickListener;
    private final int widesize;
    private final int mheight;


    public RailwayArriveNewAdapter(Context context, int layoutId) {
        super(context, layoutId);
        // The frame width is five twelfths of the screen width minus 32 dp. For example, on a 1080
        // px screen where 32 dp is 96 px, (1080 - 96) * 5 / 12 = 410.
        widesize = (MyUtils.getScreenWith() - DensityUtils.dip2px(context, 32)) * 5 / 12;
        // The height keeps a 16:9 ratio: 410 * 9 / 16 gives 230 after integer division.
        mheight = (int) widesize * 9 / 16;
    }


    @Override
    public void convert(ViewHolderHelper holder, final RailwayArriveGoods item) {
        final RailwayArriveGoods goods = item;
        FrameLayout fl = holder.getView(R.id.fl_arrive_video);
        // The frame's existing layout params are resized on every bind, so every card's frame gets
        // the size computed in the constructor.
        ViewGroup.LayoutParams layoutParams = fl.getLayoutParams();
        layoutParams.width = widesize;
        layoutParams.height = mheight;
        fl.setLayoutParams(layoutParams);
        // The type string chooses the first line. Train videos show arrive time and train,
        // position videos show the position name, and store videos show the store name.
        if ("TRAINVIDEO".equals(item.getType())) {
            holder.setVisible(R.id.tv_arrive_new, false);
            holder.setText(R.id.tv_arrive_content1, item.getArriveTime() + "　" + item.getTrainDisplay());
        } else if ("POSITIONVIDEO".equals(item.getType())) {
            // The new-tag view is shown only for position videos whose updateSign is 1.
            if (item.getUpdateSign() == 1) {
                holder.setVisible(R.id.tv_arrive_new, true);
            } else {
                holder.setVisible(R.id.tv_arrive_new, false);
            }
            holder.setText(R.id.tv_arrive_content1, item.getPositionName());
        } else if ("STOREVIDEO".equals(item.getType())) {
            holder.setVisible(R.id.tv_arrive_new, false);
            holder.setText(R.id.tv_arrive_content1, item.getStorename());
        }
        holder.setText(R.id.tv_arrive_content2, item.getBoardWood() + "　" + item.getLogWood());
        // Clearing the frame's listener and making it unclickable stops a recycled card from
        // keeping the previous record's video tap. Only the thumbnail branch below sets a frame
        // listener again.
        fl.setOnClickListener(null);
        fl.setClickable(false);
        // For NOVIDEO records the play icon and the overlay are hidden, a default image is shown,
        // and only the row tap is active.
        if (item.getVideotype().equals("NOVIDEO")) {
            holder.setVisible(R.id.view_show, false);
            holder.setVisible(R.id.im_swiper_video_play, false);
            holder.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_defaut_video_none);
            holder.setOnClickListener(R.id.item_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemNextPageClick(goods);
                    }
                }
            });
        } else {
            // A record with a video but a null or empty thumbnail URL falls to the else branch and
            // is shown exactly like a NOVIDEO record.
            if (!TextUtils.isEmpty(item.getThumbnailpic())) {
                holder.setVisible(R.id.im_swiper_video_play, true);
                holder.setVisible(R.id.view_show, true);
                holder.setImageUrl(R.id.im_home_swiper_pic, item.getThumbnailpic());
                holder.setOnClickListener(R.id.fl_arrive_video, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onVideoShowClick(goods);
                        }
                    }
                });
                holder.setOnClickListener(R.id.item_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemNextPageClick(goods);
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.im_swiper_video_play, false);
                holder.setVisible(R.id.view_show, false);
                holder.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_defaut_video_none);
                holder.setOnClickListener(R.id.item_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemNextPageClick(goods);
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemNextPageClick(RailwayArriveGoods arriveGoods);

        void onVideoShowClick(RailwayArriveGoods arriveGoods);
    }

    /*
     * 添加监听
     * */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
