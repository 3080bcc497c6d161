/*
 * Adapts WoodInfoBean items to a RecyclerView using one of two layouts. Items with at least one
 * picture get the picture layout; all others, including null items, get the text-only layout.
 * convert fills the time, title and abstract for both layouts. For the picture layout it also
 * sizes the image so that three images plus 42dp span the screen width, and it loads the first
 * picture's path. One optional OnItemClickListener, set through setOnItemClickListener, fires when
 * an item's root view is clicked.
 */
package com.garvavan.woodpersons.ui.wooinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.WoodInfoBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.garvavan.woodpersons.utils.MyUtils;

public class WoodInfoAdapter extends MultiItemRecycleViewAdapter<WoodInfoBean> {

    private OnItemClickListener onItemClickListener;

    /**
     * These type codes are returned by getItemViewType and tested in getLayoutId and convert. Any
     * code other than ITEN_TYPE_ONE is treated as the picture layout.
     */
    private static int ITEN_TYPE_ONE = 1;
    private static int ITEN_TYPE_TWO = 2;
    private static String TAG = "FindHostAdapter";

    public interface OnItemClickListener {
        void onItemClick(int position, WoodInfoBean item);
    }

    public WoodInfoAdapter(Context context) {

        super(context, new MultiItemTypeSupport<WoodInfoBean>() {
            @Override
            public int getLayoutId(int itemType) {

                // Only ITEN_TYPE_ONE maps to the text layout; every other value falls through to
                // the picture layout.
                if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_wood_info_one;
                } else {
                    return R.layout.item_wood_info_two_cd;
                }

            }

            @Override
            public int getItemViewType(int position, WoodInfoBean msg) {

                // A null item counts as text-only, so getPicdata is never called on null.
                if (msg == null) {
                    return ITEN_TYPE_ONE;
                }

                // The picture type is chosen only for a non-null, non-empty picdata. That
                // guarantee lets setItemTwoView read element 0 without checking the size.
                if (msg.getPicdata() != null && msg.getPicdata().size() > 0) {
                    return ITEN_TYPE_TWO;
                } else {
                    return ITEN_TYPE_ONE;
                }


            }

        });

    }

    @Override
    public void convert(final ViewHolderHelper helper, final WoodInfoBean item) {

        // Branches on the type held by the view holder, so binding follows the layout that
        // getItemViewType chose.
        int type = helper.getItemViewType();

        if (type == ITEN_TYPE_ONE) {
            setItemOneView(helper, item);
        } else {
            setItemTwoView(helper, item);
        }

        //item点击事件监听
        helper.setOnClickListener(R.id.ll_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field and helper.getCurrentPosition() are read when the click
                // happens, not at bind time. A listener set after binding still receives clicks.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(helper.getCurrentPosition(), item);
            }
        });


    }

    private void setItemOneView(final ViewHolderHelper helper, WoodInfoBean item) {

        helper.setText(R.id.tv_wood_info_time, item.getNews_add_time());
        helper.setText(R.id.tv_wood_info_title, item.getNews_title());
        helper.setText(R.id.tv_wood_info_abstract, item.getNews_abstract());

    }

    private void setItemTwoView(final ViewHolderHelper helper, WoodInfoBean item) {
        helper.setText(R.id.tv_wood_info_time, item.getNews_add_time());
        helper.setText(R.id.tv_wood_info_title, item.getNews_title());
        helper.setText(R.id.tv_wood_info_abstract, item.getNews_abstract());


        TextView tv_wood_info_title = helper.getView(R.id.tv_wood_info_title);
        TextView tv_wood_info_time = helper.getView(R.id.tv_wood_info_time);

        Log.e(TAG, "setItemTwoView: " + tv_wood_info_title.getText().length());
        Log.e(TAG, "setItemTwoView: " + tv_wood_info_time.getText().length());


        // Example: if the screen is 1080px wide and dip2px(42) returns 126, the width is (1080 -
        // 126) / 3 = 318px. Integer division drops any remainder.
        int im_widthSize = (MyUtils.getScreenWith() - DisplayUtil.dip2px(42)) / 3;

        // Multiplying before dividing keeps a 3:2 ratio without losing precision early: 318 * 2 /
        // 3 = 212px.
        int im_heightSize = im_widthSize * 2 / 3;

        ImageView im_wood_info_icon = helper.getView(R.id.im_wood_info_icon);

        // The existing layout params are changed in place and then set back, so the view takes the
        // new size on its next layout.
        ViewGroup.LayoutParams layoutParams = im_wood_info_icon.getLayoutParams();

        layoutParams.width = im_widthSize;

        layoutParams.height = im_heightSize;

        im_wood_info_icon.setLayoutParams(layoutParams);
        // Only the first picture is shown, however many the item has.
        helper.setImageUrl(R.id.im_wood_info_icon, item.getPicdata()
                .get(0).getPath());

    }


    /**
     * Replaces any earlier listener. Passing null stops click delivery, because the click handler
     * checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }
}
