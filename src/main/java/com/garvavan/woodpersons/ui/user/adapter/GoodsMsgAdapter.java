/*
 * Shows a list of HomeMsgBean messages in a RecyclerView, picking a layout and a binding routine
 * from each message's kind and number of attached pictures or videos. The item type is worked out
 * twice. The anonymous MultiItemTypeSupport uses it to choose a layout, and convert uses
 * getMsgItemType to choose a binder, so the two rule sets must stay identical. Each binder fills
 * the shared text fields through setCommonHeaderFooter and up to three media slots. Most binders
 * also wire the edit-bar buttons to the presenter, whose requests depend on the status code given
 * at construction. Row taps go to the OnItemClickListener after a FastClickUtil guard.
 */
package com.garvavan.woodpersons.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.garvavan.woodpersons.ui.user.prensenter.GoodsProsenter;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class GoodsMsgAdapter extends MultiItemRecycleViewAdapter<HomeMsgBean> {

    /**
     * These constants are static because the anonymous type support is built inside the super(...)
     * call, where Java allows no reference to instance fields.
     */
    private static int ITEN_TYPE_NONE = 1;
    private static int ITEN_TYPE_ONE = 2;
    private static int ITEN_TYPE_TWO = 3;
    private static int ITEN_TYPE_MORE = 4;
    private static int ITEN_TYPE_TOP = 5;

    private static boolean isShow;
    /**
     * Stays null until setOnItemClickListener is called, so every click handler checks it before
     * calling it.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Copied from the constructor's code argument. 0 selects the edit/refresh/down-shelf button
     * set, and any other value selects the up-shelf/delete set. The same value is also sent with
     * status update requests.
     */
    private int status = 0;
    /**
     * Receives the refresh and status update requests from the edit-bar buttons. The click
     * handlers call it without a null check.
     */
    private GoodsProsenter mPresenter;

    public GoodsMsgAdapter(Context context, List<HomeMsgBean> datas, int code, GoodsProsenter mPresenter) {
        super(context, datas, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none_edit;
                } else if (itemType == ITEN_TYPE_TOP) {
                    return R.layout.item_msg_top;
                } else if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one_edit;
                } else if (itemType == ITEN_TYPE_TWO) {
                    return R.layout.item_msg_two;
                } else if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three_edit;
                } else {
                    return R.layout.item_msg_none_edit;
                }
            }

            @Override
            public int getItemViewType(int position, HomeMsgBean entity) {
                if (entity == null) {
                    return ITEN_TYPE_NONE;
                } else if (!TextUtils.isEmpty(entity.getMsgtype())) {
                    return ITEN_TYPE_TOP;
                } else if (entity.getPicVideoBeanList() != null && entity.getPicVideoBeanList().size() > 0) {
                    int count = entity.getPicVideoBeanList().size();
                    if (count == 1) {
                        return ITEN_TYPE_ONE;
                    } else if (count == 2) {
                        return ITEN_TYPE_ONE;
                    } else if (count >= 3) {
                        return ITEN_TYPE_MORE;
                    } else {
                        return ITEN_TYPE_NONE;
                    }
                } else {
                    return ITEN_TYPE_NONE;
                }
            }
        });
        this.status = code;
        this.mPresenter = mPresenter;
    }

    /**
     * Must return exactly what getItemViewType returns for the same bean. Otherwise convert would
     * look up view ids that the inflated layout does not have.
     */
    private int getMsgItemType(HomeMsgBean msgBean) {
        if (msgBean == null) {
            return ITEN_TYPE_NONE;
        } else if (!TextUtils.isEmpty(msgBean.getMsgtype())) {
            return ITEN_TYPE_TOP;
        } else if (msgBean.getPicVideoBeanList() != null && msgBean.getPicVideoBeanList().size() > 0) {
            int count = msgBean.getPicVideoBeanList().size();
            if (count == 1) {
                return ITEN_TYPE_ONE;
            } else if (count == 2) {
                return ITEN_TYPE_ONE;
            } else if (count >= 3) {
                return ITEN_TYPE_MORE;
            } else {
                return ITEN_TYPE_NONE;
            }
        } else {
            return ITEN_TYPE_NONE;
        }
    }

    @Override
    public void convert(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean) {
        // The type is recomputed from the bean itself rather than read from the holder, which
        // relies on the two rule sets above agreeing.
        int itemType = getMsgItemType(homeMsgBean);
        if (itemType == ITEN_TYPE_NONE) {
            setHomeMsgNone(helper, homeMsgBean, getPosition(helper));
        } else if (itemType == ITEN_TYPE_TOP) {
            setHomeMsgTop(helper, homeMsgBean, getPosition(helper));
        } else if (itemType == ITEN_TYPE_ONE) {
            setHomeMsgOne(helper, homeMsgBean, getPosition(helper));
        } else if (itemType == ITEN_TYPE_TWO) {
            setHomeMsgTwo(helper, homeMsgBean, getPosition(helper));
        } else if (itemType == ITEN_TYPE_MORE) {
            setHomeMsgThree(helper, homeMsgBean, getPosition(helper));
        }

    }

    /**
     * Fills the content text (passed through DisplayUtil.checkString), the port name and the
     * publish time. The last two are set unchecked. The root click listener captures this bean, so
     * setting it on every bind keeps a recycled row's tap tied to the message it now shows.
     */
    private void setCommonHeaderFooter(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {


        helper.setText(R.id.tv_home_content, DisplayUtil.checkString(homeMsgBean.getContent()));
        helper.setText(R.id.tv_home_porname, homeMsgBean.getPortname());
        helper.setText(R.id.tv_home_publishtime, homeMsgBean.getPublishtime());


        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that FastClickUtil reports as too close together, so a double tap
                // does not fire the callback twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, homeMsgBean);
                }
            }
        });
    }

    /**
     * Top rows show only the content text. Their root tap goes to onItemTopClick instead of
     * onItemClick.
     */
    private void setHomeMsgTop(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        helper.setText(R.id.tv_msg_content, homeMsgBean.getContent());
        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemTopClick(v, homeMsgBean);
                }
            }
        });
    }

    private void setHomeMsgNone(final ViewHolderHelper helper, HomeMsgBean listBean, final int position) {
        // A bean flagged as first acts as a header. It shows only tv_train_count holding its
        // content and hides the root and the edit bar. Both branches set every one of these
        // visibilities, so a recycled row never keeps the other mode's state.
        // setCommonHeaderFooter still runs afterward in both cases.
        if (listBean.getIsfirst()) {
            helper.setVisible(R.id.tv_train_count, true);
            helper.setVisible(R.id.ll_msg_root, false);
            helper.setVisible(R.id.ll_msg_eidt, false);
            helper.setText(R.id.tv_train_count, listBean.getContent());
        } else {
            helper.setVisible(R.id.tv_train_count, false);
            helper.setVisible(R.id.ll_msg_root, true);
            helper.setVisible(R.id.ll_msg_eidt, true);
            setEidtorListener(helper, listBean, position);
        }
        setCommonHeaderFooter(helper, listBean, position);
    }


    /**
     * Up/down is always visible. With status 0 it is labelled "下架" next to edit and refresh, with
     * delete hidden. Any other status shows it as "上架" with only delete beside it. The handlers
     * capture homeMsgBean and the status field, and each presenter call passes 0 as its first
     * argument.
     */
    public void setEidtorListener(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        helper.setVisible(R.id.tv_home_updown, true);
        if (status == 0) {
            helper.setVisible(R.id.tv_home_edit, true);
            helper.setVisible(R.id.tv_home_refresh, true);
            helper.setText(R.id.tv_home_updown, "下架");
            helper.setVisible(R.id.tv_home_delete, false);
        } else {
            helper.setVisible(R.id.tv_home_refresh, false);
            helper.setVisible(R.id.tv_home_edit, false);
            helper.setText(R.id.tv_home_updown, "上架");
            helper.setVisible(R.id.tv_home_delete, true);
        }
        helper.setOnClickListener(R.id.tv_home_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
            }
        });

        helper.setOnClickListener(R.id.tv_home_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Refresh sends only the message id of the bean bound to this row.
                mPresenter.loadRefreshDataRequest(0, homeMsgBean.getMsgid());
            }
        });

        helper.setOnClickListener(R.id.tv_home_updown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The adapter's current status is passed through unchanged, so what the toggle
                // does depends on how the presenter reads 0 versus other values.
                mPresenter.loadUpdateStatusRequest(0, homeMsgBean.getMsgid(), status);
            }
        });

        helper.setOnClickListener(R.id.tv_home_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Delete reuses the status update request with the fixed value 2 in place of the
                // adapter's status.
                mPresenter.loadUpdateStatusRequest(0, homeMsgBean.getMsgid(), 2);
            }
        });
    }

    /**
     * Sizes the media strip from the screen width. For example, with a width of 1080 px and
     * dip2px(42) returning 126, the height is (1080 - 126) * 2 / 9 = 212 and the single-slot width
     * is 954 / 3 = 318. Integer division truncates both values.
     */
    private void setHomeMsgOne(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {

        //设置不同虚拟机时设置高度
        int scrW = MyUtils.getScreenWith();
        LinearLayout ll_pic_video = helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = ll_pic_video.getLayoutParams();
        layoutParams.height = (scrW - DisplayUtil.dip2px(42)) * 2 / 9;
        ll_pic_video.setLayoutParams(layoutParams);

        LinearLayout ll_one_pic_video = helper.getView(R.id.ll_one_pic_video);
        //设置不同虚拟机时设置宽度
        ViewGroup.LayoutParams layoutParams2 = ll_one_pic_video.getLayoutParams();
        layoutParams2.width = (scrW - DisplayUtil.dip2px(42)) / 3;
        ll_one_pic_video.setLayoutParams(layoutParams2);

        setCommonHeaderFooter(helper, homeMsgBean, position);

        setEidtorListener(helper, homeMsgBean, position);
        // This layout is used for both one and two items. With one item the "more" label is
        // hidden. With two, only the first item is drawn and the label is shown instead of a
        // second slot.
        int count = homeMsgBean.getPicVideoBeanList().size();
        if (count == 1) {
            setOneItemData(helper, homeMsgBean, position);
        } else {
            setOneItemDataTwo(helper, homeMsgBean, position);
        }

    }

    /**
     * Reached from convert only for ITEN_TYPE_TWO. It uses a 30 dp margin and a third of the
     * remaining width, e.g. (1080 - 90) / 3 = 330 px when dip2px(30) returns 90. It binds two
     * slots and sets up no edit bar.
     */
    private void setHomeMsgTwo(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        //设置不同虚拟机时设置高度
        int scrW = MyUtils.getScreenWith();
        LinearLayout ll_pic_video = helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = ll_pic_video.getLayoutParams();
        layoutParams.height = (scrW - DisplayUtil.dip2px(30)) / 3;
        ll_pic_video.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, homeMsgBean, position);
        setOneItemData(helper, homeMsgBean, position);
        setTwoItemData(helper, homeMsgBean, position);
    }

    /**
     * Uses the same height formula as setHomeMsgOne. It fills all three slots before wiring the
     * edit bar, and setThreeItemData needs at least three items in the list.
     */
    private void setHomeMsgThree(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        //设置不同虚拟机时设置高度
        int scrW = MyUtils.getScreenWith();
        LinearLayout ll_pic_video = helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = ll_pic_video.getLayoutParams();
        layoutParams.height = (scrW - DisplayUtil.dip2px(42)) * 2 / 9;
        ll_pic_video.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, homeMsgBean, position);
        setOneItemData(helper, homeMsgBean, position);
        setTwoItemData(helper, homeMsgBean, position);
        setThreeItemData(helper, homeMsgBean, position);
        setEidtorListener(helper, homeMsgBean, position);
    }

    private void setOneItemDataTwo(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        // A filetype of 1 is drawn as a video: the overlay and play icon are shown and the
        // thumbnail name is loaded. Any other filetype loads filepath with the overlay hidden.
        // Either way, the more label reads 1+ with the view-all text on a second line.
        if (homeMsgBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
            helper.setVisible(R.id.view_show1, true);
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setText(R.id.tv_home_pic_more, "　 1+" + "\n查看全部");
        } else {
            helper.setVisible(R.id.view_show1, false);
            helper.setVisible(R.id.im_home_video_play1, false);
            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
            helper.setText(R.id.tv_home_pic_more, "　 1+" + "\n查看全部");
        }
    }

    private void setOneItemData(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        // Same first-slot logic, but it explicitly hides the more label so a recycled row does not
        // keep a label from an earlier two-item bind.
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

    private void setTwoItemData(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        // Reads index 1, so the list must hold at least two items. The overlay and play icon
        // follow the same filetype rule as slot one.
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

    private void setThreeItemData(final ViewHolderHelper helper, final HomeMsgBean homeMsgBean, final int position) {
        // Reads index 2, so the list must hold at least three items.
        if (homeMsgBean.getPicVideoBeanList().get(2).getFiletype() == 1) {
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.im_home_video_play3, true);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show3, false);
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setImageRoundConnersUrl(R.id.im_home_three, homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        }
        int picCount = homeMsgBean.getPicVideoBeanList().size();
        // With exactly three items the label is hidden. Otherwise there are more than three, and
        // the label shows how many are left over, e.g. five items give 2+.
        if (picCount == 3) {
            helper.setVisible(R.id.tv_home_pic_more, false);
        } else {
            helper.setVisible(R.id.im_home_video_play3, false); // 超过3个图片,不管是视频还是图片都显示图片
            // The overlay is shown even for a picture so the count label sits on a backdrop in the
            // third slot.
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setText(R.id.tv_home_pic_more, "\u3000 " + (picCount - 3) + "+" + "\n查看全部");
        }
    }


    /**
     * Passing null stops callbacks, since every handler checks for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Within this adapter, normal row taps invoke onItemClick and top-row taps invoke
     * onItemTopClick. Both receive the tapped view and the bean bound at that time.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, HomeMsgBean homeMsgBean);

        void onPicOrVideoClick(View v, HomeMsgBean homeMsgBean, int postion); //查看图片

        void onFocusClick(View v, HomeMsgBean homeMsgBean);//关注

        void onItemTopClick(View v, HomeMsgBean homeMsgBean);

        void onDiscussClick(View v, HomeMsgBean homeMsgBean);
    }
}
