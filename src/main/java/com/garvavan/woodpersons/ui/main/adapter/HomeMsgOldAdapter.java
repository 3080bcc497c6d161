/*
 * Binds home feed posts to a RecyclerView through a multi-type adapter, choosing one of seven
 * layouts per post from three things: whether its media list is empty, whether its first entry has
 * filetype 1, and how many entries it has. The anonymous type support picks the layout to inflate
 * for a position. convert then recomputes the same type and calls the matching binder, which sizes
 * the media row from the screen width, fills the shared header and footer, loads images and
 * installs click handlers. Every click passes a fast-click guard and then goes to one optional
 * listener held by the adapter.
 */
package com.garvavan.woodpersons.ui.main.adapter;

import android.content.Context;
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
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class HomeMsgOldAdapter extends
        MultiItemRecycleViewAdapter<HomeMsgBean> {
    private static boolean isShow;
    /**
     * Type codes 1 to 7 are shared by getLayoutId, getItemViewType, getMsgItemType and convert.
     * The VIDEO codes are chosen when the first media entry has filetype 1, and their NONE/ONE/TWO
     * suffix counts the pictures after that first entry, so a video post with 3 or more entries
     * gets VIDEO_PIC_TWO.
     */
    private static int ITEN_TYPE_NONE = 1,ITEN_TYPE_PIC_ONE=2,ITEN_TYPE_PIC_TWO=3,ITEN_TYPE_PIC_MORE=4,ITEN_TYPE_VIDEO_PIC_NONE=5,
              ITEN_TYPE_VIDEO_PIC_ONE=6,ITEN_TYPE_VIDEO_PIC_TWO=7;
    /**
     * Read when a click happens, not when a row is bound, so a listener set after rows are bound
     * still receives their clicks. It may be null, and every handler checks it before calling.
     */
    private OnItemClickListener mItemClickListener;
    public HomeMsgOldAdapter(Context context, List<HomeMsgBean> mDatas) {
        super(context, mDatas, new MultiItemTypeSupport<HomeMsgBean>() {
            @Override
            public int getLayoutId(int itemType) {

                // Maps each type code to a layout, and any code outside 1 to 7 falls back to the
                // text-only layout. The chosen layout must contain every view id that the matching
                // binder in convert touches, for example im_home_three for PIC_MORE and
                // VIDEO_PIC_TWO.
                if(itemType==ITEN_TYPE_NONE){
                    return R.layout.item_home_none;
                }else if(itemType==ITEN_TYPE_PIC_ONE){
                    return R.layout.item_home_one;
                }else if(itemType==ITEN_TYPE_PIC_TWO){
                    return R.layout.item_home_two;
                }else if(itemType==ITEN_TYPE_PIC_MORE){
                    return R.layout.item_home_three;
                }else if(itemType==ITEN_TYPE_VIDEO_PIC_NONE){
                    return R.layout.item_home_one_video;
                }else if(itemType==ITEN_TYPE_VIDEO_PIC_ONE){
                    return R.layout.item_home_two_video;
                }else if(itemType==ITEN_TYPE_VIDEO_PIC_TWO){
                    return R.layout.item_home_three_video;
                }
                return R.layout.item_home_none;
            }

            @Override
            public int getItemViewType(int i, HomeMsgBean bean) {
                // Classifies a post for inflation: a null bean, or a null or empty media list,
                // gives NONE. Otherwise the first entry's filetype decides video versus picture
                // and the entry count picks 1, 2 or 3-and-more. For example, four entries whose
                // first is not filetype 1 give PIC_MORE.
                if(bean==null){
                    return ITEN_TYPE_NONE;
                }
                if (bean.getPicVideoBeanList() == null || bean.getPicVideoBeanList().size() <= 0) {
                    return ITEN_TYPE_NONE;
                }

                List<HomeMsgBean.PicVideoBean> list = bean.getPicVideoBeanList();
                int size = list.size();
                if (list.get(0).getFiletype() == 1) {
                    //视屏
                    if (size == 1) {
                        return ITEN_TYPE_VIDEO_PIC_NONE;
                    } else if (size == 2) {

                        return ITEN_TYPE_VIDEO_PIC_ONE;
                    } else if (size >=3) {

                        return ITEN_TYPE_VIDEO_PIC_TWO;
                    }
                } else {
                    if (size == 1) {

                        return ITEN_TYPE_PIC_ONE;
                    } else if (size == 2) {

                        return ITEN_TYPE_PIC_TWO;
                    } else if (size >=3) {

                        return ITEN_TYPE_PIC_MORE;
                    }
                }
                // A fallback only, because a non-empty list always matches one of the size
                // branches above (1, 2 or at least 3).
                return ITEN_TYPE_NONE;
            }
        });
    }
    /**
     * Repeats the classification of getItemViewType for use in convert, and the two must stay
     * identical. convert chooses its binder from this result while the row was inflated from the
     * other, so a mismatch would make a binder look up view ids the inflated layout may not have.
     */
    private int getMsgItemType(HomeMsgBean bean){
        if (bean==null){
            return ITEN_TYPE_NONE;
        }

        if (bean.getPicVideoBeanList()==null||bean.getPicVideoBeanList().size()<=0){
            return ITEN_TYPE_NONE;
        }

        List<HomeMsgBean.PicVideoBean> list = bean.getPicVideoBeanList();
        int size=list.size();
        if (list.get(0).getFiletype()==1){
            //视屏
            if (size==1){
                return ITEN_TYPE_VIDEO_PIC_NONE;
            }else if (size==2){
                return ITEN_TYPE_VIDEO_PIC_ONE;
            }else if (size>=3){
                return ITEN_TYPE_VIDEO_PIC_TWO;
            }
        }else {
            if (size==1){
                return ITEN_TYPE_PIC_ONE;
            }else if (size==2){
                return ITEN_TYPE_PIC_TWO;
            }else if (size>=3){
                return ITEN_TYPE_PIC_MORE;
            }
        }
      return ITEN_TYPE_NONE;
    }
    @Override
    public void convert(ViewHolderHelper holder, HomeMsgBean bean) {
        // The type is recomputed from the bean rather than read from the holder, so this relies on
        // the bean's media list not changing between getItemViewType and this call.
        int itemType = getMsgItemType(bean);
        if(itemType==ITEN_TYPE_NONE){
            //文字
            setHomeMsgNone(holder,bean,getPosition(holder));
        }else if (itemType==ITEN_TYPE_PIC_ONE){
            //图片 1张
            setHomeMsgPicOne(holder,bean,getPosition(holder));
        }else if(itemType==ITEN_TYPE_PIC_TWO){
            //图片 2张
            setHomeMsgPicTwo(holder,bean,getPosition(holder));
        }else if(itemType==ITEN_TYPE_PIC_MORE){
            //图片 3张以上
            setHomeMsgPicThree(holder,bean,getPosition(holder));
        }else if (itemType==ITEN_TYPE_VIDEO_PIC_NONE){
            //视屏 只有一个视屏
            setHomeMsgVideoOne(holder,bean,getPosition(holder));
        }else if (itemType==ITEN_TYPE_VIDEO_PIC_ONE){
            //视屏 1张视屏 1张图片
            setHomeMsgVideoTwo(holder,bean,getPosition(holder));
        }else if (itemType==ITEN_TYPE_VIDEO_PIC_TWO){
            //视屏 1张视屏 2张图片
            setHomeMsgVideoThree(holder,bean,getPosition(holder));
        }
    }

    /**
     * 所有布局通用的部分
     */
    private void setCommonHeaderFooter(ViewHolderHelper helper, HomeMsgBean homeMsgBean,int position){
        // Fills the fields every layout shares and installs four click handlers: row root, avatar,
        // phone and discuss. Each bind installs handlers that capture the bean passed to that
        // bind, so a recycled row reports the post it currently shows. The avatar goes through the
        // round-image helper, and the other fields are plain text.
        helper.setImageRoundUrl(R.id.im_user_img,homeMsgBean.getUserpic());
        helper.setText(R.id.tv_home_content,homeMsgBean.getContent());
        helper.setText(R.id.tv_home_username,homeMsgBean.getUsername());
        helper.setText(R.id.tv_home_publishtime,homeMsgBean.getPublishtime());
        // The port name is wrapped in square brackets, so Harbor becomes [Harbor].
        helper.setText(R.id.tv_home_porname,"["+homeMsgBean.getPortname()+"]");
        helper.setText(R.id.tv_home_contactphone,homeMsgBean.getContactphone());
        helper.setText(R.id.tv_home_viewcount, homeMsgBean.getViewcount());
        helper.setText(R.id.tv_home_focus,homeMsgBean.getFocuscount());
        helper.setOnClickListener(R.id.ll_msg_root,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A true result from the fast-click check drops the click before the listener is
                // consulted. The same guard comes first in every handler of this adapter.
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,homeMsgBean);
                }
            }
        });
        helper.setOnClickListener(R.id.im_user_img,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onUserImagClick(v,homeMsgBean);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_home_contactphone,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPhoneClick(v,homeMsgBean);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_home_discuss,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onDiscussClick(v,homeMsgBean);
                }
            }
        });
    }

    /**
     * 文字信息
     */
    private void setHomeMsgNone(ViewHolderHelper helper, HomeMsgBean bean,int position){
        // Text-only posts need nothing beyond the shared fields.
        setCommonHeaderFooter(helper,bean,position);
    }

    /**
     * 1张图片
     */
    private void setHomeMsgPicOne(ViewHolderHelper helper, HomeMsgBean homeMsgBean, int position){
        int mScreenWidth = MyUtils.getScreenWith();
        LinearLayout llVideoPic = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llVideoPic.getLayoutParams();
        // The media row height is half of the screen width minus 66 dp, in integer pixels. With a
        // 1080 px screen and dip2px(66) returning 198, the height is (1080 - 198) / 2 = 441. The
        // height is set on every bind because a recycled row may carry the height from an earlier
        // bind.
        layoutParams.height=(mScreenWidth-DisplayUtil.dip2px(66))/2;
        llVideoPic.setLayoutParams(layoutParams);
        setCommonHeaderFooter(helper,homeMsgBean,position);
        // Needs at least one entry, which PIC_ONE guarantees. The index 0 passed on click is this
        // image's list index.
        helper.setImageRoundConnersUrl(R.id.im_home_one,homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        helper.setOnClickListener(R.id.im_home_one,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 0,false);
                }
            }
        });
    }
    /**
     * 2张图片
     */
    private void setHomeMsgPicTwo(ViewHolderHelper helper, HomeMsgBean homeMsgBean,int position){
        int mScreenWidth = MyUtils.getScreenWith();
        LinearLayout llVideoPic = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llVideoPic.getLayoutParams();
        layoutParams.height=(mScreenWidth-DisplayUtil.dip2px(66))/2;
        llVideoPic.setLayoutParams(layoutParams);
        setCommonHeaderFooter(helper,homeMsgBean,position);
        helper.setImageRoundConnersUrl(R.id.im_home_one,homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        // Indexes 0 and 1 both exist because this binder runs only for exactly two entries.
        helper.setImageRoundConnersUrl(R.id.im_home_two,homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        helper.setOnClickListener(R.id.im_home_one,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 0,false);
                }
            }
        });
        helper.setOnClickListener(R.id.im_home_two,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 1,false);
                }
            }
        });
    }
    /**
     * 3张以上图片
     * @param helper
     * @param homeMsgBean
     * @param position
     */
    private void setHomeMsgPicThree(ViewHolderHelper helper,HomeMsgBean homeMsgBean,int position){
        int mScreenWidth = MyUtils.getScreenWith();
        LinearLayout llVideoPic = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llVideoPic.getLayoutParams();
        // Divided by 3 rather than 2, so with the same 1080 px screen and 198 px margin the row is
        // (1080 - 198) / 3 = 294 px high.
        layoutParams.height=(mScreenWidth-DisplayUtil.dip2px(66))/3;
        llVideoPic.setLayoutParams(layoutParams);
        setCommonHeaderFooter(helper,homeMsgBean,position);
        helper.setImageRoundConnersUrl(R.id.im_home_one,homeMsgBean.getPicVideoBeanList().get(0).getFilepath());
        helper.setImageRoundConnersUrl(R.id.im_home_two,homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        // Only the first three entries are shown; any further entries are counted in the overlay
        // below.
        helper.setImageRoundConnersUrl(R.id.im_home_three,homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        int picCount = homeMsgBean.getPicVideoBeanList().size();
        // The overlay shows how many entries are hidden: 5 entries give 5 - 3 = 2 before the plus
        // sign. It is hidden again for exactly 3 entries so that a recycled row does not keep a
        // stale count.
        if (picCount==3){
            //如果是三张图片就不显示遮盖层
            helper.setVisible(R.id.tv_home_pic_more,false);
        }else {
            helper.setVisible(R.id.tv_home_pic_more,true);
            helper.setText(R.id.tv_home_pic_more,"　 "+(picCount-3)+"+\n查看全部");
        }
        helper.setOnClickListener(R.id.im_home_one,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 0,false);
                }
            }
        });
        helper.setOnClickListener(R.id.im_home_two,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 1,false);
                }
            }
        });
        helper.setOnClickListener(R.id.im_home_three,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 2,false);
                }
            }
        });
    }

    /**
     *只有视屏
     */
    private void setHomeMsgVideoOne(ViewHolderHelper helper, HomeMsgBean homeMsgBean,int position){
        int mScreenWidth = MyUtils.getScreenWith();
        LinearLayout llVideoPic = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llVideoPic.getLayoutParams();
        // Single-video rows are taller, (1080 - 198) * 2 / 3 = 588 px with the example figures.
        // Multiplying before dividing means the truncation happens in one step, on the final
        // result.
        layoutParams.height=(mScreenWidth-DisplayUtil.dip2px(66))*2/3;
        llVideoPic.setLayoutParams(layoutParams);
        setCommonHeaderFooter(helper,homeMsgBean,position);
        // The video slot loads the entry's thumbsname rather than its filepath, and clicking it
        // calls onVideoClick without any index.
        helper.setImageRoundConnersUrl(R.id.im_home_one,homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        helper.setOnClickListener(R.id.im_home_one,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onVideoClick(v, homeMsgBean);
                }
            }
        });
    }
    /**
     * 1张视屏 1张图片
     */
    private void setHomeMsgVideoTwo(ViewHolderHelper helper, HomeMsgBean homeMsgBean,int position){
        int mScreenWidth = MyUtils.getScreenWith();
        LinearLayout llVideoPic = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llVideoPic.getLayoutParams();
        layoutParams.height=(mScreenWidth-DisplayUtil.dip2px(66))/2;
        llVideoPic.setLayoutParams(layoutParams);
        setCommonHeaderFooter(helper,homeMsgBean,position);
        helper.setImageRoundConnersUrl(R.id.im_home_one,homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        // Entry 1 is a picture, so it is loaded from filepath as in the picture-only rows.
        helper.setImageRoundConnersUrl(R.id.im_home_two,homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        helper.setOnClickListener(R.id.im_home_one,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onVideoClick(v, homeMsgBean);
                }
            }
        });
        helper.setOnClickListener(R.id.im_home_two,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    // Passes index 0 with isVideoPicSelected true for list entry 1. Indices
                    // reported from video rows are therefore one less than the list index and
                    // count only the entries after the video.
                    mItemClickListener.onPicClick(v, homeMsgBean, 0,true);
                }
            }
        });
    }
    /**
     * 1张视屏 2张图片
     */
    private void setHomeMsgVideoThree(ViewHolderHelper helper, HomeMsgBean homeMsgBean,int position){
        int mScreenWidth = MyUtils.getScreenWith();
        LinearLayout llVideoPic = (LinearLayout) helper.getView(R.id.ll_pic_video);
        ViewGroup.LayoutParams layoutParams = llVideoPic.getLayoutParams();
        // Uses the same two-thirds height as the single-video row, not the one-third used for
        // three pictures.
        layoutParams.height=(mScreenWidth-DisplayUtil.dip2px(66))*2/3;
        llVideoPic.setLayoutParams(layoutParams);
        setCommonHeaderFooter(helper,homeMsgBean,position);
        helper.setImageRoundConnersUrl(R.id.im_home_one,homeMsgBean.getPicVideoBeanList().get(0).getThumbsname());
        helper.setImageRoundConnersUrl(R.id.im_home_two,homeMsgBean.getPicVideoBeanList().get(1).getFilepath());
        helper.setImageRoundConnersUrl(R.id.im_home_three,homeMsgBean.getPicVideoBeanList().get(2).getFilepath());
        // The overlay count includes the video entry, so one video plus four pictures gives 5 - 3
        // = 2.
        int count = homeMsgBean.getPicVideoBeanList().size();
        if (count==3){
            //如果是三张图片就不显示遮盖层
            helper.setVisible(R.id.tv_home_pic_more,false);
        }else {
            helper.setVisible(R.id.tv_home_pic_more,true);
            helper.setText(R.id.tv_home_pic_more,"　 "+(count-3)+"+\n查看全部");
        }
        helper.setOnClickListener(R.id.im_home_one,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onVideoClick(v, homeMsgBean);
                }
            }
        });
        helper.setOnClickListener(R.id.im_home_two,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    mItemClickListener.onPicClick(v, homeMsgBean, 0,true);
                }
            }
        });
        helper.setOnClickListener(R.id.im_home_three,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()){
                    return;
                }
                if (mItemClickListener!=null){
                    // Entry 2 is reported as index 1 with the video flag, following the one-less
                    // numbering of the video rows.
                    mItemClickListener.onPicClick(v, homeMsgBean, 1,true);
                }
            }
        });
    }
    /**
     * Callbacks for the click handlers installed above. The adapter passes the bound post to each
     * one, and for pictures also passes an index and a flag saying whether the row leads with a
     * video.
     */
    public interface OnItemClickListener{
        void onUserImagClick(View view, HomeMsgBean Item);//点击用户头像
        void onFocusClick(View view, HomeMsgBean Item);//点击关注
        void  onVideoClick(View view,HomeMsgBean item);//点击播放视屏
        void  onPicClick(View view,HomeMsgBean bean,int position,boolean isVideoPicSelected);//点击播放图片
        void onPhoneClick(View v, HomeMsgBean item);//点击拨打电话
        void onDiscussClick(View v, HomeMsgBean item);//点击评论
        void onItemClick(View v, HomeMsgBean item);//点击head以下item
    }
    /**
     * Replaces any earlier listener. Passing null silences all clicks, since every handler checks
     * for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }

}
