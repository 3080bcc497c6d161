/*
 * Shows one table row per wood plate entry in a RecyclerView. Each row shows
 * thickness×width×length, count, stack, volume, unit price and total price. The adapter keeps a
 * list that starts empty and is replaced by addData. removeItem and clear change that list and
 * tell the RecyclerView what changed. Tapping a row colours its unit price and reports the unit
 * price view and the row's position to the listener set through setOnItemClickListener.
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
import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.garvavan.woodpersons.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class WoodPlatesShowAdapter extends RecyclerView.Adapter<WoodPlatesShowAdapter.MainViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before addData is called. addData then
     * puts the caller's own list object here, so removeItem and clear change that same list.
     */
    private List<WoodBaseItem> mData = new ArrayList<>();

    private Context mContext;

    /**
     * Can stay null. A row click then only recolours the unit price and reports nothing.
     */
    private OnItemClickListener onItemClickListener;

    public WoodPlatesShowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 删除 item
     *
     * @param position
     */
    public void removeItem(int position) {
        // position must be from 0 to size−1, or List.remove throws IndexOutOfBoundsException
        // before any notify call.
        mData.remove(position);
        notifyItemRemoved(position);
        // rebind the following items so their click positions stay current
        notifyItemRangeChanged(position, mData.size());
    }

    public void addData(List<WoodBaseItem> data) {
        // Keeps the passed list itself, not a copy, and redraws every row.
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<WoodBaseItem> getAllData() {
        return this.mData;
    }

    public WoodBaseItem getInfo(int pos) {
        return this.mData.get(pos);
    }

    public int getUnitPrice(int position) {
        // Reads the same int that onBindViewHolder shows in the unit price column.
        return this.mData.get(position).getUnitprice();
    }

    public void clear() {
        // Empties the list in place, so a list given to addData is emptied too.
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

        // For thickness 18, width 1220 and length 2.44, the spec text is "18×1220×2.44". Because
        // len is a double, a length of 3 shows as "3.0".
        double len = mData.get(position).getProductlen();
        int wide = mData.get(position).getWideness();
        int thinckness = mData.get(position).getThinckness();
        int packagenum = mData.get(position).getTotalstack();
        int num = mData.get(position).getRootscount();
        String capacity = ConvertUtil.doubleTwoString(mData.get(position).getCubage());
        String total_price = ConvertUtil.doubleTwoString(mData.get(position).getTotalprice(),2);
        int single_price = mData.get(position).getUnitprice();

        holder.tvPlatesTableSpec.setText(String.valueOf(thinckness) + "×" + String.valueOf(wide) + "×" + String.valueOf(len));
        holder.tvPlatesTableRefnum.setText(String.valueOf(num));
        holder.tvPlatesTableStack.setText(String.valueOf(packagenum));
        holder.tvPlatesTableVolume.setText(capacity);
        holder.tvPlatesTableUnitPrice.setText(String.valueOf(single_price));
        // Holders are recycled, so this reset keeps a colour set by a click on one row from
        // showing on another row bound into the same holder.
        holder.tvPlatesTableUnitPrice.setTextColor(holder.defaultUnitPriceColors);
        holder.tvPlatesTotalPrice.setText(total_price);

        // A new listener is set on each bind and replaces the old one. It keeps this holder and
        // the position from bind time, so the position it reports is only current until the list
        // changes without a rebind.
        holder.llPlatesShowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unit price turns colorPrimary on click. Each bind sets the colour back to the
                // layout's own colour.
                holder.tvPlatesTableUnitPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                if (onItemClickListener != null) {
                    // Passes the unit price TextView, not the clicked layout, together with the
                    // bind-time position.
                    onItemClickListener.onItemUnitpriceClick(holder.tvPlatesTableUnitPrice, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does no findViewById calls.
     */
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
            // Read straight after the lookup and before any bind or click sets a colour, so it
            // holds the colours from the layout that every bind restores.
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
