/*
 * Binds a vertical home message feed, choosing an item layout for each HomeMsgBean and filling it
 * in. Each constructor gives the base adapter a MultiItemTypeSupport that maps a bean to a type
 * code (plain text, top notice, swiper strip, one or two media items, or three or more) and maps
 * that code to a layout. convert then reads the holder's type code and calls the setter for that
 * layout. Swiper rows build their own horizontal RecyclerView with a nested adapter. Clicks go out
 * through two listener fields that the caller sets; both are checked for null only when a click
 * happens, so they may be set after binding.
 */
package com.garvavan.woodpersons.ui.subscribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavan.aliyuncommon.utils.DensityUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class HomeMsgListAdapter extends MultiItemRecycleViewAdapter<HomeMsgBean> {
    /**
     * Type codes shared by the type mappers and convert. convert picks a setter only from the
     * number the holder carries, so any new code must be added to a mapper, to getLayoutId and to
     * convert together.
     */
    private static int ITEN_TYPE_NONE = 1;
    private static int ITEN_TYPE_ONE = 2;
    private static int ITEN_TYPE_MORE = 4;
    private static int ITEN_TYPE_TOP = 5;
    private static int ITEN_TYPE_SWIP = 6;
    /**
     * Receives feed-row clicks from setCommonHeaderFooter and setHomeMsgTop; it is read at click
     * time, so a null listener just drops the click.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Receives every header and card click from swiper rows; the same null rule applies.
     */
    private OnItemSwiperClickListener onItemSwiperClickListener;
    private static boolean isShow;
    /**
     * Set only by the three-argument constructor. When it equals 1, setCommonHeaderFooter shows
     * the product position label; the other constructors leave it at 0, so the label stays hidden.
     */
    private int sign = 0;
    /**
     * The type mapping never yields the swiper type here: any non-empty msgtype, "swiperdata"
     * included, becomes a top item, and this layout table has no swiper layout.
     */
    public HomeMsgListAdapter(Context context) {
        super(context, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                } else if (itemType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                } else if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                // Unknown codes fall back to the plain text layout.
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int postion, HomeMsgBean o) {
                // Order matters: msgtype is tested before media, so a bean with both a msgtype and
                // pictures renders as a top item. With no msgtype, 2 pictures give ITEN_TYPE_ONE,
                // 4 give ITEN_TYPE_MORE, and a null or empty list gives ITEN_TYPE_NONE.
                if (o == null) {
                    return ITEN_TYPE_NONE;
                } else if (!TextUtils.isEmpty(o.getMsgtype())) {
                    return ITEN_TYPE_TOP;
                } else if (o.getPicVideoBeanList() != null && o.getPicVideoBeanList().size() > 0) {
                    int size = o.getPicVideoBeanList().size();
                    if (size == 1) {
                        return ITEN_TYPE_ONE;
                    } else if (size == 2) {
                        return ITEN_TYPE_ONE;
                    } else if (size >= 3) {
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });

    }


    /**
     * This is the only constructor that recognises swiper rows: a msgtype equal to "swiperdata"
     * maps to ITEN_TYPE_SWIP and item_msg_swip, and any other non-empty msgtype is a top item.
     */
    public HomeMsgListAdapter(Context context, List<HomeMsgBean> datas) {
        super(context, datas, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                } else if (itemType == ITEN_TYPE_SWIP) {
                    return R.layout.item_msg_swip;
                } else if (itemType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                } else if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int postion, HomeMsgBean o) {
                if (o == null) {
                    return ITEN_TYPE_NONE;
                } else if (!TextUtils.isEmpty(o.getMsgtype())) {
                    if (o.getMsgtype().equals("swiperdata")) {
                        return ITEN_TYPE_SWIP;
                    } else {
                        return ITEN_TYPE_TOP;
                    }
                } else if (o.getPicVideoBeanList() != null && o.getPicVideoBeanList().size() > 0) {
                    int size = o.getPicVideoBeanList().size();
                    if (size == 1) {
                        return ITEN_TYPE_ONE;
                    } else if (size == 2) {
                        return ITEN_TYPE_ONE;
                    } else if (size >= 3) {
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });

    }

    /**
     * Uses the same mapping as the one-argument form, with the data list supplied up front. sign
     * can only be stored after super returns, and the anonymous mapper cannot read it.
     */
    public HomeMsgListAdapter(Context context, List<HomeMsgBean> datas, int sign) {
        super(context, datas, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                } else if (itemType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                } else if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int postion, HomeMsgBean o) {
                if (o == null) {
                    return ITEN_TYPE_NONE;
                } else if (!TextUtils.isEmpty(o.getMsgtype())) {
                    return ITEN_TYPE_TOP;
                } else if (o.getPicVideoBeanList() != null && o.getPicVideoBeanList().size() > 0) {
                    int size = o.getPicVideoBeanList().size();
                    if (size == 1) {
                        return ITEN_TYPE_ONE;
                    } else if (size == 2) {
                        return ITEN_TYPE_ONE;
                    } else if (size >= 3) {
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });
        this.sign = sign;

    }

    /**
     * Holds the same swiper-aware rules as the two-argument constructor's mapper, taking only the
     * bean: null gives none, "swiperdata" gives swiper, other non-empty msgtype gives top, 1 or 2
     * media give one, 3 or more give more.
     */
    private int getMsgItemType(HomeMsgBean homeMsgBean) {
        if (homeMsgBean == null) {
            return ITEN_TYPE_NONE;
        } else if (!TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
            if (homeMsgBean.getMsgtype().equals("swiperdata")) {
                return ITEN_TYPE_SWIP;
            } else {
                return ITEN_TYPE_TOP;
            }
        } else if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
            int size = homeMsgBean.getPicVideoBeanList().size();
            if (size == 1) {
                return ITEN_TYPE_ONE;
            } else if (size == 2) {
                return ITEN_TYPE_ONE;
            } else if (size >= 3) {
                return ITEN_TYPE_MORE;
            }
        }
        return ITEN_TYPE_NONE;

    }

    @Override
    public void convert(ViewHolderHelper helper, HomeMsgBean homeMsgBean) {
        // Dispatch uses the type the holder was created with rather than mapping the bean again,
        // so each setter always runs against the layout that was inflated and finds its view ids.
        int itemViewType = helper.getItemViewType();
        if (itemViewType == ITEN_TYPE_NONE) {
            setHomeMsgNone(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_TOP) {
            setHomeMsgTop(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_ONE) {
            setHomeMsgOne(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_MORE) {
            setHomeMsgThree(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_SWIP) {
            setHomeMsgSwiper(helper, homeMsgBean, getPosition(helper));
        }
    }

    /**
     * Fills a swiper row: an optional clickable header with the row title, then a horizontal strip
     * of fixed-size cards built from the bean's pictxtmsg list.
     */
    private void setHomeMsgSwiper(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        // An empty main title hides the whole header area; the card strip below is still built.
        if (TextUtils.isEmpty(homeMsgBean.getMaintile())) {
            helper.setVisible(R.id.rl_home_swiper, false);
        } else {
            helper.setVisible(R.id.rl_home_swiper, true);
            helper.setTextBold(R.id.tv_home_top_title, homeMsgBean.getMaintile());
            helper.setOnClickListener(R.id.rl_home_swiper, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header clicks route by the row bean's type. Only the three list types reach
                    // the listener, and for each one a click for which FastClickUtil.isFastClick()
                    // returns true is dropped first.
                    String type = homeMsgBean.getType();
                    if (type.equals("POSITIONLIST")) {
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        if (onItemSwiperClickListener != null) {
                            onItemSwiperClickListener.onSwiperPosShowClick(homeMsgBean.getPortid());
                        }
                    } else if (type.equals("TRAINLIST")) {
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        if (onItemSwiperClickListener != null) {
                            onItemSwiperClickListener.onSwiperTrainShowClick(homeMsgBean.getPortid());
                        }
                    } else if (type.equals("STORELIST")) {
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        if (onItemSwiperClickListener != null) {
                            onItemSwiperClickListener.onSwiperStoreShowClick(homeMsgBean.getPortid(), 0);
                        }
                    }
                }
            });
        }

        RecyclerView recycleView = helper.getView(R.id.irc_home_swiper);
        // Worked sizes: a 1080 px screen with dip2px(20) giving 60 leaves 1020; 88% of that is 897
        // after the int cast, and 897*9/16 gives 504 in integer division.
        int screenWith=MyUtils.getScreenWith()-DensityUtils.dip2px(mContext,20);
        // each card takes 88% of the usable width, with a 16:9 aspect ratio
        final int widesize= (int) (screenWith*0.88);
        final int height=widesize*9/16;
        ViewGroup.LayoutParams layoutParams = recycleView.getLayoutParams();
        // The strip is 5 dp taller than a card, so with the numbers above and 5 dp as 15 px it is
        // 519 px high.
        layoutParams.height=height+DensityUtils.dip2px(mContext,5);
        recycleView.setLayoutParams(layoutParams);
        // A new nested adapter is created on every bind. It captures widesize and height, which is
        // why they are final locals.
        CommonRecycleViewAdapter swiperAdapter = new CommonRecycleViewAdapter<MsgHomeBean.SlideDataBean.PictxtmsgBean>(mContext, R.layout.item_msg_swiper_item, homeMsgBean.getPictxtmsgBeanList()) {
            @Override
            public void convert(ViewHolderHelper helper, MsgHomeBean.SlideDataBean.PictxtmsgBean homeSwipData) {
                Log.e("dssdfsd", "convert: "+homeSwipData.getThumbnailpic());
                LinearLayout item_root=helper.getView(R.id.item_root);
                ViewGroup.LayoutParams layoutParams= item_root.getLayoutParams();
                // Every card is forced to the computed size, so cards match whatever the item
                // layout declares.
                layoutParams.width=widesize;
                layoutParams.height=height;
                item_root.setLayoutParams(layoutParams);
                String type = homeSwipData.getType();
                int portid = homeSwipData.getPortid();
                // Each list type clears both titles, hides the play icon and shows a fixed local
                // drawable. The titles are cleared because a recycled card may still show text
                // from a video card. A type outside the seven handled here leaves the card's views
                // and click listener as they were.
                if (type.equals("POSITIONLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_pos);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperPosShowClick(homeSwipData.getPortid());
                            }
                        }
                    });

                } else if (type.equals("TRAINLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_lie);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperTrainShowClick(homeSwipData.getPortid());
                            }
                        }
                    });
                } else if (type.equals("PORTLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_city);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                // The city card calls its listener with no id.
                                onItemSwiperClickListener.onSwiperCityShowClick();
                            }
                        }
                    });
                } else if (type.equals("STORELIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_store);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                // The store card passes a fixed 0 as the second argument, the same
                                // value as the header click.
                                onItemSwiperClickListener.onSwiperStoreShowClick(homeSwipData.getPortid(), 0);
                            }
                        }
                    });
                } else if (type.equals("TRAINVIDEO")) {
                    // Each video type shows its main and sub titles in bold, shows the play icon
                    // and loads the thumbnail from its URL. Each one then forwards its own extra
                    // ids to a separate listener method.
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperTrainVideoShowClick(homeSwipData.getPortid(), homeSwipData.getTrain(), homeSwipData.getTraindate());
                            }

                        }
                    });
                } else if (type.equals("POSITIONVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperPosVideoShowClick(homeSwipData.getPortid(), homeSwipData.getSpotpositionid());
                            }

                        }
                    });
                } else if (type.equals("STOREVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperStoreVideoShowClick(homeSwipData.getPortid(), homeSwipData.getStorePositionId());
                            }
                        }
                    });
                }
            }
        };
        // The strip scrolls horizontally. Nested scrolling is off, so the inner list does not take
        // part in nested scrolling with the outer vertical list.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setAdapter(swiperAdapter);

    }

    /**
     * Fills the content, port name and publish time shared by the plain and media layouts, sets
     * the position label and wires the row click to onItemClick.
     */
    private void setCommonHeaderFooter(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        helper.setText(R.id.tv_home_content, homeMsgBean.getContent());
        helper.setText(R.id.tv_home_porname, homeMsgBean.getPortname());
        helper.setText(R.id.tv_home_publishtime, homeMsgBean.getPublishtime());
        // The label appears only when sign is 1 and productposition is non-empty; for example "A3"
        // shows as "[A3]". Every path sets visibility, so a recycled holder never keeps the
        // previous row's label.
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

        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click for which FastClickUtil.isFastClick() returns true is dropped before it
                // reaches the listener.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, homeMsgBean);
                }
            }
        });

    }

    /**
     * Runs only for top items, whose msgtype is non-empty in every mapper, so the equals calls
     * below have a value to compare. Both branches set text size, colour, scale and both
     * visibility flags, so a recycled holder never keeps the other branch's style.
     */
    private void setHomeMsgTop(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        helper.setText(R.id.tv_msg_content, homeMsgBean.getContent());
        TextView contentTv = helper.getView(R.id.tv_msg_content);
        // These two msgtype codes get the highlighted style: accent colour, text stretched to 1.2
        // horizontally, and the ll_railway_video area shown in place of tv_top_show.
        if (homeMsgBean.getMsgtype().equals("elhttldhsp")
                || homeMsgBean.getMsgtype().equals("mzltldhsp")) {
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            contentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff9000));
            contentTv.setTextScaleX(1.2f);
            helper.setVisible(R.id.ll_railway_video, true);
            helper.setVisible(R.id.tv_top_show, false);
        } else {
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            contentTv.setTextColor(mContext.getResources().getColor(R.color.text_color));
            contentTv.setTextScaleX(1.0f);
            helper.setVisible(R.id.ll_railway_video, false);
            helper.setVisible(R.id.tv_top_show, true);
        }


        // Top items report clicks through onItemTopClick rather than onItemClick.
        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemTopClick(view, homeMsgBean);
                }
            }
        });
    }

    /**
     * Plain rows carry no media, so only the shared header and footer are filled.
     */
    private void setHomeMsgNone(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        setCommonHeaderFooter(helper, homeMsgBean, position);

    }

    /**
     * Sizes the single media tile as one third of the width left after removing dip2px(42), at
     * 16:9. If that margin is 126 px on a 1080 px screen, the tile is 954/3 = 318 wide and
     * 318*9/16 = 178 high.
     */
    private void setHomeMsgOne(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        int with = (MyUtils.getScreenWith() - DisplayUtil.dip2px(42)) / 3;
        int height = with * 9 / 16;

        LinearLayout ll_one_pic_video = helper.getView(R.id.ll_one_pic_video);

        ViewGroup.LayoutParams layoutParams1 = ll_one_pic_video.getLayoutParams();
        layoutParams1.width = with;
        layoutParams1.height = height;
        ll_one_pic_video.setLayoutParams(layoutParams1);
        setCommonHeaderFooter(helper, homeMsgBean, position);
        // This type covers one or two media items. Two items show only the first, with a count
        // overlay for the rest.
        if (homeMsgBean.getPicVideoBeanList().size() == 1) {
            setOneItemData(helper, homeMsgBean, position);
        } else {
            setOneItemDataTwo(helper, homeMsgBean, position);
        }

    }

    private void setHomeMsgThree(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        int screenWith = MyUtils.getScreenWith();
        LinearLayout llPicVideo = helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llPicVideo.getLayoutParams();
        // The three-tile strip is (width - margin)*2/9 high, which equals two thirds of one tile's
        // width: with the numbers above, 954*2/9 = 212.
        layoutParams.height = (screenWith - DisplayUtil.dip2px(42)) * 2 / 9;
        llPicVideo.setLayoutParams(layoutParams);

        // Slots are filled in order: setOneItemData hides the count overlay, then setThreeItemData
        // decides it, so the three-slot count is what shows.
        setCommonHeaderFooter(helper, homeMsgBean, position);
        setOneItemData(helper, homeMsgBean, position);
        setTwoItemData(helper, homeMsgBean, position);
        setThreeItemData(helper, homeMsgBean, position);

    }

    /**
     * Used when a row has exactly two items; it shows the first in the single slot.
     */
    private void setOneItemDataTwo(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        // Filetype 1 is shown with its thumbnail and the play icon; any other filetype loads its
        // file path.
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setVisible(R.id.tv_home_pic_more, false);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setVisible(R.id.im_home_video_play1, false);
            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
            // The overlay reads "1+" above a line with 查看全部, since one more item exists. When the
            // first item has filetype 1, the overlay is hidden instead and the play icon shows.
            helper.setText(R.id.tv_home_pic_more, "　 "+1 + "+\n查看全部");
        }

    }

    /**
     * Fills the first slot and always hides the count overlay. In the three-slot layout,
     * setThreeItemData runs later and may show it again.
     */
    private void setOneItemData(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setVisible(R.id.im_home_video_play1, false);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        }
        helper.setVisible(R.id.tv_home_pic_more, false);
    }

    private void setTwoItemData(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        // Uses the same filetype rule as slot one, with its own play icon.
        if (homeMsgBean.getPicVideoBeanList().get(1).getFiletype() == 1) {
            helper.setVisible(R.id.im_home_video_play2, true);
            helper.setImageRoundConnersUrl(R.id.im_home_two, homeMsgBean.getPicVideoBeanList().get(1).getThumbsname());
        } else {
            helper.setVisible(R.id.im_home_video_play2, false);
            helper.setImageRoundConnersUrl(R.id.im_home_two, homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        }
    }

    private void setThreeItemData(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        // Filetype 1 loads the thumbnail; any other filetype loads the file path.
        if (homeMsgBean.getPicVideoBeanList().get(2).getFiletype() == 1) {
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getThumbsname());
        } else {
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        }
        int size = homeMsgBean.getPicVideoBeanList().size();
        // The overlay counts items beyond the three shown: with 5 items it reads "2+", and with
        // exactly 3 it is hidden.
        if (size == 3) {
            helper.setVisible(R.id.tv_home_pic_more, false);
        } else {
            helper.setVisible(R.id.tv_home_pic_more, true);

            helper.setText(R.id.tv_home_pic_more, "　 "+(size - 3) + "+\n查看全部");
        }
    }

    /**
     * May be called before or after binding, since handlers read the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Row click callbacks. This adapter calls only onItemClick, for plain and media rows, and
     * onItemTopClick, for top rows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, HomeMsgBean homeMsgBean);

        void onFocusClick(View view, HomeMsgBean homeMsgBean);

        void onDiscussClick(View view, HomeMsgBean homeMsgBean);

        void onItemTopClick(View view, HomeMsgBean homeMsgBean);

        void onPicOrVideoClick(View view, HomeMsgBean homeMsgBean, int position);
    }

    /**
     * Every swiper header and card click in setHomeMsgSwiper goes through this listener.
     */
    public void setOnSwiperClickListener(OnItemSwiperClickListener itemSwiperClickListener) {
        this.onItemSwiperClickListener = itemSwiperClickListener;
    }

    /**
     * One method per card type. List types pass the row or card portid, except the city card,
     * which passes nothing. Video types add the train and date, the spot position id or the store
     * position id.
     */
    public interface OnItemSwiperClickListener {

        void onSwiperPosShowClick(int portid);

        void onSwiperTrainShowClick(int portid);

        void onSwiperCityShowClick();

        void onSwiperStoreShowClick(int portid, int type);

        void onSwiperTrainVideoShowClick(int portid, String train, String traingDate);

        void onSwiperPosVideoShowClick(int portid, int spotPositionid);

        void onSwiperStoreVideoShowClick(int portid, int storePositionId);
    }

}
