/*
 * Binds a list of HomeMsgBean records into RecyclerView rows, using one of five layouts per
 * record: a plain text post, a post with one or two media tiles, a post with three tiles, a
 * highlighted top row, or a horizontal carousel of cards. The type chooser passed to the
 * superclass in the constructor assigns each record a view type and layout. convert then sends
 * each bound row to the matching filler, which sets its views and attaches click handlers. Three
 * optional listener fields, set through the public setters, receive all taps, and a tap does
 * nothing while its listener is null. The status given at construction decides which set of action
 * buttons post rows show.
 */
package com.garvavan.woodpersons.ui.user.adapter;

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

/**
 * Multi-layout adapter: the superclass asks the MultiItemTypeSupport below for view types and
 * layouts, then calls convert for each row it binds.
 */
public class UserMsgAdapter extends MultiItemRecycleViewAdapter<HomeMsgBean> {

    /**
     * Receives taps on the six action buttons wired in setEidtorListener; while it is null those
     * taps have no effect.
     */
    private OnItemOperateListener onItemOperateListener;

    /**
     * Receives taps on a whole post row (onItemClick) and on a top row (onItemTopClick).
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Receives taps on the carousel header and its cards, with a separate callback for each card
     * type.
     */
    private OnItemSwiperClickListener onItemSwiperClickListener;

    /**
     * View type codes returned by getItemViewType and compared in getLayoutId and convert. They
     * are static because the anonymous type chooser is created inside the super(...) call, where
     * instance fields cannot be referenced yet. The values must stay distinct, because convert
     * tells rows apart only by this number.
     */
    private static int ITEN_TYPE_NONE = 1;
    private static int ITEN_TYPE_ONE = 2;
    private static int ITEN_TYPE_MORE = 4;
    private static int ITEN_TYPE_TOP = 5;
    private static int ITEN_TYPE_SWIP = 6;

    /**
     * Action-button mode: 0 shows lower, edit and refresh; any other value shows delete, edit and
     * raise. It is set once in the constructor and read on every bind.
     */
    private int status = 0;

    public UserMsgAdapter(Context context, int statusData) {
        super(context, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int viewType) {
                // Maps a view type to its layout; an unknown code falls back to the plain-post
                // layout.
                if (viewType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none_edit;
                } else if (viewType == ITEN_TYPE_SWIP) {
                    return R.layout.item_msg_swip;
                } else if (viewType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (viewType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one_edit;
                } else if (viewType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three_edit;
                }

                return R.layout.item_msg_none_edit;
            }

            @Override
            public int getItemViewType(int position, HomeMsgBean msg) {

                // A null record is typed as a plain post.
                if (msg == null) {
                    return ITEN_TYPE_NONE;
                }

                // A non-empty msgtype marks a special row. Exactly "swiperdata" gives the
                // carousel, and any other value gives the top row; the media count is not checked
                // in this case.
                if (!TextUtils.isEmpty(msg.getMsgtype())) {
                    if (msg.getMsgtype().equals("swiperdata")) {
                        return ITEN_TYPE_SWIP;
                    } else {
                        return ITEN_TYPE_TOP;
                    }
                } else {

                    // Posts without a msgtype are typed by media count: 1 or 2 entries give the
                    // single-tile layout, and 3 or more give the three-tile layout. For example, 5
                    // entries give ITEN_TYPE_MORE, while a null or empty list falls through to the
                    // plain layout.
                    if (msg.getPicVideoBeanList() != null && msg.getPicVideoBeanList().size() > 0) {
                        int size = msg.getPicVideoBeanList().size();
                        if (size == 1) {
                            return ITEN_TYPE_ONE;
                        } else if (size == 2) {
                            return ITEN_TYPE_ONE;
                        } else if (size >= 3) {
                            return ITEN_TYPE_MORE;
                        }
                    }
                }

                return ITEN_TYPE_NONE;

            }
        });
        // Kept for setEidtorListener, which reads it on every bind.
        status = statusData;
    }

    @Override
    public void convert(ViewHolderHelper helper, HomeMsgBean msg) {
        // The view type stored on the holder picks the filler, so each filler can rely on the
        // layout (and the media count) that the chooser matched to this record.
        int itemViewType = helper.getItemViewType();

        if (itemViewType == ITEN_TYPE_NONE) {
            setHomeMsgNone(helper, msg, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_TOP) {
            setHomeMsgTop(helper, msg, getPosition(helper));

        } else if (itemViewType == ITEN_TYPE_ONE) {
            setHomeMsgOne(helper, msg, getPosition(helper));

        } else if (itemViewType == ITEN_TYPE_MORE) {
            setHomeMsgThree(helper, msg, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_SWIP) {
            setHomeMsgSwiper(helper, msg, getPosition(helper));
        }
    }

    /**
     * Fills the carousel row: a clickable header, shown only when getMaintile is non-empty, and a
     * nested horizontal RecyclerView of cards built from getPictxtmsgBeanList. A new inner adapter
     * and layout manager are created on every bind of this row.
     */
    private void setHomeMsgSwiper(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {

        Log.e("dssdfsd", "setHomeMsgSwiper: fgdf " + homeMsgBean.getPortid());
        // An empty title hides only the header; the card list below is still sized and filled.
        if (TextUtils.isEmpty(homeMsgBean.getMaintile())) {
            helper.setVisible(R.id.rl_home_swiper, false);
        } else {
            helper.setVisible(R.id.rl_home_swiper, true);
            helper.setTextBold(R.id.tv_home_top_title, homeMsgBean.getMaintile());
            // A header tap is dispatched on the row record's own type. POSITIONLIST, TRAINLIST and
            // STORELIST reach their callbacks with getPortid, and any other type does nothing. The
            // store callback receives 0 as its second argument.
            helper.setOnClickListener(R.id.rl_home_swiper, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String type = homeMsgBean.getType();

                    if (type.equals("POSITIONLIST")) {
                        // The tap is dropped when FastClickUtil.isFastClick() returns true, so
                        // rapid repeat taps do not fire the callback again.
                        if (!FastClickUtil.isFastClick()) {

                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperPosShowClick(homeMsgBean.getPortid());
                            }

                        }
                    } else if (type.equals("TRAINLIST")) {
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperTrainShowClick(homeMsgBean.getPortid());
                            }
                        }
                    } else if (type.equals("STORELIST")) {
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperStoreShowClick(homeMsgBean.getPortid(), 0);
                            }
                        }
                    }

                }
            });
        }


        RecyclerView view = helper.getView(R.id.irc_home_swiper);

        // Each card is 88% of (screen width minus 20dp), with a 16:9 height, and the list is 5dp
        // taller than a card. For example, on a 1080px screen where 20dp is 60px and 5dp is 15px:
        // width (1080 − 60) × 0.88 = 897 after truncation, height 897 × 9 / 16 = 504, and list
        // height 519. Both values are final so the anonymous card adapter below can capture them.
        final int widesize = (int) ((MyUtils.getScreenWith() - DensityUtils.dip2px(mContext, 20)) * 0.88);

        final int height = widesize * 9 / 16;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The nested list is sized before the adapter is set, so its height matches one card plus
        // the margin.
        layoutParams.height = height + DensityUtils.dip2px(mContext, 5);
        view.setLayoutParams(layoutParams);
        // Card adapter over the row's picture-text list; each card is sized and filled by its own
        // type.
        CommonRecycleViewAdapter<MsgHomeBean.SlideDataBean.PictxtmsgBean> swiperAdapter = new CommonRecycleViewAdapter<MsgHomeBean.SlideDataBean.PictxtmsgBean>(mContext, R.layout.item_msg_swiper_item, homeMsgBean.getPictxtmsgBeanList()) {
            @Override
            public void convert(ViewHolderHelper helper, MsgHomeBean.SlideDataBean.PictxtmsgBean homeSwipData) {

                Log.e("dssdfsd", "convert: " + homeSwipData.getThumbnailpic());

                // Every card root gets the same fixed size so the cards line up whatever their
                // image size.
                LinearLayout view = helper.getView(R.id.item_root);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = widesize;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);

                // The card type selects content and tap target. The list types (POSITIONLIST,
                // TRAINLIST, PORTLIST, STORELIST) clear both titles, hide the play icon and show a
                // bundled drawable. The video types show bold titles, the play icon and the remote
                // thumbnail. Each branch sets every title, icon, image and listener itself,
                // because card views are recycled between types.
                String type = homeSwipData.getType();
                int portid = homeSwipData.getPortid();
                if (type.equals("POSITIONLIST")) {

                    // The titles are cleared explicitly because a recycled card may still hold a
                    // video card's text.
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_pos);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {

                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperPosShowClick(homeSwipData.getPortid());
                                }

                            }
                        }
                    });

                } else if (type.equals("TRAINLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_lie);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {

                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperTrainShowClick(homeSwipData.getPortid());
                                }

                            }
                        }
                    });

                } else if (type.equals("PORTLIST")) {

                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_city);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {

                                if (onItemSwiperClickListener != null) {
                                    // PORTLIST cards use a callback that takes no id.
                                    onItemSwiperClickListener.onSwiperCityShowClick();
                                }

                            }
                        }
                    });

                } else if (type.equals("STORELIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_store);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // As with the header, the store callback receives 0 as its
                                    // second argument.
                                    onItemSwiperClickListener.onSwiperStoreShowClick(homeSwipData.getPortid(), 0);
                                }
                            }
                        }
                    });
                } else if (type.equals("TRAINVIDEO")) {
                    // Video cards show main and sub titles in bold and load the thumbnail from a
                    // URL instead of a bundled drawable.
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // Train video taps pass the port id together with the train
                                    // and train-date strings.
                                    onItemSwiperClickListener.onSwiperTrainVideoShowClick(homeSwipData.getPortid(), homeSwipData.getTrain(), homeSwipData.getTraindate());
                                }
                            }
                        }
                    });
                } else if (type.equals("POSITIONVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // Position video taps pass the port id and the spot position
                                    // id.
                                    onItemSwiperClickListener.onSwiperPosVideoShowClick(homeSwipData.getPortid(), homeSwipData.getSpotpositionid());
                                }
                            }
                        }
                    });

                } else if (type.equals("STOREVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // Store video taps pass the port id and the store position id.
                                    onItemSwiperClickListener.onSwiperStoreVideoShowClick(homeSwipData.getPortid(), homeSwipData.getStorePositionId());
                                }
                            }
                        }
                    });

                }


            }
        };
        // Cards scroll horizontally. Nested scrolling is turned off, so this inner list does not
        // join nested scrolling with its parent list.
        view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        view.setNestedScrollingEnabled(false);
        view.setAdapter(swiperAdapter);
    }

    /**
     * Fills the text fields that the plain, one-tile and three-tile layouts share, makes a tap on
     * the whole row report onItemClick, then wires the action buttons. Each of those fillers calls
     * this before it sets its media tiles.
     */
    private void setCommonHeaderFooter(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {

        helper.setText(R.id.tv_home_content, homeMsgBean.getContent());
        helper.setText(R.id.tv_home_porname, homeMsgBean.getPortname());
        helper.setText(R.id.tv_home_publishtime, homeMsgBean.getPublishtime());

        // The position label is shown or hidden on every bind, because a recycled row may still
        // carry the previous record's state.
        if (TextUtils.isEmpty(homeMsgBean.getPosition())) {
            helper.setVisible(R.id.tv_home_postion, false, true);
        } else {
            helper.setVisible(R.id.tv_home_postion, true, true);
            helper.setText(R.id.tv_home_postion, homeMsgBean.getPosition());
        }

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

        setEidtorListener(helper, homeMsgBean, position);
    }

    /**
     * Shows one of two button sets chosen by status, then attaches a handler to all six buttons
     * whatever their visibility. Each handler forwards the tapped view and the record to
     * onItemOperateListener. The market button is hidden in both modes.
     */
    private void setEidtorListener(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        if (status == 0) {
            helper.setVisible(R.id.tv_home_delete, false);
            helper.setVisible(R.id.tv_home_updown, true);
            helper.setVisible(R.id.tv_home_edit, true);
            helper.setVisible(R.id.tv_home_refresh, true);
            helper.setVisible(R.id.tv_home_market, false);
            helper.setVisible(R.id.tv_home_upup, false);
        } else {
            helper.setVisible(R.id.tv_home_delete, true);
            helper.setVisible(R.id.tv_home_updown, false);
            helper.setVisible(R.id.tv_home_edit, true);
            helper.setVisible(R.id.tv_home_refresh, false);
            helper.setVisible(R.id.tv_home_market, false);
            helper.setVisible(R.id.tv_home_upup, true);
        }

        // Edit is visible in both modes and reports onEditClick.
        helper.setOnClickListener(R.id.tv_home_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {

                    if (onItemOperateListener != null) {
                        onItemOperateListener.onEditClick(v, homeMsgBean);
                    }

                }
            }
        });

        // The refresh button reports onToTopClick; it is visible only when status is 0.
        helper.setOnClickListener(R.id.tv_home_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {

                    if (onItemOperateListener != null) {
                        onItemOperateListener.onToTopClick(v, homeMsgBean);
                    }

                }

            }
        });

        // The lower button reports onDownGoodsClick (status 0 only), and the raise button below
        // reports onUpGoodsClick (any other status).
        helper.setOnClickListener(R.id.tv_home_updown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {

                    if (onItemOperateListener != null) {
                        onItemOperateListener.onDownGoodsClick(v, homeMsgBean);
                    }

                }
            }
        });

        helper.setOnClickListener(R.id.tv_home_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {

                    if (onItemOperateListener != null) {
                        onItemOperateListener.onDeleteClick(v, homeMsgBean);
                    }

                }

            }
        });

        helper.setOnClickListener(R.id.tv_home_market, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {

                    if (onItemOperateListener != null) {
                        onItemOperateListener.onToMarketClick(v, homeMsgBean);
                    }

                }

            }
        });

        helper.setOnClickListener(R.id.tv_home_upup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {

                    if (onItemOperateListener != null) {
                        onItemOperateListener.onUpGoodsClick(v, homeMsgBean);
                    }

                }
            }
        });

    }

    /**
     * Shows the content text and styles it by msgtype. Two listed msgtype values get color_ff9000
     * text, a horizontal scale of 1.2 and the ll_railway_video block; any other value gets
     * text_color, a scale of 1.0 and the tv_top_show label. Both branches set size, color, scale
     * and both visibilities, so a recycled top row never keeps the other style. A tap reports
     * onItemTopClick.
     */
    private void setHomeMsgTop(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        helper.setText(R.id.tv_msg_content, homeMsgBean.getContent());

        TextView tvContent = helper.getView(R.id.tv_msg_content);

        // getMsgtype is non-empty here, because the chooser returns the top type only when msgtype
        // is non-empty.
        if (homeMsgBean.getMsgtype().equals("elhttldhsp") || homeMsgBean.getMsgtype().equals("mzltldhsp")) {

            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color_ff9000));
            tvContent.setTextScaleX(1.2f);

            helper.setVisible(R.id.ll_railway_video, true);
            helper.setVisible(R.id.tv_top_show, false);

        } else {

            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvContent.setTextScaleX(1.0f);

            helper.setVisible(R.id.ll_railway_video, false);
            helper.setVisible(R.id.tv_top_show, true);

        }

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

    /**
     * Plain posts need only the shared text, label, row tap and buttons.
     */
    private void setHomeMsgNone(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        setCommonHeaderFooter(helper, homeMsgBean, position);
    }

    /**
     * Sizes the tile to one third of (screen width minus 42dp), with a 16:9 height. For example,
     * at 1080px where 42dp is 126px: (1080 − 126) / 3 = 318 wide and 318 × 9 / 16 = 178 high. One
     * entry is drawn by setOneItemData. Two entries go to setOneItemDataTwo, which shows the first
     * entry with a "1+" badge.
     */
    private void setHomeMsgOne(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        int itemWidth = (MyUtils.getScreenWith() - DisplayUtil.dip2px(42)) / 3;
        int itemHeight = itemWidth * 9 / 16;
        LinearLayout view = helper.getView(R.id.ll_one_pic_video);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, homeMsgBean, position);

        // The list holds 1 or 2 entries here, because the chooser assigned the single-tile type.
        if (homeMsgBean.getPicVideoBeanList().size() == 1) {
            setOneItemData(helper, homeMsgBean, position);
        } else {
            setOneItemDataTwo(helper, homeMsgBean, position);
        }

    }

    /**
     * Sets the strip height to (screen width − 42dp) × 2 / 9, which is two thirds of one tile's
     * width. For example, 1080 and 126 give 954 × 2 / 9 = 212. The three tiles are then filled in
     * order; the list holds at least three entries, because the three-tile type needs them.
     */
    private void setHomeMsgThree(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {
        int screenWith = MyUtils.getScreenWith();

        LinearLayout view = helper.getView(R.id.ll_pic_video);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ((screenWith - DisplayUtil.dip2px(42)) * 2 / 9);
        view.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, homeMsgBean, position);

        setOneItemData(helper, homeMsgBean, position);

        setTwoItemData(helper, homeMsgBean, position);

        setThreeItemData(helper, homeMsgBean, position);
    }

    /**
     * Used only for two-entry posts. It shows the first entry with overlay view_show1 on and the
     * play icon off whatever the filetype, plus a fixed "1+" badge counting the second entry.
     * Filetype 1 loads getThumbsname; any other value loads getFilepath.
     */
    private void setOneItemDataTwo(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {

        helper.setVisible(R.id.view_show1, true);
        helper.setVisible(R.id.im_home_video_play1, false);
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        }

        helper.setVisible(R.id.tv_home_pic_more, true);

        helper.setText(R.id.tv_home_pic_more, "　 " + 1 + "+" + "\n" + "查看全部");

    }

    /**
     * Filetype 1 is drawn with the overlay and play icon and loaded from getThumbsname; any other
     * filetype hides both and loads getFilepath. It always hides the badge, so in setHomeMsgThree
     * it must run before setThreeItemData, which may show the badge again.
     */
    private void setOneItemData(ViewHolderHelper helper, HomeMsgBean homeMsgBean, final int position) {

        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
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
     * Same filetype rule for the second entry, into the second tile; it needs at least two
     * entries.
     */
    private void setTwoItemData(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position) {

        if (homeMsgBean.getPicVideoBeanList().get(1).getFiletype() == 1) {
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
     * Same filetype rule for the third entry. Then exactly three entries hide the badge, while
     * more entries turn the third tile into a badge with the overlay on, the play icon off and the
     * extra count, e.g. 7 entries show "4+".
     */
    private void setThreeItemData(ViewHolderHelper helper, HomeMsgBean homeMsgBean, final int position) {

        if (homeMsgBean.getPicVideoBeanList().get(2).getFiletype() == 1) {
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.im_home_video_play3, true);

            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show3, false);
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        }

        int size = homeMsgBean.getPicVideoBeanList().size();

        if (size == 3) {
            helper.setVisible(R.id.tv_home_pic_more, false);
        } else {
            // more than three items: the third tile becomes a "show all" overlay
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setVisible(R.id.view_show3, true);

            helper.setVisible(R.id.tv_home_pic_more, true);

            helper.setText(R.id.tv_home_pic_more, "　 " + (size - 3) + "+" + "\n" + "查看全部");

        }

    }

    /**
     * Each setter replaces its listener; passing null turns those callbacks off, since every
     * handler checks for null before calling.
     */
    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnSwiperClickListener(OnItemSwiperClickListener itemSwiperClickListener) {
        this.onItemSwiperClickListener = itemSwiperClickListener;
    }

    /**
     * One method per action button in setEidtorListener; each receives the tapped view and the
     * row's record.
     */
    public interface OnItemOperateListener {
        void onEditClick(View editView, HomeMsgBean homeMsgBean);

        void onToTopClick(View topView, HomeMsgBean homeMsgBean);

        void onDeleteClick(View deleteView, HomeMsgBean homeMsgBean);

        void onDownGoodsClick(View deleteView, HomeMsgBean homeMsgBean);

        void onUpGoodsClick(View deleteView, HomeMsgBean homeMsgBean);

        void onToMarketClick(View deleteView, HomeMsgBean homeMsgBean);

    }

    /**
     * onItemClick comes from post rows and onItemTopClick from top rows.
     */
    public interface OnItemClickListener {

        void onItemClick(View itemView, HomeMsgBean homeMsgBean);

        void onItemTopClick(View itemTopView, HomeMsgBean homeMsgBean);

        void onPicOrVideoClick(View picView, HomeMsgBean homeMsgBean, int position);

        void onDiscussClick(View itemView, HomeMsgBean homeMsgBean);

        void onFocusClick(View itemView, HomeMsgBean homeMsgBean);
    }


    /**
     * Carousel callbacks. portId is getPortid of the header record or the tapped card, and the
     * store callback's type is 0 at both of its call sites.
     */
    public interface OnItemSwiperClickListener {

        void onSwiperPosShowClick(int portId);

        void onSwiperTrainShowClick(int portId);

        void onSwiperStoreShowClick(int portId, int type);

        void onSwiperCityShowClick();

        void onSwiperPosVideoShowClick(int portId, int spotPositionId);

        void onSwiperTrainVideoShowClick(int portId, String train, String trainDate);

        void onSwiperStoreVideoShowClick(int portId, int storePositionId);

    }
}
