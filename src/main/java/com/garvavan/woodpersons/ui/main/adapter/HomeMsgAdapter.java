/*
 * Renders a mixed home feed of HomeMsgBean entries in a RecyclerView and picks one of six item
 * layouts for each entry. A MultiItemTypeSupport handed to the base class sorts each bean into a
 * type code and maps that code to a layout. convert later reads the same code back from the holder
 * and passes the bean to the matching set* binder. Top entries, a horizontal carousel of
 * PictxtmsgBean slides, and regular messages showing zero to three pictures or videos each have
 * their own binder, and all regular messages share one header/footer binder. Taps go to two
 * optional listeners that are read when the tap happens and are skipped while FastClickUtil
 * reports a fast click.
 */
package com.garvavan.woodpersons.ui.main.adapter;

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
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

/**
 * desc: 首页消息
 */
public class HomeMsgAdapter extends MultiItemRecycleViewAdapter<HomeMsgBean> {
    // 没有图片/视频
    private static int ITEN_TYPE_NONE = 1;
    // 1~2个图片/视频
    private static int ITEN_TYPE_ONE = 2;
    // 3个及以上图片或视频
    private static int ITEN_TYPE_MORE = 4;
    // 头部
    private static int ITEN_TYPE_TOP = 5;
    // 头部 轮播图
    private static int ITEN_TYPE_SWIP = 6;
    // 头部 木材信息
    private static int ITEN_TYPE_TOP_WOOD_INFO = 7;
    /**
     * Receives taps on top entries through onItemTopClick and on regular rows through onItemClick.
     * Every click handler reads this field at tap time, so a listener set after rows are bound
     * still takes effect, and a null field makes those taps do nothing.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Receives taps on carousel slides and on the carousel title row. Like mItemClickListener, it
     * is read inside each handler when the tap happens and may be null.
     */
    private OnItemSwiperClickListener onItemSwiperClickListener;
    /**
     * Only the two-argument constructor assigns it. The other constructors leave it at 0, so their
     * rows never show the production-position label in setCommonHeaderFooter.
     */
    private int sign = 0;//为 1 时显示产地

    /**
     * Uses the simple classification, where any non-empty msgtype makes a top entry. This instance
     * therefore never yields the carousel or wood-information types, and its getLayoutId has no
     * mapping for them.
     */
    public HomeMsgAdapter(Context context) {
        super(context, new MultiItemTypeSupport<HomeMsgBean>() {
            // Maps each type code to its layout. ITEN_TYPE_ONE serves both one and two media items
            // with the same layout, and ITEN_TYPE_MORE uses the three-cell layout.
            @Override
            public int getLayoutId(int i) {
                // 每种类型，对应一个布局
                if (i == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                } else if (i == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (i == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                } else if (i == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                // A code not matched above falls back to the plain text layout instead of failing.
                return R.layout.item_msg_none;
            }

            // The code returned here is what convert later reads through helper.getItemViewType(),
            // so every value produced here needs a branch there.
            @Override
            public int getItemViewType(int position, HomeMsgBean homeMsgBean) {
                if (homeMsgBean == null) {
                    return ITEN_TYPE_NONE;
                }
                // This check runs before the media count, so a bean with any msgtype becomes a top
                // entry even when it also carries pictures or videos.
                if (!TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
                    //不为空就是头部
                    return ITEN_TYPE_TOP;
                }

                // Example: a list of 1 or 2 items gives ITEN_TYPE_ONE, and a list of 5 gives
                // ITEN_TYPE_MORE. A null or empty list skips this block and ends as
                // ITEN_TYPE_NONE.
                if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
                    // 有图片/视频
                    int picsize = homeMsgBean.getPicVideoBeanList().size();
                    if (picsize == 1) {
                        // 一个图片或视频
                        return ITEN_TYPE_ONE;
                    } else if (picsize == 2) {
                        // 2个图片或视频
                        return ITEN_TYPE_ONE;
                    } else if (picsize >= 3) {
                        // 3个或3个以上图片或视频 显示三个
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });
    }

    /**
     * Classifies exactly as the one-argument constructor does. The only difference is that it
     * stores sign, which turns on the production-position label when the value is 1.
     */
    public HomeMsgAdapter(Context context, int sign) {
        super(context, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int i) {
                // 每种类型，对应一个布局
                if (i == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                } else if (i == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (i == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                } else if (i == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int position, HomeMsgBean homeMsgBean) {
                if (homeMsgBean == null) {
                    return ITEN_TYPE_NONE;
                }
                if (!TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
                    //不为空就是头部
                    return ITEN_TYPE_TOP;
                }

                if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
                    // 有图片/视频
                    int picsize = homeMsgBean.getPicVideoBeanList().size();
                    if (picsize == 1) {
                        // 一个图片或视频
                        return ITEN_TYPE_ONE;
                    } else if (picsize == 2) {
                        // 2个图片或视频
                        return ITEN_TYPE_ONE;
                    } else if (picsize >= 3) {
                        // 3个或3个以上图片或视频 显示三个
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });

        // Assigned after super returns. The type support never reads sign; only
        // setCommonHeaderFooter reads it, while rows are being bound.
        this.sign = sign;
    }

    /**
     * Takes the initial data and detects top entries with isTopMsg instead of msgtype. This lets
     * it split top entries into the carousel, the wood-information header and the generic header.
     * It is also the only constructor whose getLayoutId maps ITEN_TYPE_SWIP and
     * ITEN_TYPE_TOP_WOOD_INFO.
     */
    public HomeMsgAdapter(Context context, List<HomeMsgBean> data) {
        super(context, data, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int i) {
                // 每种类型，对应一个布局
                if (i == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none;
                } else if (i == ITEN_TYPE_SWIP) {
                    return R.layout.item_msg_swip;
                } else if (i == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (i == ITEN_TYPE_TOP_WOOD_INFO) {
                    return R.layout.item_msg_top_wood_info;
                } else if (i == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one;
                } else if (i == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three;
                }
                return R.layout.item_msg_none;
            }

            @Override
            public int getItemViewType(int position, HomeMsgBean homeMsgBean) {
                if (homeMsgBean == null) {
                    return ITEN_TYPE_NONE;
                }
                // Only top entries look at msgtype here: "swiperdata" selects the carousel and
                // "mucaizixun" selects the wood-information header. Because equals is called on
                // getMsgtype(), a top entry is expected to carry a msgtype. A non-top bean that
                // has a msgtype is classified by its media count, unlike in the other two
                // constructors.
                if (homeMsgBean.isTopMsg()) {
                    if (homeMsgBean.getMsgtype().equals("swiperdata")) {
                        return ITEN_TYPE_SWIP;
                    }
                    if (homeMsgBean.getMsgtype().equals("mucaizixun")) {
                        return ITEN_TYPE_TOP_WOOD_INFO;
                    }

                    //其他置顶消息就是头部
                    return ITEN_TYPE_TOP;
                }

                // The media-count rules match the other constructors: 1 or 2 items give
                // ITEN_TYPE_ONE, and 3 or more give ITEN_TYPE_MORE.
                if (homeMsgBean.getPicVideoBeanList() != null && homeMsgBean.getPicVideoBeanList().size() > 0) {
                    // 有图片/视频
                    int picsize = homeMsgBean.getPicVideoBeanList().size();
                    if (picsize == 1) {
                        // 一个图片或视频
                        return ITEN_TYPE_ONE;
                    } else if (picsize == 2) {
                        // 2个图片或视频
                        return ITEN_TYPE_ONE;
                    } else if (picsize >= 3) {
                        // 3个或3个以上图片或视频 显示三个
                        return ITEN_TYPE_MORE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });
    }

    /**
     * Dispatches on the code the type support chose for this holder, so each binder can rely on
     * its own layout's views being present. Each of the six codes the type support can return has
     * a branch here. getPosition(helper) is passed to every binder.
     */
    @Override
    public void convert(ViewHolderHelper helper, final HomeMsgBean homeMsgBean) {
        // 根据条目类型设置数据
        int itemViewType = helper.getItemViewType();
        if (itemViewType == ITEN_TYPE_NONE) {
            setHomeMsgNone(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_TOP) {
            setHomeMsgTop(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_TOP_WOOD_INFO) {
            setHomeMsgTopWoodInfo(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_ONE) {
            setHomeMsgOne(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_MORE) {
            setHomeMsgThree(helper, homeMsgBean, getPosition(helper));
        } else if (itemViewType == ITEN_TYPE_SWIP) {
            setHomeMsgSwiper(helper, homeMsgBean, getPosition(helper));
        }
    }

    /**
     * Carousel binder variant whose video slides report to the dedicated video callbacks.
     * TRAINVIDEO passes the train and its date, POSITIONVIDEO passes the spot position id, and
     * STOREVIDEO passes the store position id. The title row, the sizing and the list slides
     * behave the same as in setHomeMsgSwiper.
     */
    private void setHomeMsgSwiperCS(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        // An empty main title hides the title row and skips attaching its click handler.
        if (TextUtils.isEmpty(homeMsgBean.getMaintile())) {
            helper.setVisible(R.id.rl_home_swiper, false);
        } else {
            helper.setVisible(R.id.rl_home_swiper, true);
            helper.setTextBold(R.id.tv_home_top_title, homeMsgBean.getMaintile());

            //轮播标题点击
            helper.setOnClickListener(R.id.rl_home_swiper, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title row routes by the entry's own type. POSITIONLIST, TRAINLIST and
                    // STORELIST each open their list for the entry's portid, and any other type,
                    // PORTLIST included, makes the tap do nothing. Because getType() is compared
                    // with equals, the entry needs a type when it is tapped.
                    String strType = homeMsgBean.getType();
                    if (strType.equals("POSITIONLIST")) {
                        //点击产地之窗刷新
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperPosShowClick(homeMsgBean.getPortid());
                            }
                        }
                    } else if (strType.equals("TRAINLIST")) {
                        //点击别列车
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperTrainShowClick(homeMsgBean.getPortid());
                            }
                        }
                    } else if (strType.equals("STORELIST")) {
                        //点击别仓储
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperStoreShowClick(homeMsgBean.getPortid(), 0);
                            }
                        }
                    }

                }
            });
        }

        RecyclerView irecyclerViewswiper = (RecyclerView) helper.getView(R.id.irc_home_swiper);
        // Each slide is 88% of the screen width minus 20dp, at a 16:9 shape, and the carousel is
        // 5dp taller than one slide. Example: on a 1080px screen where 20dp is 60px, 1020 * 0.88 =
        // 897.6 truncates to 897, and 897 * 9 / 16 = 504 with integer division. Slides are then
        // 897x504, and if 5dp is 15px the carousel is 519px tall.
        int screenWith = MyUtils.getScreenWith() - DensityUtils.dip2px(mContext, 20);
        int weith = (int) (screenWith * 0.88);
        int height = weith * 9 / 16;
        ViewGroup.LayoutParams layoutParams = irecyclerViewswiper.getLayoutParams();
        layoutParams.height = height + DensityUtils.dip2px(mContext, 5);
        irecyclerViewswiper.setLayoutParams(layoutParams);

        // A new inner adapter is built over the bean's slide list on every bind of the carousel
        // row. It captures weith and height and applies them to each slide, so all slides share
        // the size computed above.
        CommonRecycleViewAdapter homeSwiperLieCadapter = new CommonRecycleViewAdapter<MsgHomeNewBean.SlideDataBean.PictxtmsgBean>(mContext, R.layout.item_msg_swiper_item, homeMsgBean.getPictxtmsgBeanNewList()) {

            @Override
            public void convert(ViewHolderHelper helper, final MsgHomeNewBean.SlideDataBean.PictxtmsgBean homeSwipData) {
                Log.e("dssdfsd", "convert: " + homeSwipData.getThumbnailpic());

                // The slide root is resized on every bind so that a recycled slide matches the
                // current carousel size.
                LinearLayout item_root = (LinearLayout) helper.getView(R.id.item_root);
                ViewGroup.LayoutParams params11 = item_root.getLayoutParams();
                params11.width = weith;
                params11.height = height;
                item_root.setLayoutParams(params11);

                // The slide type picks both the look and the tap target. The four list types clear
                // both titles, hide the play icon and show a bundled drawable. The three video
                // types show the titles, the play icon and a remote thumbnail. A type outside
                // these seven leaves the recycled slide's earlier texts, image and listener in
                // place.
                String strType = homeSwipData.getType();
                int id = homeSwipData.getPortid();
                if (strType.equals("POSITIONLIST")) {
                    // The titles are cleared explicitly because a recycled slide may still hold a
                    // video slide's titles.
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_pos);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击产地之窗刷新
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperPosShowClick(homeSwipData.getPortid());
                                }
                            }

                        }
                    });


                } else if (strType.equals("TRAINLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");

                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_lie);

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击别列车
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperTrainShowClick(homeSwipData.getPortid());
                                }
                            }
                        }
                    });
                } else if (strType.equals("PORTLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_city);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击口岸
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // PORTLIST is the only slide type whose callback takes no id.
                                    onItemSwiperClickListener.onSwiperCityShowClick();
                                }
                            }
                        }
                    });
                } else if (strType.equals("STORELIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_store);
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击仓储
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperStoreShowClick(homeSwipData.getPortid(), 0);
                                }
                            }
                        }
                    });
                } else if (strType.equals("TRAINVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    // Video slides load their thumbnail from a URL through setImageUrl, while list
                    // slides use fixed drawable resources.
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击别列车视频
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // A train video slide passes its train and train date along
                                    // with portid.
                                    onItemSwiperClickListener.onSwiperTrainVideoShowClick(homeSwipData.getPortid(),homeSwipData.getTrain(),homeSwipData.getTraindate());
                                }
                            }
                        }
                    });
                } else if (strType.equals("POSITIONVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //点击产地视频
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperPosVideoShowClick(homeSwipData.getPortid(),homeSwipData.getSpotpositionid());
                                }
                            }
                        }
                    });
                } else if (strType.equals("STOREVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击仓储视频
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperStoreVideoShowClick(homeSwipData.getPortid(),homeSwipData.getStorePositionId());
                                }
                            }
                        }
                    });
                }
            }
        };

        // A horizontal, non-reversed layout turns the slide list into a side-scrolling strip.
        // Nested scrolling is turned off so the inner list does not join nested scrolling with the
        // outer feed.
        irecyclerViewswiper.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        irecyclerViewswiper.setNestedScrollingEnabled(false);
        irecyclerViewswiper.setAdapter(homeSwiperLieCadapter);

    }

    /**
     * Binds the carousel row that convert uses for ITEN_TYPE_SWIP. The title row and sizing follow
     * the same rules as setHomeMsgSwiperCS. Only the video slides differ: they call the list
     * callbacks instead of the video callbacks.
     */
    private void setHomeMsgSwiper(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, int position) {
        if (TextUtils.isEmpty(homeMsgBean.getMaintile())) {
            helper.setVisible(R.id.rl_home_swiper, false);
        } else {
            helper.setVisible(R.id.rl_home_swiper, true);
            helper.setTextBold(R.id.tv_home_top_title, homeMsgBean.getMaintile());

            //轮播标题点击
            helper.setOnClickListener(R.id.rl_home_swiper, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strType = homeMsgBean.getType();
                    if (strType.equals("POSITIONLIST")) {
                        //点击产地之窗刷新
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperPosShowClick(homeMsgBean.getPortid());
                            }
                        }
                    } else if (strType.equals("TRAINLIST")) {
                        //点击别列车
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperTrainShowClick(homeMsgBean.getPortid());
                            }
                        }
                    } else if (strType.equals("STORELIST")) {
                        //点击别仓储
                        if (!FastClickUtil.isFastClick()) {
                            if (onItemSwiperClickListener != null) {
                                onItemSwiperClickListener.onSwiperStoreShowClick(homeMsgBean.getPortid(), 0);
                            }
                        }
                    }

                }
            });
        }

        RecyclerView irecyclerViewswiper = (RecyclerView) helper.getView(R.id.irc_home_swiper);
        // Same sizing arithmetic as setHomeMsgSwiperCS: 88% of the screen width minus 20dp, 16:9
        // slides, and a carousel 5dp taller than one slide.
        int screenWith = MyUtils.getScreenWith() - DensityUtils.dip2px(mContext, 20);
        int weith = (int) (screenWith * 0.88);
        int height = weith * 9 / 16;
        ViewGroup.LayoutParams layoutParams = irecyclerViewswiper.getLayoutParams();
        layoutParams.height = height + DensityUtils.dip2px(mContext, 5);
        irecyclerViewswiper.setLayoutParams(layoutParams);

        CommonRecycleViewAdapter homeSwiperLieCadapter = new CommonRecycleViewAdapter<MsgHomeNewBean.SlideDataBean.PictxtmsgBean>(mContext, R.layout.item_msg_swiper_item, homeMsgBean.getPictxtmsgBeanNewList()) {

            @Override
            public void convert(ViewHolderHelper helper, final MsgHomeNewBean.SlideDataBean.PictxtmsgBean homeSwipData) {
                Log.e("dssdfsd", "convert: " + homeSwipData.getThumbnailpic());

                LinearLayout item_root = (LinearLayout) helper.getView(R.id.item_root);
                ViewGroup.LayoutParams params11 = item_root.getLayoutParams();
                params11.width = weith;
                params11.height = height;
                item_root.setLayoutParams(params11);
                String strType = homeSwipData.getType();
                int id = homeSwipData.getPortid();
                if (strType.equals("POSITIONLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_pos);

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击产地之窗刷新
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperPosShowClick(homeSwipData.getPortid());
                                }
                            }
                        }
                    });
                } else if (strType.equals("TRAINLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_lie);

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击别列车
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperTrainShowClick(homeSwipData.getPortid());
                                }
                            }
                        }
                    });
                } else if (strType.equals("PORTLIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_city);

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击口岸
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperCityShowClick();
                                }
                            }
                        }
                    });
                } else if (strType.equals("STORELIST")) {
                    helper.setText(R.id.tv_home_swiper_title1, "");
                    helper.setText(R.id.tv_home_swiper_title2, "");
                    helper.setVisible(R.id.im_swiper_video_play, false);
                    helper.setImageResource(R.id.im_home_swiper_pic, R.drawable.ic_swiper_store);

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击仓储
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    onItemSwiperClickListener.onSwiperStoreShowClick(homeSwipData.getPortid(), 0);
                                }
                            }
                        }
                    });
                } else if (strType.equals("TRAINVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击别列车视频
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // A train video slide opens the train list for its portid; its
                                    // train and date are not passed on.
                                    onItemSwiperClickListener.onSwiperTrainShowClick(homeSwipData.getPortid());
                                }
                            }
                        }
                    });
                } else if (strType.equals("POSITIONVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());
                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击产地之窗刷新
                            if (onItemSwiperClickListener != null) {
                                // A position video slide opens the position list for its portid,
                                // the same target as a POSITIONLIST slide.
                                onItemSwiperClickListener.onSwiperPosShowClick(homeSwipData.getPortid());
                            }
                        }
                    });
                } else if (strType.equals("STOREVIDEO")) {
                    helper.setTextBold(R.id.tv_home_swiper_title1, homeSwipData.getMaintitle());
                    helper.setTextBold(R.id.tv_home_swiper_title2, homeSwipData.getSubtitle());
                    helper.setVisible(R.id.im_swiper_video_play, true);
                    helper.setImageUrl(R.id.im_home_swiper_pic, homeSwipData.getThumbnailpic());

                    item_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //仓储视频，打开仓储页
                            if (!FastClickUtil.isFastClick()) {
                                if (onItemSwiperClickListener != null) {
                                    // The second argument is 0, as for every store callback in
                                    // this adapter.
                                    onItemSwiperClickListener.onSwiperStoreShowClick(homeSwipData.getPortid(), 0);
                                }
                            }
                        }
                    });
                }
            }
        };

        irecyclerViewswiper.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        irecyclerViewswiper.setNestedScrollingEnabled(false);
        irecyclerViewswiper.setAdapter(homeSwiperLieCadapter);


    }


    /**
     * Shared by the plain, one-or-two-media and three-or-more-media rows. It fills the content,
     * port name and publish time, sets the optional position label, and attaches the row-wide tap
     * that reports onItemClick.
     */
    private void setCommonHeaderFooter(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {

        helper.setText(R.id.tv_home_content, homeMsgBean.getContent());
        // The port name is shown only for beans without a msgtype. Otherwise it is set to empty
        // text so that a recycled row does not keep an earlier bean's port name.
        if (TextUtils.isEmpty(homeMsgBean.getMsgtype())) {
            helper.setText(R.id.tv_home_porname, homeMsgBean.getPortname());
        } else {
            helper.setText(R.id.tv_home_porname, "");
        }
        helper.setText(R.id.tv_home_publishtime, homeMsgBean.getPublishtime());

        // Only sign 1 shows the production position, wrapped in brackets, and any other sign hides
        // it. With sign 1 and an empty position, it is hidden as well.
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

        // The tap handler is rebound on every bind so that it captures the current bean rather
        // than the one this recycled row showed before.
        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, homeMsgBean);
                    }
                }
            }
        });
    }

    /**
     * Binds the wood-information top entry. The content is shown at 18sp in the standard text
     * color, the top badge is always visible, and a root tap reports onItemTopClick instead of
     * onItemClick.
     */
    private void setHomeMsgTopWoodInfo(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {

        //置顶内容 tv_msg_content
        helper.setText(R.id.tv_msg_content, homeMsgBean.getContent());
        TextView tv_msg_content = (TextView) helper.getView(R.id.tv_msg_content);
        tv_msg_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_msg_content.setTextColor(mContext.getResources().getColor(R.color.text_color));
        // Marks the content view selected, the state a TextView needs for marquee scrolling if its
        // layout ellipsizes with marquee.
        tv_msg_content.setSelected(true);

        //显示置顶
        helper.setVisible(R.id.tv_top_show, true);

        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemTopClick(view, homeMsgBean);
                    }
                }
            }
        });

    }

    /**
     * Binds generic top entries. getMsgtype() is called directly, so this binder expects a bean
     * with a msgtype. That holds in the first two constructors, where only a non-empty msgtype
     * yields this type.
     */
    private void setHomeMsgTop(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        //置顶内容 tv_msg_content
        helper.setText(R.id.tv_msg_content, homeMsgBean.getContent());

        TextView tv_msg_content = (TextView) helper.getView(R.id.tv_msg_content);

        // Two msgtype values get the highlighted style: orange text stretched 1.2 times
        // horizontally, the railway-video block shown and the top badge hidden. The else branch
        // resets size, color, scale and both visibilities, because a recycled row may last have
        // shown the highlighted style.
        if (homeMsgBean.getMsgtype().equals("elhttldhsp") || homeMsgBean.getMsgtype().equals("mzltldhsp")) {
            tv_msg_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_msg_content.setTextColor(mContext.getResources().getColor(R.color.color_ff9000));

            tv_msg_content.setTextScaleX(1.2f);

            //显示视频，隐藏文字置顶
            helper.setVisible(R.id.ll_railway_video, true);
            helper.setVisible(R.id.tv_top_show, false);
        } else {
            tv_msg_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_msg_content.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tv_msg_content.setTextScaleX(1.0f);

            helper.setVisible(R.id.ll_railway_video, false);
            helper.setVisible(R.id.tv_top_show, true);
        }


        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemTopClick(view, homeMsgBean);
                    }
                }
            }
        });


    }

    /**
     * Plain rows carry no media, so only the shared header/footer is bound.
     */
    private void setHomeMsgNone(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        // 1、设置默认状态默认的头部和尾部
        setCommonHeaderFooter(helper, homeMsgBean, position);
    }

    private void setHomeMsgOne(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {

        // This binder is reached only for one or two media items. The media box is a third of the
        // screen width minus 42dp, at 16:9. On a 1080px screen where 42dp is 126px, 954 / 3 = 318
        // wide and 318 * 9 / 16 = 178 high after integer division.
        int screenWith = MyUtils.getScreenWith() - DisplayUtil.dip2px(42);
        int width = screenWith / 3;
        int height = width * 9 / 16;

        LinearLayout ll_one_pic_video = (LinearLayout) helper.getView(R.id.ll_one_pic_video);
        ViewGroup.LayoutParams params1 = ll_one_pic_video.getLayoutParams();
        params1.width = width;
        params1.height = height;
        ll_one_pic_video.setLayoutParams(params1);


        // 1、设置默认状态默认的头部和尾部
        setCommonHeaderFooter(helper, homeMsgBean, position);
        // The classification rules mean that any size other than 1 here is 2.
        if (homeMsgBean.getPicVideoBeanList().size() == 1) {
            setOneItemData(helper, homeMsgBean, position);
        } else {
            setOneItemDataTwo(helper, homeMsgBean, position);
        }
    }

    private void setHomeMsgThree(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        // The strip height is two ninths of the screen width minus 42dp; with the 1080px example
        // that is 954 * 2 / 9 = 212px. The classification guarantees at least three items, which
        // the three cell binders below index directly. The order matters: setOneItemData hides the
        // more-label, and setThreeItemData, running last, decides whether it shows.
        int screenWith = MyUtils.getScreenWith();
        LinearLayout ll_pic_video = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams params = ll_pic_video.getLayoutParams();
        params.height = (screenWith - DisplayUtil.dip2px(42)) * 2 / 9;
        ll_pic_video.setLayoutParams(params);

        // 1、设置默认状态默认的头部和尾部
        setCommonHeaderFooter(helper, homeMsgBean, position);

        // 2、设置一个图片或视频的数据
        setOneItemData(helper, homeMsgBean, position);

        // 3、设置二个图片或视频的数据
        setTwoItemData(helper, homeMsgBean, position);

        // 4、设置三个图片或视频的数据
        setThreeItemData(helper, homeMsgBean, position);
    }


    /**
     * For two items only the first cell is used. Its mask is always on and its play icon always
     * off, whatever the file type. The overlay label is fixed at 1+, the one item not shown, with
     * a second line of text below it.
     */
    private void setOneItemDataTwo(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        helper.setVisible(R.id.view_show1, true);
        helper.setVisible(R.id.im_home_video_play1, false);
        // A filetype of 1 is treated as video and shown by its thumbnail from getThumbsname(). Any
        // other value shows getFilepath() directly as an image.
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {//视频
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {//图片
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        }

        helper.setVisible(R.id.tv_home_pic_more, true);
        helper.setText(R.id.tv_home_pic_more, "　 " + 1 + "+" + "\n" + "查看全部");
    }

    /**
     * Binds the first cell for single-item and three-or-more rows. A video gets the mask and play
     * icon, and an image gets neither.
     */
    private void setOneItemData(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {//视频
            helper.setVisible(R.id.view_show1, true);
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {//图片
            helper.setVisible(R.id.view_show1, false);
            helper.setVisible(R.id.im_home_video_play1, false);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        }
        // The more-label is hidden here; in three-or-more rows setThreeItemData may show it again,
        // since it runs afterwards.
        helper.setVisible(R.id.tv_home_pic_more, false);
    }

    /**
     * Second cell of a three-or-more row, with the same video/image rule as the first cell; the
     * more-label is not touched here.
     */
    private void setTwoItemData(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        if (homeMsgBean.getPicVideoBeanList().get(1).getFiletype() == 1) {//视频
            helper.setVisible(R.id.im_home_video_play2, true);
            helper.setVisible(R.id.view_show2, true);
            helper.setImageRoundConnersUrl(R.id.im_home_two, homeMsgBean.getPicVideoBeanList().get(1).getThumbsname());
        } else {//图片
            helper.setVisible(R.id.im_home_video_play2, false);
            helper.setVisible(R.id.view_show2, false);
            helper.setImageRoundConnersUrl(R.id.im_home_two, homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        }
    }

    /**
     * Third cell, with the same video/image rule. It then settles the more-label for the row.
     */
    private void setThreeItemData(ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        if (homeMsgBean.getPicVideoBeanList().get(2).getFiletype() == 1) {//视频
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.im_home_video_play3, true);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getThumbsname());
        } else {//图片
            helper.setVisible(R.id.view_show3, false);
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        }
        int picsize = homeMsgBean.getPicVideoBeanList().size();
        // With exactly three items the more-label stays hidden. With more than three, the third
        // cell is masked and its play icon hidden even for a video, and the label counts the items
        // not displayed: with 5 items it reads 2+.
        if (picsize == 3) {
            helper.setVisible(R.id.tv_home_pic_more, false);
        } else {
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setText(R.id.tv_home_pic_more, "　 " + (picsize - 3) + "+" + "\n" + "查看全部");
        }

    }

    private static boolean isShow = false;

    /**
     * Within this adapter, onItemTopClick is called from both top-entry binders and onItemClick
     * from the shared header/footer tap.
     */
    public interface OnItemClickListener {
        void onItemTopClick(View view, HomeMsgBean homeMsgBean);//置顶消息点击

        void onItemClick(View view, HomeMsgBean homeMsgBean);//消息点击

        void onFocusClick(View view, HomeMsgBean homeMsgBean);//关注点击

        void onDiscussClick(View view, HomeMsgBean homeMsgBean);//讨论点击

        void onPicOrVideoClick(View view, HomeMsgBean homeMsgBean, int position);//图片/视频点击
    }

    /**
     * May be called before or after rows are bound, because every handler reads the field at tap
     * time; passing null silences the regular and top-entry taps.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * portid comes from the tapped slide, or from the entry for the title row. Within this
     * adapter, the three video callbacks are called only from setHomeMsgSwiperCS.
     */
    public interface OnItemSwiperClickListener {
        void onSwiperPosShowClick(int portid);

        void onSwiperTrainShowClick(int portid);

        /**
         * Every call from this adapter passes 0 as type.
         */
        void onSwiperStoreShowClick(int portid,int type);

         void onSwiperCityShowClick();

        void onSwiperPosVideoShowClick(int portid,int storePosID);

        void onSwiperTrainVideoShowClick(int portid,String strTrain,String strTrainDate);

        void onSwiperStoreVideoShowClick(int portid,int storePosID);
    }

    /**
     * Replaces any previous carousel listener; handlers read the field at tap time, so slides and
     * title rows that are already bound use the new one.
     */
    public void setOnSwiperClickListener(OnItemSwiperClickListener swiperClickListener) {
        this.onItemSwiperClickListener = swiperClickListener;
    }

}
