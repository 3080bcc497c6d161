/*
 * Binds TrainBean records to RecyclerView rows, choosing one of three layouts by how many entries
 * getPicVideoBeanList() holds: none, one or two, or three and more. For every type, convert
 * dispatches to a setter. Each setter fills the shared text header and the action buttons through
 * setCommonHeaderFooter, then sizes the media area and fills the image slots. The status passed to
 * the constructor decides which action buttons are visible. Row and button clicks go to the two
 * listener interfaces, which are registered through the setters at the end of the file and looked
 * up only when a click happens.
 */
package com.garvavan.woodpersons.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.TrainBean;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.garvavan.woodpersons.utils.MyUtils;

public class TrainMsgAdapter extends MultiItemRecycleViewAdapter<TrainBean> {

    private OnItemOperateListener onItemOperateListener;
    private OnItemClickListener mItemClickListener;
    private static boolean isShow;
    /**
     * Read on every bind: 0 selects the first button set, 1 the on-sale set, and any other value
     * the warehouse set.
     */
    private int status = 0;
    /**
     * View type codes returned by getItemViewType and matched in both getLayoutId and convert, so
     * the three places must agree.
     */
    private static int ITEN_TYPE_NONE = 1;
    private static int ITEN_TYPE_ONE = 2;
    private static int ITEN_TYPE_MORE = 4;

    /**
     * Each callback is fired by exactly one button in setEidtorListener: edit by tv_home_edit,
     * to-top by tv_home_refresh, down by tv_home_updown, delete by tv_home_delete, up by
     * tv_home_upup, market by tv_home_market.
     */
    public interface OnItemOperateListener {
        void onEditClick(View view, TrainBean bean);

        void onToTopClick(View view, TrainBean bean);

        void onDownGoodsClick(View view, TrainBean bean);

        void onDeleteClick(View view, TrainBean bean);

        void onUpGoodsClick(View view, TrainBean bean);

        void onToMarketClick(View view, TrainBean bean);
    }

    /**
     * The type support is built before status is assigned, but status is only read later while
     * binding, so the order is harmless.
     */
    public TrainMsgAdapter(Context context, int s) {
        super(context, new MultiItemTypeSupport<TrainBean>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any type other than the three codes falls back to the no-media layout.
                if (itemType == ITEN_TYPE_NONE) {
                    return R.layout.item_msg_none_edit;
                } else if (itemType == ITEN_TYPE_ONE) {
                    return R.layout.item_msg_one_edit;
                } else if (itemType == ITEN_TYPE_MORE) {
                    return R.layout.item_msg_three_edit;
                }
                return R.layout.item_msg_none_edit;
            }

            @Override
            public int getItemViewType(int position, TrainBean item) {
                // A null item, a null list or an empty list gives NONE. One or two entries give
                // ONE, and three or more give MORE. For example, a list of five entries is shown
                // with the three-slot layout.
                if (item != null) {
                    if (item.getPicVideoBeanList() != null && item.getPicVideoBeanList().size() > 0) {
                        int size = item.getPicVideoBeanList().size();
                        if (size == 1) {
                            return ITEN_TYPE_ONE;
                        } else if (size == 2) {
                            return ITEN_TYPE_ONE;
                        } else if (size >= 3) {
                            return ITEN_TYPE_MORE;
                        }
                        return ITEN_TYPE_NONE;
                    } else {
                        return ITEN_TYPE_NONE;
                    }
                }
                return ITEN_TYPE_NONE;
            }
        });
        status = s;
    }

    @Override
    public void convert(ViewHolderHelper helper, TrainBean item) {
        int layoutPos;
        // The type comes from the holder, so the setter always matches the layout that was
        // inflated for it. The position is handed through to the setters.
        int type = helper.getItemViewType();
        if (type == ITEN_TYPE_NONE) {
            layoutPos = getPosition(helper);
            setHomeMsgNone(helper, item, layoutPos);
        } else if (type == ITEN_TYPE_ONE) {
            layoutPos = getPosition(helper);
            setHomeMsgOne(helper, item, layoutPos);
        }else if (type == ITEN_TYPE_MORE) {
            layoutPos = getPosition(helper);
            setHomeMsgThree(helper, item, layoutPos);
        }

    }

    /**
     * Sets all six buttons' visibility on every bind, because recycled holders keep whatever the
     * previous row left. Status 0 shows delete and edit, plus market only when getMarketsign() is
     * not 1. Status 1 shows down, edit and refresh. Any other status shows delete, edit and up.
     */
    private void setEidtorListener(ViewHolderHelper helper, final TrainBean trainBean, final int pos) {
        if (status == 0) {
            helper.setVisible(R.id.tv_home_delete, true);
            helper.setVisible(R.id.tv_home_updown, false);
            helper.setVisible(R.id.tv_home_edit, true);
            helper.setVisible(R.id.tv_home_refresh, false);
            if (trainBean.getMarketsign() == 1) {
                helper.setVisible(R.id.tv_home_market, false);
            } else {
                helper.setVisible(R.id.tv_home_market, true);
            }

            helper.setVisible(R.id.tv_home_upup, false);
        } else if (status == 1) {//在售中
            helper.setVisible(R.id.tv_home_delete, false);
            helper.setVisible(R.id.tv_home_updown, true);
            helper.setVisible(R.id.tv_home_edit, true);
            helper.setVisible(R.id.tv_home_refresh, true);
            helper.setVisible(R.id.tv_home_market, false);
            helper.setVisible(R.id.tv_home_upup, false);
        } else { //仓库中
            helper.setVisible(R.id.tv_home_delete, true);
            helper.setVisible(R.id.tv_home_updown, false);
            helper.setVisible(R.id.tv_home_edit, true);
            helper.setVisible(R.id.tv_home_refresh, false);
            helper.setVisible(R.id.tv_home_market, false);
            helper.setVisible(R.id.tv_home_upup, true);
        }
        // Every handler drops a tap that FastClickUtil reports as too quick. It reads
        // onItemOperateListener at click time, so a listener set after binding still receives
        // events, and a null listener makes the tap do nothing.
        helper.setOnClickListener(R.id.tv_home_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (onItemOperateListener != null) {
                    onItemOperateListener.onEditClick(v, trainBean);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_home_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (onItemOperateListener != null) {
                    onItemOperateListener.onToTopClick(v, trainBean);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_home_updown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (onItemOperateListener != null) {
                    onItemOperateListener.onDownGoodsClick(v, trainBean);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_home_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (onItemOperateListener != null) {
                    onItemOperateListener.onDeleteClick(v, trainBean);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_home_market, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (onItemOperateListener != null) {
                    onItemOperateListener.onToMarketClick(v, trainBean);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_home_upup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (onItemOperateListener != null) {
                    onItemOperateListener.onUpGoodsClick(v, trainBean);
                }
            }
        });


    }


    private void setCommonHeaderFooter(final ViewHolderHelper helper, final TrainBean trainBean, final int pos) {

        // Expects getSpecarr() to be non-null, since it is dereferenced directly. The text is the
        // fixed label, the full car number, two spaces, then the spec text.
        helper.setText(R.id.tv_home_content, "车皮号：" + trainBean.getCarnumfull() + "  " + trainBean.getSpecarr().getSpectxt());
        helper.setText(R.id.tv_home_porname, trainBean.getPortname());
        helper.setText(R.id.tv_home_publishtime, trainBean.getRefreshtimeinfo());
        // The position is shown wrapped in square brackets only when it is non-empty; otherwise
        // the view is hidden.
        if (!TextUtils.isEmpty(trainBean.getPosition())) {
            helper.setVisible(R.id.tv_home_postion, true, true);
            helper.setText(R.id.tv_home_postion, "[" + trainBean.getPosition() + "]");
        } else {
            helper.setVisible(R.id.tv_home_postion, false, true);
        }

        // The whole row reports to onItemClick, which is the only OnItemClickListener method this
        // adapter calls.
        helper.setOnClickListener(R.id.ll_msg_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, trainBean);
                }
            }
        });
        // The buttons are configured last, for every layout, through this shared path.
        setEidtorListener(helper, trainBean, pos);
    }

    private void setHomeMsgNone(ViewHolderHelper helper, final TrainBean trainBean, final int pos) {
        setCommonHeaderFooter(helper, trainBean, pos);
    }

    private void setHomeMsgOne(ViewHolderHelper helper, final TrainBean trainBean, final int pos) {
        // Integer math: the slot width is one third of the screen width minus 42dp, and its height
        // is 9/16 of that. If the screen is 1080px and dip2px(42) is 126px, the width is
        // (1080-126)/3 = 318 and the height is 318*9/16 = 178, truncated.
        int screenWith = MyUtils.getScreenWith();
        int layoutwith = (screenWith - DisplayUtil.dip2px(42)) / 3;

        int heilht = layoutwith * 9 / 16;
        LinearLayout linearLayout = helper.getView(R.id.ll_one_pic_video);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = layoutwith;
        layoutParams.height = heilht;
        linearLayout.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, trainBean, pos);
        // Only sizes 1 and 2 reach this type. A single entry is drawn normally, while two entries
        // show the first with a "1+" overlay.
        if (trainBean.getPicVideoBeanList().size() == 1) {
            setOneItemData(helper, trainBean, pos);
        } else {
            setOneItemDataTwo(helper, trainBean, pos);
        }
    }

    private void setHomeMsgThree(ViewHolderHelper helper, final TrainBean trainBean, final int pos) {
        int screenWith = MyUtils.getScreenWith();
        LinearLayout linearLayout = helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Only the height is changed here. With the same 1080px screen and 126px margin, it is
        // (954)*2/9 = 212.
        int mheight = (screenWith - DisplayUtil.dip2px(42)) * 2 / 9;
        layoutParams.height = mheight;
        linearLayout.setLayoutParams(layoutParams);

        setCommonHeaderFooter(helper, trainBean, pos);

        // The MORE type guarantees at least three entries, so indices 0, 1 and 2 exist.
        setOneItemData(helper, trainBean, pos);
        setTwoItemData(helper, trainBean, pos);
        setThreeItemData(helper, trainBean, pos);
    }

    /**
     * Used when the list has two entries. Only the first is drawn; the overlay stays on and the
     * play icon off whatever the file type, so the label can sit over it. The fixed "1+" counts
     * the one hidden entry.
     */
    private void setOneItemDataTwo(final ViewHolderHelper helper, final TrainBean trainBean, final int pos) {

        helper.setVisible(R.id.view_show1, true);
        helper.setVisible(R.id.im_home_video_play1, false);
        if (trainBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
            helper.setImageRoundConnersUrl(R.id.im_home_one, trainBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setImageRoundConnersUrl(R.id.im_home_one, trainBean.getPicVideoBeanList().get(0).getFilepath());
        }

        helper.setVisible(R.id.tv_home_pic_more, true);
        helper.setText(R.id.tv_home_pic_more, "　 1+\n查看全部");
    }


    /**
     * File type 1 loads getThumbsname() and shows the overlay and play icon. Any other type loads
     * getFilepath() with both hidden. The more-label is always hidden here so a recycled holder
     * cannot keep one from a two-entry row.
     */
    private void setOneItemData(final ViewHolderHelper helper, final TrainBean trainBean, final int pos) {

        if (trainBean.getPicVideoBeanList().get(0).getFiletype() == 1) {
            helper.setVisible(R.id.view_show1, true);
            helper.setVisible(R.id.im_home_video_play1, true);
            helper.setImageRoundConnersUrl(R.id.im_home_one, trainBean.getPicVideoBeanList().get(0).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show1, false);
            helper.setVisible(R.id.im_home_video_play1, false);
            helper.setImageRoundConnersUrl(R.id.im_home_one, trainBean.getPicVideoBeanList().get(0).getFilepath());
        }

        helper.setVisible(R.id.tv_home_pic_more, false);

    }

    private void setTwoItemData(final ViewHolderHelper helper, final TrainBean trainBean, final int pos) {
        // The second slot follows the same thumbnail-or-path rule as the first, using entry 1.
        if (trainBean.getPicVideoBeanList().get(1).getFiletype() == 1) {
            helper.setVisible(R.id.im_home_video_play2, true);
            helper.setVisible(R.id.view_show2, true);
            helper.setImageRoundConnersUrl(R.id.im_home_two, trainBean.getPicVideoBeanList().get(1).getThumbsname());
        } else {
            helper.setVisible(R.id.im_home_video_play2, false);
            helper.setVisible(R.id.view_show2, false);
            helper.setImageRoundConnersUrl(R.id.im_home_two, trainBean.getPicVideoBeanList().get(1).getFilepath());
        }
    }

    private void setThreeItemData(final ViewHolderHelper helper, final TrainBean trainBean, final int pos) {

        if (trainBean.getPicVideoBeanList().get(2).getFiletype() == 1) {
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.im_home_video_play3, true);
            helper.setImageRoundConnersUrl(R.id.im_home_three, trainBean.getPicVideoBeanList().get(2).getThumbsname());
        } else {
            helper.setVisible(R.id.view_show3, false);
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setImageRoundConnersUrl(R.id.im_home_three, trainBean.getPicVideoBeanList().get(2).getFilepath());
        }

        // This runs after the third slot's file-type branch, so it overrides that branch. With
        // exactly three entries the label is hidden. With more, the play icon is hidden and the
        // overlay shown under a count of the extra entries, so five entries give "2+".
        final int siezeSum = trainBean.getPicVideoBeanList().size();
        if (siezeSum == 3) {
            helper.setVisible(R.id.tv_home_pic_more, false);
        } else {
            helper.setVisible(R.id.im_home_video_play3, false);
            helper.setVisible(R.id.view_show3, true);
            helper.setVisible(R.id.tv_home_pic_more, true);
            helper.setText(R.id.tv_home_pic_more, "　 " + (siezeSum - 3) + "+\n查看全部");
        }
    }


    /**
     * Replaces any earlier listener; passing null silences the action buttons.
     */
    public void setOnItemOperateListener(OnItemOperateListener listener) {
        this.onItemOperateListener = listener;
    }


    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Of these callbacks, only onItemClick is invoked anywhere in this adapter.
     */
    public interface OnItemClickListener {
        void onPicOrVideoClick(View view, TrainBean trainBean, int pos);

        void onItemClick(View view, TrainBean trainBean);

        void onDiscussClick(View view, TrainBean trainBean);

        void onFocusClick(View view, TrainBean holdView);

        void onItemTopClick(View view, TrainBean trainBean);
    }
}
