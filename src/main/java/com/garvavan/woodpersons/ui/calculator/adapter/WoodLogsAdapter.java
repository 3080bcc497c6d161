/*
 * Shows a numbered list of log entries in a RecyclerView and sums them for the calculator screen.
 * Each entry shows length, diameter, root count and volume, plus unit and total price when a unit
 * price is set. The host screen fills the list with addData and trims it with removeItem or clear.
 * It then reads totals and a root-count-weighted average diameter from that same backing list, and
 * receives row taps through OnItemClickDelListener. Binding reads keyboard state from the
 * LogCalculatorActivity passed as context, so rows can only be bound inside that activity. The
 * newest (last) row gets a highlight color, and text shrinks once the list passes four rows or the
 * keyboard is up.
 */
package com.garvavan.woodpersons.ui.calculator.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.garvavan.woodpersons.ui.calculator.activity.LogCalculatorActivity;
import com.garvavan.woodpersons.utils.AppBigDecimal;
import com.garvavan.woodpersons.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 原木列表详情的Adapter.
 */

public class WoodLogsAdapter extends RecyclerView.Adapter<WoodLogsAdapter.MainViewHolder> {
    /**
     * Backing list for every row, total and index. After addData(List) it is the caller's own list
     * object, so removeItem and clear change that list too.
     */
    private List<WoodBaseItem> mData = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because the row click calls it without a null check.
     */
    private OnItemClickDelListener onItemClickDelListener;
    /**
     * Used for resources and also cast to LogCalculatorActivity while binding.
     */
    private Context context;

    public WoodLogsAdapter(Context context) {
        this.context = context;
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index onward so each click listener captures its new
        // position. For example, after removing index 1 of 4, the row that was at index 2 now
        // reports 1.
        notifyItemRangeChanged(position, mData.size());
        notifyDataSetChanged();
    }

    public void addData(List<WoodBaseItem> mData) {
        // Keeps the given list reference instead of copying it, then redraws every row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(WoodBaseItem woodBaseItem, int position) {
        // Inserts at an index from 0 to size, shifting later rows down. The full refresh that
        // follows renumbers the rows and moves the last-row highlight.
        mData.add(position, woodBaseItem);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }


    public void addData(WoodBaseItem woodBaseItem) {
        // Appends at index size. The full refresh is what moves the highlight off the row that was
        // last before.
        mData.add(getItemCount(), woodBaseItem);
        notifyItemChanged(getItemCount());
        notifyDataSetChanged();
    }

    /**
     * 获取总根数
     */
    public int getCountTotal() {
        // Adds up the root count of every entry; returns 0 for an empty list.
        int count = 0;
        for (WoodBaseItem woodBaseItem : this.mData) {
            count += woodBaseItem.getRootscount();
        }
        return count;
    }

    /**
     * 获取总材积
     */
    public double getVolumeTotal() {
        double volume = 0;
        for (WoodBaseItem woodBaseItem : this.mData) {
            // Accumulates volumes through AppBigDecimal.add rather than plain double addition;
            // returns 0 for an empty list.
            volume = AppBigDecimal.add(woodBaseItem.getCubage(), volume);
        }
        return volume;
    }

    /**
     * 获取总金额
     */
    public double getPriceTotal() {
        double price = 0;
        for (WoodBaseItem woodBaseItem : this.mData) {
            // Accumulates total prices the same way as the volume; returns 0 for an empty list.
            price = AppBigDecimal.add(woodBaseItem.getTotalprice(), price);
        }
        return price;
    }

    /**
     * 计算平均径级(按根数加权)
     */
    public double getAvgdiameter() {
        // Weighted by root count. For (diameter 20, 3 roots) and (30, 1 root): sum = 60 + 30 = 90
        // and count = 4, so the result is 22.5. An empty list, or all counts zero, gives 0.0 /
        // 0.0, which is NaN.
        int sum  = 0;
        int count = 0;
        for (WoodBaseItem woodBaseItem : this.mData) {
            int temp_count1 = woodBaseItem.getRootscount();
            sum += woodBaseItem.getDiamterlen() * temp_count1;
            count += temp_count1;
        }
        return (double)sum / (double)count;
    }


    public List<WoodBaseItem> getAllData() {
        return this.mData;
    }

    /**
     * 获取Info
     *
     * @param position 位置
     * @return 对应条目
     */
    public WoodBaseItem getInfo(int position) {
        return mData.get(position);
    }

    /**
     * 清除
     */
    public void clear() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wood_table_logs, parent, false);
        return new MainViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        String lengthText = String.valueOf(mData.get(position).getProductlen());
        int diamterlenText = mData.get(position).getDiamterlen();
        int rootscountText = mData.get(position).getRootscount();
        String cubageText = ConvertUtil.doubleTwoString(mData.get(position).getCubage());
        int unitPriceText = mData.get(position).getUnitprice();
        String totalPriceText = ConvertUtil.doubleTwoString(mData.get(position).getTotalprice());
        // Casting here throws ClassCastException if the adapter was built with any other context.
        boolean keyBordState = ((LogCalculatorActivity)context).getKeyBroadState();
        // Rows are numbered from 1, so position 0 shows "1.".
        String numText = String.format("%1$d.", position+1);
        holder.tvLogNum.setText(numText);
        //根据单价是否为0, 选择列表展示格式
        String logScount;
        // A unit price of 0 picks the four-value format with no price columns. Any other price
        // picks the six-value format that adds unit and total price.
        if (unitPriceText == 0) {
            logScount = String.format(context.getResources().getString(R.string.item_log_scount_two), lengthText, diamterlenText, rootscountText, cubageText);
        } else {
            logScount = String.format(context.getResources().getString(R.string.item_log_scount_one), lengthText, diamterlenText, rootscountText, unitPriceText, cubageText, totalPriceText);
        }
        holder.tvLogItem.setText(logScount);
        // Only the last row gets the highlight. Every other row is set back explicitly, because
        // recycled views may still carry the highlight.
        if (position == getItemCount() - 1) {
            holder.tvLogNum.setTextColor(this.context.getResources().getColor(R.color.color_159e6f));
            holder.tvLogItem.setTextColor(this.context.getResources().getColor(R.color.color_159e6f));
        } else {
            holder.tvLogNum.setTextColor(this.context.getResources().getColor(R.color.item_log));
            holder.tvLogItem.setTextColor(this.context.getResources().getColor(R.color.item_log));
        }
        // While the keyboard is showing, text is 16sp. Otherwise it is 17sp for up to four rows
        // and 16sp for five or more.
        if (keyBordState) {
            showTextSize(holder.tvLogNum, holder.tvLogItem, 16);
        } else {
            //根据数据多个情况下, 字号进行大小控制
            if (getItemCount() <= 4) {
                showTextSize(holder.tvLogNum, holder.tvLogItem, 17);
            }
            if (getItemCount() > 4) {
                showTextSize(holder.tvLogNum, holder.tvLogItem, 16);
            }
        }
        //每一条单独的词条点击事件
        holder.tvLogItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. It stays correct only because
                // every add and remove triggers a rebind.
                onItemClickDelListener.onItemDelClick(position);
            }
        });
    }

    /**
     * Applies one size, in sp, to both the row number and the entry text.
     */
    private void showTextSize(TextView numTv, TextView itemTv, float size) {
        numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView tvLogNum, tvLogItem;

        public MainViewHolder(View itemView) {
            super(itemView);
            tvLogNum = (TextView)itemView.findViewById(R.id.item_log_num);
            tvLogItem = (TextView)itemView.findViewById(R.id.item_log_count);
        }
    }

    /**
     * 点击事件接口,传递所点这一行的位置回到主界面
     */
    public interface OnItemClickDelListener {
        void onItemDelClick(int position);
    }

    /**
     * 设置点击事件的监听
     */
    public void setOnItemClickChangedListener(OnItemClickDelListener onItemClickDelListener) {

        this.onItemClickDelListener = onItemClickDelListener;

    }
}
