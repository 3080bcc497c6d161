/*
 * Shows WoodBaseItem entries as table rows of length, diameter, root count, volume, unit price and
 * total price. It lets the host react when a row is tapped to change its unit price. A tap tints
 * that row's unit-price cell with the primary color, then passes the cell and the row index to
 * OnItemClickListener. The next bind of that holder clears the tint by restoring the colors saved
 * when the holder was created. The host sets the list with addData and trims it with removeItem or
 * clear.
 */
package com.garvavan.woodpersons.ui.calculator.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.garvavan.woodpersons.utils.ConvertUtil;
import com.garvavan.woodpersons.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class WoodLogsShowAdapter extends RecyclerView.Adapter<WoodLogsShowAdapter.MainViewHolder> {
    /**
     * Backing list for the rows. After addData it is the caller's own list object, so removeItem
     * and clear change that list too.
     */
    private List<WoodBaseItem> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public WoodLogsShowAdapter(Context context) {
        this.mContext = context;
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index onward so their click listeners capture the
        // updated positions.
        notifyItemRangeChanged(position, mData.size());
    }
    public void addData(List<WoodBaseItem> mData) {
        // Keeps the given list reference without copying it and redraws every row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 获取Info
     * @param position 位置
     * @return 对应条目
     */
    public WoodBaseItem getInfo(int position){
        return mData.get(position);
    }
    /**
     * 获取单价
     * @param position 位置
     * @return 对应条目的单价
     */
    public int getUnitPrice(int position){
        // Reads the unit price straight from the entry. Throws IndexOutOfBoundsException for any
        // position outside 0 to size - 1.
        return mData.get(position).getUnitprice();
    }

    public List<WoodBaseItem> getAllData() {
        return this.mData;
    }

    public void clear() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wood_table_logs_show, parent, false);
        return new MainViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        double lengthText = mData.get(position).getProductlen();
        int diamterlenText = mData.get(position).getDiamterlen();
        int rootscountText =  mData.get(position).getRootscount();
        double cubageText = mData.get(position).getCubage();
        mData.get(position).getId();
        mData.get(position).getSumid();
        // Volume and total price go through ConvertUtil.doubleTwoString. Length, diameter and
        // count are shown with String.valueOf.
        String volumeText = ConvertUtil.doubleTwoString(cubageText);
        String priceText = ConvertUtil.doubleTwoString(mData.get(position).getTotalprice());
        int unitPriceText = mData.get(position).getUnitprice();
        holder.tvLogTableLength.setText(String.valueOf(lengthText));
        holder.tvLogTableJinji.setText(String.valueOf(diamterlenText));
        holder.tvLogTableRefnum.setText(String.valueOf(rootscountText));
        holder.tvLogTableVolume.setText(volumeText);
        holder.tvLogTableUnitPrice.setText(ConvertUtils.intToString(unitPriceText));
        // Restores the default unit-price colors, because a recycled holder may still carry the
        // tint from an earlier tap.
        holder.tvLogTableUnitPrice.setTextColor(holder.defaultUnitPriceColors);
        holder.tvLogTableTotalPrice.setText(priceText);
        //列表里各项单价点击事件
        holder.llLogsShowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tint is applied before the listener check, so it shows even when no listener
                // is set.
                holder.tvLogTableUnitPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                //回调单价点击
                if (onItemClickListener != null) {
                    // Hands over the unit-price TextView itself so the host can work on that cell.
                    // The position is the index captured at bind time.
                    onItemClickListener.onItemUnitpriceClick(holder.tvLogTableUnitPrice, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView tvLogTableLength;
        TextView tvLogTableJinji;
        TextView tvLogTableRefnum;
        TextView tvLogTableUnitPrice;
        TextView tvLogTableVolume;
        TextView tvLogTableTotalPrice;
        LinearLayout llLogsShowClick;
        /**
         * Read once from the unit-price view as inflated, before any tint, and reused on every
         * bind.
         */
        ColorStateList defaultUnitPriceColors;

        public MainViewHolder(View itemView) {
            super(itemView);
            tvLogTableLength = (TextView) itemView.findViewById(R.id.tv_log_table_length);
            tvLogTableJinji = (TextView) itemView.findViewById(R.id.tv_log_table_jinji);
            tvLogTableRefnum = (TextView) itemView.findViewById(R.id.tv_log_table_refnum);
            tvLogTableUnitPrice = (TextView) itemView.findViewById(R.id.tv_log_table_unitprice);
            defaultUnitPriceColors = tvLogTableUnitPrice.getTextColors();
            tvLogTableVolume = (TextView) itemView.findViewById(R.id.tv_log_table_volume);
            tvLogTableTotalPrice = (TextView) itemView.findViewById(R.id.tv_log_table_price);
            llLogsShowClick = (LinearLayout) itemView.findViewById(R.id.ll_logs_show_click);
        }
    }
    /**
     * 点击事件接口, 传递单价控件和所点位置到主界面
     */
    public interface OnItemClickListener {
        void onItemUnitpriceClick(View view, int position);
    }

    /**
     * 设置点击事件的监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

    }
}
