/*
 * A RelativeLayout that inflates layout_video_cotent into itself and shows a video list item's
 * content text in its title view. Every setter casts the given BaseVideoSourceModel to
 * LittleMineVideoInfo.VideoListBean, so callers must pass that subtype or get a
 * ClassCastException. div is a standalone helper that does not use the view's state.
 */
package com.garvavan.aliyuncommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavan.aliyuncommon.R;
import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.utils.DensityUtils;

import java.math.BigDecimal;

/**
 * 描述：动弹内容的View
 */

public class VideoInfoView extends RelativeLayout {
    /**
     * Bound in init from R.id.im_phone; only init assigns it.
     */
    private ImageView phone;

    private TextView title;
    public VideoInfoView(Context context) {
        this(context, null);
    }

    /**
     * init must run here, before any setter, because setVideoInfo reads the title view that init
     * finds.
     */
    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Passing true for attachToRoot makes this view the parent, so the returned view is this
        // layout itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cotent, this, true);
        title = (TextView) view.findViewById(R.id.tv_title);
        phone = (ImageView) view.findViewById(R.id.im_phone);

    }

    public void setVideoInfo(BaseVideoSourceModel info) {
        LittleMineVideoInfo.VideoListBean videoListBean = (LittleMineVideoInfo.VideoListBean)info;
        Log.e("8888888888888888888", "setVideoInfo: "+videoListBean.getContent() );
        Log.e("8888888888888888888", "getContent: "+ DensityUtils.checkString(videoListBean.getContent()) );
        // The raw content is shown; the checkString result above goes only to the log.
        title.setText(videoListBean.getContent());
    }

    /**
     * Reads and logs the contact phone; the callback argument is not used here.
     */
    public void setPhoneClickListener(BaseVideoSourceModel info,final LittleVideoListAdapter.OnItemBtnClick mItemBtnClick) {
        LittleMineVideoInfo.VideoListBean videoListBean = (LittleMineVideoInfo.VideoListBean)info;

        Log.e("8888888888888888888", "getContactphone: "+DensityUtils.checkString(videoListBean.getContactphone()));
        videoListBean.getContactphone();



    }

    /**
     * Divides through BigDecimal built from Double.toString, which avoids binary fractions, then
     * rounds half up to scale decimals; for example div(1, 8, 2) gives 0.125, rounded to 0.13, and
     * div(2, 3, 2) gives 0.67.
     */
    public double div(double v1,double v2,int scale){
        // A negative scale is rejected; a zero v2 makes BigDecimal.divide throw
        // ArithmeticException.
        if(scale<0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
