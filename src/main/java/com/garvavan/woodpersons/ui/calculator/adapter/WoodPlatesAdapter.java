/*
 * Lists plate entries in a numbered RecyclerView. Each line is built from length, thickness,
 * width, a piece or per-bundle count, bundle count and volume, plus price when a unit price is
 * set. It also sums bundles, pieces, volume and price for the calculator screen. The host adds and
 * removes entries, reads the totals from the same backing list, and receives row taps, with the
 * tapped view and its index, through OnItemClickDelListener. Binding reads keyboard state from the
 * PlatesCalculatorActivity passed as context, so rows can only be bound there. The last row is
 * highlighted, and text shrinks past four rows or while the keyboard is up.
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
import com.garvavan.woodpersons.ui.calculator.activity.PlatesCalculatorActivity;
import com.garvavan.woodpersons.utils.AppBigDecimal;
import com.garvavan.woodpersons.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 板材列表详情的Adapter.
 */

public class WoodPlatesAdapter extends RecyclerView.Adapter<WoodPlatesAdapter.MainViewHolder> {
    /**
     * Backing list for every row and total. After addData(List) it is the caller's own list
     * object, so removals change that list too.
     */
    private List<WoodBaseItem> mData = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because the click calls it without a null check.
     */
    private OnItemClickDelListener onItemClickDelListener;
    private Context context;

    public WoodPlatesAdapter(Context context) {
        this.context = context;
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index onward so their click listeners and row numbers
        // match their new positions.
        notifyItemRangeChanged(position, mData.size());
        notifyDataSetChanged();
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

    public void addData(List<WoodBaseItem> mData) {
        // Keeps the given list reference instead of copying it, then redraws every row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(WoodBaseItem woodBaseItem, int position) {
        // Inserts at an index from 0 to size. The full refresh renumbers the rows and moves the
        // last-row highlight.
        mData.add(position, woodBaseItem);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public void addData(WoodBaseItem woodBaseItem) {
        // Appends at index size. The full refresh moves the highlight to the new last row.
        mData.add(getItemCount(), woodBaseItem);
        notifyItemChanged(getItemCount());
        notifyDataSetChanged();
    }

    /**
     * 获取总扎数
     */
    public int getCountStack() {
        // Adds up the bundle count of every entry; returns 0 for an empty list.
        int count = 0;
        for (WoodBaseItem woodBaseItem : this.mData) {
            count += woodBaseItem.getTotalstack();
        }
        return count;
    }

    /**
     * 获取总根数
     */
    public int getCount() {
        // Adds up root counts, which is not the same as getItemCount, which returns the number of
        // rows. Returns 0 for an empty list.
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
            // Accumulates through AppBigDecimal.add rather than plain double addition; returns 0
            // for an empty list.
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
            // Total price is summed the same way as the volume; returns 0 for an empty list.
            price = AppBigDecimal.add(woodBaseItem.getTotalprice(), price);
        }
        return price;
    }


    public List<WoodBaseItem> getAllData() {
        return this.mData;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wood_table_plates, parent, false);
        return new MainViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        String lengthText = String.valueOf(mData.get(position).getProductlen());
        int widenessText = mData.get(position).getWideness();
        int thinessText = mData.get(position).getThinckness();
        int perStackText = mData.get(position).getPerstack();
        int stackText = mData.get(position).getTotalstack();
        long id = mData.get(position).getId();
        int rootscountText = mData.get(position).getRootscount();
        String cubageText = ConvertUtil.doubleTwoString(mData.get(position).getCubage());
        int unitPriceText = mData.get(position).getUnitprice();
        double totalPriceValue =  mData.get(position).getTotalprice();
        String totalPriceText = ConvertUtil.doubleTwoString(totalPriceValue);
        // A total under 0.5 is shown as "0": 0.3 shows "0", while 0.5 goes through
        // doubleTwoString. Negative totals also show "0".
        if (totalPriceValue < 0.5){
            totalPriceText = "0";
        }
        // Rows are numbered from 1, so position 0 shows "1.".
        String numText = String.format("%1$d.", position + 1);
        holder.tvPlatesNum.setText(numText);
        // Casting here throws ClassCastException if the adapter was built with any other context.
        boolean keyBordState = ((PlatesCalculatorActivity)context).getKeyBroadState();
        //根据单价是否为0及id是否为0, 选择列表展示格式
        String plateScount;
        // Four formats are possible. With a unit price of 0, id 0 shows the root count and any
        // other id shows the per-bundle count in that slot. A non-zero unit price adds the unit
        // price and total price to either variant.
        if (unitPriceText == 0) {
            if (id == 0) {
                plateScount = String.format(context.getResources().getString(R.string.item_plates_scount_three), lengthText, thinessText, widenessText, rootscountText, stackText, cubageText);
            } else {
                plateScount = String.format(context.getResources().getString(R.string.item_plates_scount_two), lengthText, thinessText, widenessText, perStackText, stackText, cubageText);
            }
        } else {
            if (id == 0) {
                plateScount = String.format(context.getResources().getString(R.string.item_plates_scount_four), lengthText, thinessText, widenessText, rootscountText, stackText, unitPriceText, cubageText, totalPriceText);

            } else {
                plateScount = String.format(context.getResources().getString(R.string.item_plates_scount_one), lengthText, thinessText, widenessText, perStackText, stackText, unitPriceText, cubageText, totalPriceText);
            }
        }
        holder.tvPlatesItem.setText(plateScount);
        // Only the last row gets colorPrimary. Other rows are set back explicitly, because views
        // are recycled.
        if (position == getItemCount() - 1) {
            holder.tvPlatesNum.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
            holder.tvPlatesItem.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tvPlatesNum.setTextColor(this.context.getResources().getColor(R.color.item_log));
            holder.tvPlatesItem.setTextColor(this.context.getResources().getColor(R.color.item_log));
        }
        // While the keyboard is showing, text is 16sp. Otherwise it is 17sp for up to four rows
        // and 16sp for five or more.
        if (keyBordState) {
            showTextSize(holder.tvPlatesNum, holder.tvPlatesItem, 16);
        } else {
            //根据数据多个情况下, 字号进行大小控制
            if (getItemCount() <= 4) {
                showTextSize(holder.tvPlatesNum, holder.tvPlatesItem, 17);
            }
            if (getItemCount() > 4) {
                showTextSize(holder.tvPlatesNum, holder.tvPlatesItem, 16);
            }
        }
        //每一条单独的词条点击事件
        holder.tvPlatesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tapped view and the position captured at bind time.
                onItemClickDelListener.onItemDelClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Applies one size, in sp, to both the row number and the entry text.
     */
    private void showTextSize(TextView numTv, TextView itemTv, float size) {
        numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlatesNum, tvPlatesItem;

        public MainViewHolder(View itemView) {
            super(itemView);
            tvPlatesNum = (TextView)itemView.findViewById(R.id.item_plates_num);
            tvPlatesItem = (TextView)itemView.findViewById(R.id.item_plates_count);
        }
    }

    /**
     * 点击事件接口,传递所点这一行的控件和位置回到主界面.
     */
    public interface OnItemClickDelListener {
        void onItemDelClick(View view, int position);
    }

    /**
     * 设置点击事件的监听
     */
    public void setOnItemClickChangedListener(OnItemClickDelListener onItemClickDelListener) {
        this.onItemClickDelListener = onItemClickDelListener;
    }
}
