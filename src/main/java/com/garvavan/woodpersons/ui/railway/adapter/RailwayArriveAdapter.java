/*
 * Binds arrival goods records to one of two row layouts. One row shows an arrive time and a train;
 * the other shows a position name. The MultiItemTypeSupport passed to the base constructor maps
 * each record's showtypeid to a view type, and that view type to a layout. convert then switches
 * on the holder's layout id to call the matching fill method. Both fill methods choose between a
 * video button and a goods count, and pass taps to the listener given through
 * setOnItemClickListener. That field is read at tap time, so the listener can be set after rows
 * are bound.
 */
package com.garvavan.woodpersons.ui.railway.adapter;

import android.content.Context;
import android.view.View;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class RailwayArriveAdapter extends MultiItemRecycleViewAdapter<RailwayArriveGoods> {


    private static boolean isShow;
    private OnItemClickListener mItemClickListener;


    public RailwayArriveAdapter(Context context, List<RailwayArriveGoods> datas) {
        super(context, datas, new MultiItemTypeSupport<RailwayArriveGoods>() {
            @Override
            public int getLayoutId(int itemType) {
                // Only view type 1 gets item_railway_lie. Every other type, including 0, gets
                // item_railway_pos.
                if (itemType == 1) {
                    return R.layout.item_railway_lie;
                } else {
                    return R.layout.item_railway_pos;
                }
            }

            @Override
            public int getItemViewType(int position, RailwayArriveGoods goods) {
                // A showtypeid of 1 maps to type 1 and 0 maps to 0. Any other value, for example
                // 5, leaves the switch and returns 0, so that record is drawn as a position row.
                int showtypeid = goods.getShowtypeid();
                switch (showtypeid) {
                    case 1:
                        return 1;
                    case 0:
                        return 0;
                    default:
                        break;
                }
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, RailwayArriveGoods item) {
        RailwayArriveGoods goods = item;
        // Switching on the layout id keeps convert in step with getLayoutId. A layout other than
        // these two leaves the row unfilled.
        switch (holder.getLayoutId()) {
            case R.layout.item_railway_lie:
                setRailwayLieValue(holder, goods, getPosition(holder));
                break;
            case R.layout.item_railway_pos:
                setRailwayPosValue(holder, goods, getPosition(holder));
                break;
            default:
                break;
        }
    }

    //显示到发列表中的Item视图
    private void setRailwayLieValue(ViewHolderHelper holder, final RailwayArriveGoods goods, int position) {
        String time = goods.getArriveTime();
        String train = goods.getTrainDisplay();
        String goodsCount = goods.getGoodsCount();
        String log = goods.getLogWood();
        String board = goods.getBoardWood();
        holder.setText(R.id.t_arr_time, time);
        holder.setText(R.id.t_arr_train, train);
        holder.setText(R.id.t_arr_log, log);
        holder.setText(R.id.t_arr_board, board);
        holder.setText(R.id.t_arr_board, board);
        // The video icon replaces the count only when showsubnode is 0 and videosign is non-zero;
        // for example, showsubnode 1 with videosign 1 still shows the count. Both branches set
        // both views because a recycled row would otherwise keep the previous record's visibility.
        if (goods.getShowsubnode() == 0 && goods.getVideosign() != 0) {
            holder.setVisible(R.id.ll_railway_video, true);//显示视频图标
            holder.setVisible(R.id.t_arr_total, false);//隐藏堆区数量
            holder.setOnClickListener(R.id.ll_railway_video, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // The record is captured when the row is bound, so the callback always
                        // receives the record shown in this row.
                        mItemClickListener.onVideoClick(goods);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.ll_railway_video, false);
            holder.setVisible(R.id.t_arr_total, true);
            holder.setText(R.id.t_arr_total, goodsCount);
        }

        // A tap on the row reaches onItemClick in both branches, including when the video icon is
        // shown.
        holder.setOnClickListener(R.id.ll_railway_lie, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(goods);
                }
            }
        });
    }

    private void setRailwayPosValue(ViewHolderHelper holder, final RailwayArriveGoods goods, int position) {
        int updatetype = goods.getUpdateSign();
        String pos = goods.getPositionName();
        String goodsCount = goods.getGoodsCount();
        String log = goods.getLogWood();
        String board = goods.getBoardWood();
        // An updateSign of exactly 1 shows the marker image, and any other value hides it.
        holder.setVisible(R.id.im_railway_xinxin, (updatetype == 1)?true:false, true);
        holder.setText(R.id.tv_railway_place, pos);
        holder.setText(R.id.tv_railway_log, log);
        holder.setText(R.id.tv_railway_board, board);
        if (goods.getShowsubnode() == 0 && goods.getVideosign() != 0) {
            holder.setVisible(R.id.ll_railway_video, true);//显示视频图标
            holder.setOnClickListener(R.id.ll_railway_video, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onVideoClick(goods);
                    }
                }
            });
            holder.setVisible(R.id.tv_railway_total, false);
        } else {
            holder.setVisible(R.id.ll_railway_video, false);
            holder.setVisible(R.id.tv_railway_total, true);
            holder.setText(R.id.tv_railway_total, goodsCount);
        }

        // This row's tap target is ll_railway_pos, while the other layout uses ll_railway_lie.
        // Each id must exist in its own layout.
        holder.setOnClickListener(R.id.ll_railway_pos, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(goods);
                }
            }
        });
    }

    /**
     * Implemented by the screen that owns the adapter. onVideoClick fires from the video icon and
     * onItemClick fires from the row.
     */
    public interface OnItemClickListener {
        public void onVideoClick(RailwayArriveGoods arriveGoods);

        public void onItemClick(RailwayArriveGoods arriveGoods);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
