/*
 * Compound horizontal strip that inflates layout_home_swiper into itself and wires a horizontally
 * scrolling IRecyclerView to an adapter that shows one picture per HomeSwipData item. Construction
 * calls init, which looks up the child views before building the adapter, so the views exist by
 * the time initHomeMsgAdapter runs. setData later sets the title, widens the list to one slot per
 * item and replaces the adapter contents.
 */
package com.garvavan.woodpersons.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class HomeSwipeView extends LinearLayout {
    private static String TAG = "HomeSwipeView";


    RelativeLayout rlHomeSwiper;
    ImageView hotIcon;
    TextView tvHomeTopTitle;
    TextView tvHomeTopMore;
    IRecyclerView ircHomeSwiper;

    private View view;
    private Context mContext;
    private CommonRecycleViewAdapter<HomeMsgBean.HomeSwipData> msgAdapter;

    /**
     * Width in pixels reserved for each item. It is set once in initHomeMsgAdapter and reused by
     * setData to size the list.
     */
    private int widesize;


    public HomeSwipeView(Context context) {
        this(context, null);
    }

    public HomeSwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once whichever constructor is
     * used.
     */
    public HomeSwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //绑定View 简单理解 将我们要实现的item 写出来
        init();
    }

    private void init() {
        // With attachToRoot true, the layout becomes this view's children and the returned view is
        // this view itself, so the lookups below search inside it.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_swiper, this, true);
        rlHomeSwiper = view.findViewById(R.id.rl_home_swiper);
        hotIcon = view.findViewById(R.id.hot_icon);
        tvHomeTopTitle = view.findViewById(R.id.tv_home_top_title);
        tvHomeTopMore = view.findViewById(R.id.tv_home_top_more);
        ircHomeSwiper = view.findViewById(R.id.irc_home_swiper);

        initHomeMsgAdapter();

    }

    private void initHomeMsgAdapter() {
        // Three quarters of the value from MyUtils.getScreenWith(), in integer math: 1080 gives
        // 810. The height is 9/16 of that (810 gives 455) and is only logged.
        widesize = MyUtils.getScreenWith() * 3 / 4;
        int height = 9 * (widesize) / 16;

        Log.e(TAG, "initHomeMsgAdapter: widesize " + widesize);
        Log.e(TAG, "initHomeMsgAdapter: height " + height);
        msgAdapter = new CommonRecycleViewAdapter<HomeMsgBean.HomeSwipData>(getContext(), R.layout.item_msg_swiper_item) {
            @Override
            public void convert(ViewHolderHelper helper, HomeMsgBean.HomeSwipData homeSwipData) {
                Log.e(TAG, "convert: " + homeSwipData.getPicpath());
                helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getPicpath());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ircHomeSwiper.setLayoutManager(layoutManager);
        ircHomeSwiper.setAdapter(msgAdapter);
        //加载动画
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    /**
     * 填充数据
     */
    public void setData(HomeMsgBean homeMsgBean) {
        String title = homeMsgBean.getContent();
        List<HomeMsgBean.HomeSwipData> homeSwipDataList = homeMsgBean.getHomeSwipDataList();

        Log.e(TAG, "setData:title " + title);
        Log.e(TAG, "setData:msgAdapter " + msgAdapter.getSize());
        if (!homeSwipDataList.isEmpty()) {
            Log.e(TAG, "setData: " + homeSwipDataList.get(0).getPicpath());
        }
        tvHomeTopTitle.setText(title);

        ViewGroup.LayoutParams layoutParams = ircHomeSwiper.getLayoutParams();
        // One widesize slot per item: four items at 810 give 3240, and an empty list gives width
        // 0.
        layoutParams.width = widesize * homeSwipDataList.size();
        ircHomeSwiper.setLayoutParams(layoutParams);

        // Clearing before addAll makes each call replace the pictures shown rather than append to
        // them.
        msgAdapter.clear();
        msgAdapter.addAll(homeSwipDataList);
    }

}
