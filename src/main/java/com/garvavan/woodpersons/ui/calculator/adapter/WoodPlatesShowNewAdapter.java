/*
 * Shows measured plate specs in the same row layout as the other plate table adapter. The values
 * come from MeasureSpecBean entries, and most are already strings that are shown as they are. The
 * list starts empty and is replaced by addData. removeItem and clear change it in place and notify
 * the RecyclerView. A row tap colours the unit price and sends that view and the bind-time
 * position to the listener set by setOnItemClickListener.
 */
package com.garvavan.woodpersons.ui.calculator.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.MeasureSpecBean;

import java.util.ArrayList;
import java.util.List;

public class WoodPlatesShowNewAdapter extends RecyclerView.Adapter<WoodPlatesShowNewAdapter.MainViewHolder> {

    /**
     * Empty until addData, so getItemCount returns 0. After addData this is the caller's own list,
     * and removeItem and clear change it.
     */
    private List<MeasureSpecBean> mData = new ArrayList<>();

    private Context mContext;

    /**
     * Stays null until setOnItemClickListener is called. Clicks then only change the colour.
     */
    private OnItemClickListener onItemClickListener;

    public WoodPlatesShowNewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 删除 item
     *
     * @param position
     */
    public void removeItem(int position) {
        // position has to be a valid index, or List.remove throws IndexOutOfBoundsException and
        // nothing is notified.
        mData.remove(position);
        notifyItemRemoved(position);
        // rebind the following items so their click positions stay current
        notifyItemRangeChanged(position, mData.size());
    }

    public void addData(List<MeasureSpecBean> data) {
        // Stores the reference rather than a copy and rebinds all rows.
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<MeasureSpecBean> getAllData() {
        return this.mData;
    }

    public MeasureSpecBean getInfo(int pos) {
        return this.mData.get(pos);
    }

    public void clear() {
        // Clears the list passed to addData as well, since it is the same object.
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wood_table_plates_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

        // Capacity, total price, length and unit price come from the bean as strings, so no
        // rounding or formatting happens here.
        String capacity = this.mData.get(position).getCapacity();
        int num = this.mData.get(position).getNum();
        String total_price = this.mData.get(position).getTotal_price();
        String len = this.mData.get(position).getLen();
        int wide = this.mData.get(position).getWide();
        int thinckness = this.mData.get(position).getThinckness();
        int packagenum = this.mData.get(position).getPackagenum();
        String single_price = this.mData.get(position).getSingle_price();

        // len is added as text, so for thickness 18, width 1220 and length "2.44" the spec shows
        // "18×1220×2.44" with no ".0" added.
        holder.tvPlatesTableSpec.setText(String.valueOf(thinckness) + "×" + String.valueOf(wide) + "×" + len);
        holder.tvPlatesTableRefnum.setText(String.valueOf(num));
        holder.tvPlatesTableStack.setText(String.valueOf(packagenum));
        holder.tvPlatesTableVolume.setText(capacity);
        // single_price is already a String, so String.valueOf returns it as it is, or the text
        // "null" when it is null.
        holder.tvPlatesTableUnitPrice.setText(String.valueOf(single_price));
        holder.tvPlatesTotalPrice.setText(total_price);
        // Needed because holders are reused across rows, and a colour set by a click would
        // otherwise carry over to whatever row is bound next.
        holder.tvPlatesTableUnitPrice.setTextColor(holder.defaultUnitPriceColors);

        // Replaced on every bind. It holds this holder and the position captured now, which stays
        // right only while rows are rebound after removals.
        holder.llPlatesShowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colour change stays after the click until the row is bound again.
                holder.tvPlatesTableUnitPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                if (onItemClickListener != null) {
                    // Reports the unit price TextView and the bind-time position, not the layout
                    // that was tapped.
                    onItemClickListener.onItemUnitpriceClick(holder.tvPlatesTableUnitPrice, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlatesTableSpec;
        TextView tvPlatesTableRefnum;
        TextView tvPlatesTableStack;
        TextView tvPlatesTableUnitPrice;
        TextView tvPlatesTableVolume;
        TextView tvPlatesTotalPrice;
        LinearLayout llPlatesShowClick;
        ColorStateList defaultUnitPriceColors;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPlatesTableSpec = itemView.findViewById(R.id.tv_plates_table_spec);
            tvPlatesTableRefnum = itemView.findViewById(R.id.tv_plates_table_refnum);
            tvPlatesTableStack = itemView.findViewById(R.id.tv_plates_table_stack);
            tvPlatesTableUnitPrice = itemView.findViewById(R.id.tv_plates_table_unitprice);
            // Taken before any setTextColor call, so it keeps the layout's original colours for
            // the reset in onBindViewHolder.
            defaultUnitPriceColors = tvPlatesTableUnitPrice.getTextColors();
            tvPlatesTableVolume = itemView.findViewById(R.id.tv_plates_table_volume);
            tvPlatesTotalPrice = itemView.findViewById(R.id.tv_plates_table_price);
            llPlatesShowClick = itemView.findViewById(R.id.ll_plates_show_click);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemUnitpriceClick(View view, int position);
    }

}
