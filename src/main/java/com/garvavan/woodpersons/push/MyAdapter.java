/*
 * Binds each notification message to a list row. The row shows an unread marker, a bold type
 * title, the date, a colored first line, up to five keyword label-value pairs and a remark; all
 * label views get one shared width so the values line up. That width comes from measuring the five
 * label strings with keyword1's text paint, and rows whose value is empty are collapsed. Colors
 * arrive as strings and go through Color.parseColor, which throws on text it cannot parse.
 */
package com.garvavan.woodpersons.push;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.MessageBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * Rows are filled by the HelperBindData callback for each MessageBean; the three constructors only
 * pass their arguments to the base adapter.
 */
public class MyAdapter extends HelperRecyclerViewAdapter<MessageBean> {

    /**
     * Log tag used by the row click listener.
     */
    private String TAG = "MyAdapter";

    public MyAdapter(Context mContext, int... layoutResIds) {
        super(mContext, layoutResIds);
    }

    public MyAdapter(List<MessageBean> datas, Context mContext) {
        super(datas, mContext);
    }

    public MyAdapter(List<MessageBean> datas, Context mContext, int... layoutResIds) {
        super(datas, mContext, layoutResIds);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, MessageBean item) {
        // 设置消息未读显示
        helper.getView(R.id.im_message_read_status).setVisibility(item.isUnRead() ? View.VISIBLE : View.INVISIBLE);
        // 消息类型加粗
        TextView tvMsgTitle = helper.getView(R.id.tv_msgtitle);
        // Fake bold is set on the view's paint on every bind, so recycled rows stay bold.
        tvMsgTitle.getPaint().setFakeBoldText(true);
        tvMsgTitle.setText(item.getTypename());
        // 时间,首备注显示
        helper.setText(R.id.tv_date, item.getTimetosend())
                .setText(R.id.tv_first, item.getFirstvalue())
                .setTextColor(R.id.tv_first, Color.parseColor(item.getFirstcolor()));
        // keyword1 设置
        String keyword1value = item.getKeyword1value();
        String key1_title = item.getKey1_title();
        TextView tvKeyword1 = helper.getView(R.id.tv_keyword1);
        // Each label ends with ": ", so none is empty even when its title is null, and all five
        // are measured even for rows that will be hidden.
        String key1 = item.getKey1_title() + ": ";
        String key2 = item.getKey2_title() + ": ";
        String key3 = item.getKey3_title() + ": ";
        String key4 = item.getKey4_title() + ": ";
        String key5 = item.getKey5_title() + ": ";
        // Example: label widths of 57.3 and 80.25 pixels become 5730 and 8025, and the larger
        // gives 8025 / 100 + 1 = 81 pixels.
        Integer baseLong = getKeywordMaxLength(tvKeyword1, key1, key2, key3, key4, key5);
        // The remark label is not measured but still gets the shared width.
        if (baseLong > 0) {
            setTextWide(helper, R.id.tv_keyword1, baseLong);
            setTextWide(helper, R.id.tv_keyword2, baseLong);
            setTextWide(helper, R.id.tv_keyword3, baseLong);
            setTextWide(helper, R.id.tv_keyword4, baseLong);
            setTextWide(helper, R.id.tv_keyword5, baseLong);
            setTextWide(helper, R.id.tv_remark, baseLong);
        }
        // This adapter never hides the keyword1 row, whatever its value.
        helper.setText(R.id.tv_keyword1value, keyword1value)
                .setText(R.id.tv_keyword1, key1_title + ": ")
                .setTextColor(R.id.tv_keyword1value, Color.parseColor(item.getKeyword1color()));
        // keyword2 设置
        String keyword2value = item.getKeyword2value();
        if (TextUtils.isEmpty(keyword2value)) {
            // GONE collapses the row so an empty value leaves no gap; the else branch sets it
            // visible again because a recycled view may still carry GONE from an earlier item.
            setVisible(helper, R.id.rl_keyword2, false);
        } else {
            setVisible(helper, R.id.rl_keyword2, true);
            String key2_title = item.getKey2_title();
            helper.setText(R.id.tv_keyword2value, keyword2value)
                    .setText(R.id.tv_keyword2, key2_title+ ": ")
                    .setTextColor(R.id.tv_keyword2value, Color.parseColor(item.getKeyword2color()));
        }
        // keyword3 设置
        String keyword3value = item.getKeyword3value();
        if (TextUtils.isEmpty(keyword3value)) {
            setVisible(helper, R.id.rl_keyword3, false);
        } else {
            setVisible(helper, R.id.rl_keyword3, true);
            String key3_title = item.getKey3_title();
            helper.setText(R.id.tv_keyword3value, keyword3value)
                    .setText(R.id.tv_keyword3, key3_title + ": " )
                    .setTextColor(R.id.tv_keyword3value, Color.parseColor(item.getKeyword3color()));
        }
        // keyword4 设置
        String keyword4value = item.getKeyword4value();
        if (TextUtils.isEmpty(keyword4value)) {
            setVisible(helper, R.id.rl_keyword4, false);
        } else {
            setVisible(helper, R.id.rl_keyword4, true);
            String key4_title = item.getKey4_title();
            helper.setText(R.id.tv_keyword4value, keyword4value)
                    .setText(R.id.tv_keyword4, key4_title + ": ")
                    .setTextColor(R.id.tv_keyword4value, Color.parseColor(item.getKeyword4color()));
        }
        // keyword5 设置
        String keyword5value = item.getKeyword5value();
        if (TextUtils.isEmpty(keyword5value)) {
            setVisible(helper, R.id.rl_keyword5, false);
        } else {
            setVisible(helper, R.id.rl_keyword5, true);
            String key5_title = item.getKey5_title();
            helper.setText(R.id.tv_keyword5value, keyword5value)
                    .setText(R.id.tv_keyword5, key5_title + ": ")
                    .setTextColor(R.id.tv_keyword5value, Color.parseColor(item.getKeyword5color()));
        }
        // remark 设置
        String remarkvalue = item.getRemarkvalue();
        if (TextUtils.isEmpty(remarkvalue)) {
            setVisible(helper, R.id.rl_remark, false);
        } else {
            setVisible(helper, R.id.rl_remark, true);
            helper.setText(R.id.tv_remarkvalue, remarkvalue)
                    .setTextColor(R.id.tv_remarkvalue, Color.parseColor(item.getRemarkcolor()));
        }

        // The click listener on the row only writes a log line.
        helper.setOnClickListener(R.id.ll_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: ");
            }
        });
    }

    /**
     * 获取Keyword中最大宽度的宽度值
     */
    private Integer getKeywordMaxLength(TextView tv, String... strs) {
        // The given view's paint measures every string, so all labels are assumed to share that
        // text style.
        TextPaint paint = tv.getPaint();
        int textMaxLength = 0;
        for (int i = 0; i < strs.length; i++) {
            textMaxLength = isMaxLength(paint, textMaxLength, strs[i]);
        }
        if (textMaxLength > 0) {
            // Widths are held in hundredths of a pixel; dividing by 100 and adding 1 turns them
            // back into whole pixels one above the truncated width, so 8000 also becomes 81.
            textMaxLength = textMaxLength / 100 + 1;
        }
        return textMaxLength;
    }

    /**
     * 设置组件显示或隐藏
     */
    private void setVisible(HelperRecyclerViewHolder helper, int viewID, boolean hasValue) {
        helper.getView(viewID).setVisibility(hasValue ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置组件宽度
     */
    private void setTextWide(HelperRecyclerViewHolder helper, int viewID, int baseLong) {
        TextView tv = helper.getView(viewID);
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        // The width is in pixels and replaces whatever the layout file set.
        layoutParams.width = baseLong;
        tv.setLayoutParams(layoutParams);
    }

    /**
     * 判断字符串绘制长度是否超出基准值
     */
    private Integer isMaxLength(TextPaint paint, int baseMaxLength, String string) {
        int result = baseMaxLength;
        // Null or empty strings leave the running maximum unchanged.
        if (!TextUtils.isEmpty(string)) {
            // Scaling by 100 before the int cast keeps two decimal places of the float width.
            int length = (int) (paint.measureText(string) * 100);
            if (length > baseMaxLength) {
                result = length;
            }
        }
        return result;
    }
}
