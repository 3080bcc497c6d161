/*
 * Fills the same table-row layout as the other show adapter, but from MeasureSpecBean entries.
 * Their volume, total price, length and unit price arrive as strings and are shown exactly as
 * given, with no number formatting. Tapping a row tints its unit-price cell with the primary
 * color, then passes that cell and the row index to OnItemClickListener. The next bind restores
 * the colors saved in the holder. Data arrives through addData, which keeps the caller's list
 * rather than copying it.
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
import com.garvavan.woodpersons.bean.MeasureSpecBean;

import java.util.ArrayList;
import java.util.List;

public class WoodLogsShowNewAdapter extends RecyclerView.Adapter<WoodLogsShowNewAdapter.MainViewHolder> {
    /**
     * Backing list for the rows. After addData it is the caller's own list object, so removeItem
     * and clear change that list too.
     */
    private List<MeasureSpecBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public WoodLogsShowNewAdapter(Context context) {
        this.mContext = context;
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index onward so each click listener captures its new
        // position.
        notifyItemRangeChanged(position, mData.size());
    }
    public void addData(List<MeasureSpecBean> mData) {
        // Keeps the given list reference and redraws every row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 获取Info
     * @param position 位置
     * @return 对应条目
     */
    public MeasureSpecBean getInfo(int position){
        return mData.get(position);
    }

    public List<MeasureSpecBean> getAllData() {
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
        // Volume, total price, length and unit price are strings placed into the views unchanged,
        // so any rounding must be done before the data reaches this adapter. Only the diameter and
        // the count are ints.
        String volumeText = mData.get(position).getCapacity();
        int rootscountText =  mData.get(position).getNum();
        String priceText = mData.get(position).getTotal_price();
        String lengthText = mData.get(position).getLen();
        int diamterlenText = mData.get(position).getDiameterlen();
        String unitPriceText = mData.get(position).getSingle_price();
        // String.valueOf on a String value resolves to valueOf(Object), so a null length shows as
        // the text "null".
        holder.tvLogTableLength.setText(String.valueOf(lengthText));
        holder.tvLogTableJinji.setText(String.valueOf(diamterlenText));
        holder.tvLogTableRefnum.setText(String.valueOf(rootscountText));
        holder.tvLogTableVolume.setText(volumeText);
        holder.tvLogTableUnitPrice.setText(unitPriceText);
        // Resets the unit-price color on every bind, since a recycled holder may still be tinted
        // from an earlier tap.
        holder.tvLogTableUnitPrice.setTextColor(holder.defaultUnitPriceColors);
        holder.tvLogTableTotalPrice.setText(priceText);
        //列表里各项单价点击事件
        holder.llLogsShowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tint is applied whether or not a listener is set.
                holder.tvLogTableUnitPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                //回调单价点击
                if (onItemClickListener != null) {
                    // Passes the unit-price view and the bind-time position. Both stay accurate
                    // only while the rows are rebound after changes.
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
        ColorStateList defaultUnitPriceColors;

        public MainViewHolder(View itemView) {
            super(itemView);
            tvLogTableLength = (TextView) itemView.findViewById(R.id.tv_log_table_length);
            tvLogTableJinji = (TextView) itemView.findViewById(R.id.tv_log_table_jinji);
            tvLogTableRefnum = (TextView) itemView.findViewById(R.id.tv_log_table_refnum);
            tvLogTableUnitPrice = (TextView) itemView.findViewById(R.id.tv_log_table_unitprice);
            // Captured once from the freshly inflated view so the untinted colors can be restored
            // later.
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
