/*
 * Binds a list of home-feed message beans to one of four row layouts, chosen by whether the bean
 * has a non-empty msgtype and by how many picture or video entries it carries. Each constructor
 * passes the base adapter a MultiItemTypeSupport that picks the view type and the layout. At bind
 * time convert recomputes the same type with getMsgItemType and sends the row to the matching
 * setHomeMsg binder. Those binders share setCommonHeaderFooter and the per-slot media setters. Row
 * taps go to a single listener that can be swapped at any time.
 */
package com.garvavan.woodpersons.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class HomeMsgNewAdapter extends MultiItemRecycleViewAdapter<HomeMsgBean> {

    /**
     * Stays null until setOnItemClickListener is called; while null, the click handlers below drop
     * taps silently.
     */
    private OnItemClickListener mItemClickListener;
    private static boolean isShow = false;

    /**
     * sign 为1时显示产品位置
     */
    private int sign = 0;

    /**
     * These are static because the anonymous MultiItemTypeSupport is built inside the super(...)
     * call, where instance fields cannot yet be referenced. The numbers only need to be distinct
     * keys shared by getItemViewType and getLayoutId.
     */
    private static int ITEN_TYPE_NONE = 1;//无图
    private static int ITEN_TYPE_ONE = 2;//1-2张图
    private static int ITEN_TYPE_MORE = 4;//3张及以上
    private static int ITEN_TYPE_TOP = 5;//置顶标识

    public HomeMsgNewAdapter(Context context, List<HomeMsgBean> datas) {
        // getLayoutId turns each type key into a layout, and any unrecognised key falls back to
        // the no-picture layout. getItemViewType tests in order: a null bean, then a non-empty
        // msgtype, then the media count. For example, a bean with a msgtype and four pictures
        // still becomes a top row.
        super(context, datas, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                }
                if (itemType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                }
                if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                }
                if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int postion, HomeMsgBean homeMsgBean) {
                if (homeMsgBean == null) {
                    return ITEN_TYPE_NONE;
                }
                if (!TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
                    return ITEN_TYPE_TOP;
                }
                if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
                    int itemSize = homeMsgBean.getPicVideoBeanList().size();
                    if (itemSize == 1) {
                        return ITEN_TYPE_ONE;
                    }
                    if (itemSize == 2) {
                        return ITEN_TYPE_ONE;
                    }
                    if (itemSize >= 3) {
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }

        });
    }

    /**
     * Works the same as the two-argument constructor but also records sign. sign can only be
     * assigned after super returns, so the one-argument form leaves it at 0 and the position label
     * stays hidden.
     */
    public HomeMsgNewAdapter(Context context, List<HomeMsgBean> datas, int sign) {
        super(context, datas, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                }
                if (itemType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                }
                if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                }
                if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int postion, HomeMsgBean homeMsgBean) {
                if (homeMsgBean == null) {
                    return ITEN_TYPE_NONE;
                }
                if (!TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
                    return ITEN_TYPE_TOP;
                }
                if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
                    int itemSize = homeMsgBean.getPicVideoBeanList().size();
                    if (itemSize == 1) {
                        return ITEN_TYPE_ONE;
                    }
                    if (itemSize == 2) {
                        return ITEN_TYPE_ONE;
                    }
                    if (itemSize >= 3) {
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }

        });

        this.sign = sign;
    }

    /**
     * Repeats the type rules from the constructors so that convert picks the binder for the layout
     * that was actually inflated. If this logic and getItemViewType ever disagreed, a binder would
     * look up view ids that the inflated layout lacks.
     */
    private int getMsgItemType(HomeMsgBean homeMsgBean) {

        if (homeMsgBean == null) {
            return ITEN_TYPE_NONE;
        }
        if (!TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
            return ITEN_TYPE_TOP;
        }
        if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
            int itemSize = homeMsgBean.getPicVideoBeanList().size();
            if (itemSize == 1) {
                return ITEN_TYPE_ONE;
            }
            if (itemSize == 2) {
                return ITEN_TYPE_ONE;
            }
            if (itemSize >= 3) {
                return ITEN_TYPE_MORE;
            }
        }
        return ITEN_TYPE_NONE;
    }

    @Override
    public void convert(ViewHolderHelper helper, final HomeMsgBean homeMsgBean) {

        int itemType = getMsgItemType(homeMsgBean);
        if (itemType == ITEN_TYPE_NONE) {
            setHomeMsgNone(helper, homeMsgBean, getPosition( helper) );
        } else if (itemType == ITEN_TYPE_TOP) {
            setHomeMsgTop(helper, homeMsgBean, getPosition( helper) );
        } else if (itemType == ITEN_TYPE_ONE) {
            setHomeMsgOne(helper, homeMsgBean, getPosition( helper) );
        } else if (itemType == ITEN_TYPE_MORE) {
            setHomeMsgThree(helper, homeMsgBean, getPosition( helper ) );
        }
    }

    /**
     * Fills the content, name and time shared by the none, one and three layouts. The position
     * label appears only when sign is 1 and productposition is non-empty, shown in brackets, for
     * example "[A3]". Every branch sets the label's visibility so a recycled row never keeps the
     * previous row's state.
     */
    private void setCommonHeaderFooter(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        helper.setText(R.id.tv_home_content, homeMsgBean.getContent());
        helper.setText(R.id.tv_home_porname, homeMsgBean.getPortname());
        helper.setText(R.id.tv_home_publishtime, homeMsgBean.getPublishtime());

        if (sign == 1) {
            if (!TextUtils.isEmpty(homeMsgBean.getProductposition())) {
                helper.setVisible(R.id.tv_home_postion, true, true);
                helper.setText(R.id.tv_home_postion, "[" + homeMsgBean.getProductposition() + "]");
            } else {
                helper.setVisible(R.id.tv_home_postion, false, true);
            }

        } else {
            helper.setVisible(R.id.tv_home_postion, false, true);
        }

        // The listener is rebound on every bind and captures the bean being bound, so a recycled
        // view reports its current message rather than an older one. Taps that
        // FastClickUtil.isFastClick reports as fast are ignored.
        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, homeMsgBean);
                    }
                }
            }
        });
    }

    /**
     * Top rows reach this binder only when msgtype is non-empty, so getMsgtype() is not null here.
     * The content text is used as the headline of the top layout.
     */
    private void setHomeMsgTop(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        // 下划线代码
        String text = homeMsgBean.getContent();
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        helper.setText(R.id.tv_msg_content, text);
        TextView tv_top = (TextView) helper.getView(R.id.tv_msg_content);
        // setFlags replaces the paint's whole flag set and clears anti-aliasing along with
        // everything else, so the next line turns anti-aliasing back on.
        tv_top.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_top.getPaint().setAntiAlias(true);//抗锯齿

        // Only these two msgtype codes get the highlighted style: orange colour, 1.2 horizontal
        // scale, the video strip shown and the top label hidden. Both branches set size, colour,
        // scale and both visibilities, because a recycled top row would otherwise keep the last
        // row's styling.
        if (homeMsgBean.getMsgtype().equals("elhttldhsp") || homeMsgBean.getMsgtype().equals("mzltldhsp")) {
            tv_top.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_top.setTextColor(mContext.getResources().getColor(R.color.color_ff9000));
            tv_top.setTextScaleX(1.2f);
            // 设置图片置顶显示
            helper.setVisible(R.id.ll_railway_video, true);
            helper.setVisible(R.id.tv_top_show, false);
        } else {
            tv_top.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_top.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tv_top.setTextScaleX(1.0f);
            // 不设置图片置顶显示
            helper.setVisible(R.id.ll_railway_video, false);
            helper.setVisible(R.id.tv_top_show, true);
        }

        // Top rows report taps through onItemTopClick instead of onItemClick, so the receiver can
        // tell the two kinds apart.
        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemTopClick(v, homeMsgBean);
                    }
                }
            }
        });
    }

    private void setHomeMsgNone(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        setCommonHeaderFooter(helper, homeMsgBean, position);
    }

    //设置图片宽度高度
    private void setHomeMsgOne(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        // The media cell is one third of the screen width minus a 42dp margin, at a 16:9 ratio.
        // For example, on a 1080px screen where dip2px(42) returns 126, the width is (1080-126)/3
        // = 318 and the height is 318*9/16 = 178 by integer division.
        int itemWidth = (MyUtils.getScreenWith() - DisplayUtil.dip2px(42)) / 3;
        int itemHeigh = itemWidth * 9 / 16;

        LinearLayout llOnePicVideo = (LinearLayout) helper.getView(R.id.ll_one_pic_video);
        ViewGroup.LayoutParams layoutParams = llOnePicVideo.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeigh;
        llOnePicVideo.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, homeMsgBean, position);
        // This binder is only reached with one or two media entries. A single entry uses the plain
        // slot binder, and two entries switch to the variant that can overlay a "more" label.
        if (homeMsgBean.getPicVideoBeanList().size() == 1) {
            setOneItemData(helper, homeMsgBean, position);
        } else {
            setOneItemDataTwo(helper, homeMsgBean, position);
        }
    }

    private void setHomeMsgThree(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        int screenWidth = MyUtils.getScreenWith();

        LinearLayout llPicVideo = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams params = llPicVideo.getLayoutParams();
        // This uses the same margin as the one-picture layout, but the strip height is 2/9 of the
        // remaining width. For example, (1080-126)*2/9 = 212 on the screen from the example above.
        params.height = (screenWidth - DisplayUtil.dip2px(42)) * 2 / 9;
        llPicVideo.setLayoutParams(params);

        setCommonHeaderFooter(helper, homeMsgBean, position);
        setOneItemData(helper, homeMsgBean, position);
        setTwoItemData(helper, homeMsgBean, position);
        setThreeItemData(helper, homeMsgBean, position);
    }

    /**
     * Shows only the first of the two entries. A video gets its thumbnail and play overlay, and
     * the more label is hidden. A picture loads the full file path and shows the label with "1+"
     * and the view-all text, pointing to the second entry.
     */
    private void setOneItemDataTwo(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {//为视频
            helper.setVisible(R.id.view_show1, true);
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setVisible(R.id.tv_home_pic_more, false);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show1, false);
            helper.setVisible(R.id.im_home_video_play1, false);

            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
            helper.setText(R.id.tv_home_pic_more, "　 " + (1) + "+\n" + "查看全部");
        }
    }

    /**
     * Serves both the single-entry row and the first slot of the three-slot row. A video loads
     * thumbsname and a picture loads filepath. It always hides the more label, and
     * setThreeItemData can show the label again afterwards because it runs later in the same bind.
     */
    private void setOneItemData(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {//为视频
            helper.setVisible(R.id.view_show1, true);
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show1, false);
            helper.setVisible(R.id.im_home_video_play1, false);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        }

        helper.setVisible(R.id.tv_home_pic_more, false);
    }

    /**
     * Reads index 1, so it is called only from the three-slot binder, where the list holds at
     * least three entries.
     */
    private void setTwoItemData(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        if (homeMsgBean.getPicVideoBeanList().get(1).getFiletype() == 1) {// 为视频
            helper.setVisible(R.id.im_home_video_play2, true);
            helper.setVisible(R.id.view_show2, true);
            helper.setImageRoundConnersUrl(R.id.im_home_two, homeMsgBean.getPicVideoBeanList().get(1).getThumbsname());
        } else {
            helper.setVisible(R.id.im_home_video_play2, false);
            helper.setVisible(R.id.view_show2, false);
            helper.setImageRoundConnersUrl(R.id.im_home_two, homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        }
    }

    /**
     * Reads index 2. Like the second slot, a video shows the play icon and mask and loads the
     * thumbnail; a picture hides them and loads the file path.
     */
    private void setThreeItemData(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        if (homeMsgBean.getPicVideoBeanList().get(2).getFiletype() == 1) {// 为视频
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.im_home_video_play3, true);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show3, false);
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        }


        int size = homeMsgBean.getPicVideoBeanList().size();
        // With exactly three entries nothing is hidden behind the third slot. With more, the third
        // slot turns into a counter of the extra entries: its mask is forced on and its play icon
        // off, overriding the branch above. For example, seven entries show "4+". The order
        // matters, because these calls must come after the media branch.
        if (size == 3) {
            helper.setVisible(R.id.tv_home_pic_more, false);
        } else {
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setVisible(R.id.view_show3, true);

            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setText(R.id.tv_home_pic_more, "　 " + (size - 3) + "+\n" + "查看全部");
        }
    }


    /**
     * Replaces the listener for every row. Click handlers read the field when the tap happens, so
     * rows that are already bound also use the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * The caller implements this to receive the tapped row's bean. In this adapter, top rows call
     * onItemTopClick and every other row type calls onItemClick on the shared root view.
     */
    public interface OnItemClickListener {
        /**
         * 某个条目的点击事件
         **/
        void onItemClick(View view, HomeMsgBean homeMsgBean);

        /**
         * 点击置顶条目
         */
        void onItemTopClick(View view, HomeMsgBean homeMsgBean);

        /**
         * 点击关注
         */
        void onFocusClick(View view, HomeMsgBean homeMsgBean);

        /**
         * 点击讨论
         */
        void onDiscussClick(View view, HomeMsgBean homeMsgBean);

        /**
         * 点击图片或视频
         */
        void onPicOrVideoClick(View view, HomeMsgBean homeMsgBean, int position);
    }

}
