/*
 * A LinearLayout that inflates layout_video_show and fills it from a
 * LittleMineVideoInfo.VideoListBean: port name, refresh time, content or spec text, a car-number
 * and position line, and an underlined contact phone. Clicks on the share icon and the phone
 * number go to the adapter's OnItemBtnClick. The fromtype field picks message sharing or product
 * sharing. The views found in init are the shared state that every setter writes to, so init has
 * to run in the constructor before any setter is called.
 */
package com.garvavan.aliyuncommon.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.aliyuncommon.R;
import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.utils.DensityUtils;

import java.math.BigDecimal;

/**
 * 描述：动弹内容的View
 */

public class VideoShowView extends LinearLayout {

    /**
     * All five text views are looked up once in init and are reused each time the view is bound to
     * new data.
     */
    private TextView tvVideoPortname,tvVideoTime,tvVideoContent,tvVideoCarnum,tvVideoPhone;
    private  ImageView im_to_share;
    private LinearLayout ll_video_share_phone;

    public VideoShowView(Context context) {
        this(context, null);
    }

    public VideoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_show, this, true);
         tvVideoPortname = (TextView) view.findViewById(R.id.tv_video_portname);
         tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
         tvVideoContent = (TextView) view.findViewById(R.id.tv_video_content);
         tvVideoCarnum = (TextView) view.findViewById(R.id.tv_video_carnum);
         tvVideoPhone = (TextView) view.findViewById(R.id.tv_video_phone);
         im_to_share = (ImageView) view.findViewById(R.id.im_to_share);
         ll_video_share_phone = (LinearLayout) view.findViewById(R.id.ll_video_share_phone);
    }

    /**
     * Only an isshowphone of exactly 1 shows the share and phone row; any other value makes it
     * INVISIBLE, which keeps its space in the layout.
     */
    public void setPhoneIsShow(BaseVideoSourceModel info){
        LittleMineVideoInfo.VideoListBean videoListBean = (LittleMineVideoInfo.VideoListBean)info;
        int isshowphone = videoListBean.getIsshowphone();
        ll_video_share_phone.setVisibility(isshowphone == 1? VISIBLE:INVISIBLE);


    }
    /**
     * fromtype must not be null, because equals is called on it. Any value other than
     * "t_msgrelease" takes the product branch, which also requires spec to be non-null.
     */
    public void setVideoShowInfo(BaseVideoSourceModel  model, final LittleVideoListAdapter.OnItemBtnClick mItemBtnClick) {
        final LittleMineVideoInfo.VideoListBean   vl = (LittleMineVideoInfo.VideoListBean)model;

        tvVideoPortname.setText(vl.getPortname());
        tvVideoTime.setText(vl.getRefreshtimeinfo());
        String spec = vl.getSpec();

        String content = vl.getContent();
        String fromtype = vl.getFromtype();
        String contactphone = vl.getContactphone();
        final int msgid = vl.getMsgid();
        // The phone row is set before the branch, so it is updated the same way for both message
        // and product items.
        setPhoneClickListener(contactphone,mItemBtnClick);
        Log.e("22222222222222", "setVideoShowInfo: " + fromtype);
        // Message items show their checkString-processed content and hide the car-number line
        // entirely.
        if (fromtype.equals("t_msgrelease")) {
            tvVideoCarnum.setVisibility(View.GONE);

            tvVideoContent.setText(DensityUtils.checkString(content));
            final int userid = vl.getUserid();

            // Each call replaces the earlier listener, and the final locals capture this item's
            // bean, msgid and userid.
            im_to_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A null callback makes the click do nothing.
                    if (mItemBtnClick!= null)
                        mItemBtnClick.onShareMsgClick(vl,msgid,userid);

                }
            });
        } else {


            // Product items share by cdkey instead of userid.
            final String cdkey = vl.getCdkey();
            im_to_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mItemBtnClick!= null)
                        mItemBtnClick.onShareProductClick(vl,msgid,cdkey);


                }
            });
        

            // A single trailing separator is dropped and the remaining ones become line breaks:
            // "A|B|" becomes "A|B" and then "A\nB". An empty spec leaves tvVideoContent with its
            // previous text.
            if (spec.endsWith("|")) {

                spec = spec.substring(0, spec.length() - 1);
            }
            if (!TextUtils.isEmpty(spec)) {
                spec = spec.replace("|", "\n");

                tvVideoContent.setText(spec);
            }



            // Joins carnum and position_name with three spaces: "X1" and "Dock" give "X1   Dock".
            // If only one is present, that value is used alone; if neither is present, the line is
            // hidden.
            StringBuilder stringBuilder = new StringBuilder();
            String carnum = vl.getCarnum();
            String position_name = vl.getPosition_name();
            if (!TextUtils.isEmpty(carnum)) {
                stringBuilder.append(carnum);
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())){
                if (!TextUtils.isEmpty(position_name)){
                    stringBuilder.append("   ").append(position_name);
                }  } else {
                if (!TextUtils.isEmpty(position_name)) {
                    stringBuilder.append(position_name);

                }
            }

            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                tvVideoCarnum.setVisibility(View.VISIBLE);
                tvVideoCarnum.setText(stringBuilder.toString());

            } else {
                tvVideoCarnum.setVisibility(View.GONE);

            }


        }
    }

    /**
     * A null or empty number hides the phone view; otherwise the whole number is underlined and a
     * click passes it to onPhoneClick.
     */
    public void setPhoneClickListener(final String contactphone, final LittleVideoListAdapter.OnItemBtnClick mItemBtnClick) {
        if (TextUtils.isEmpty(contactphone)) {
            tvVideoPhone.setVisibility(View.GONE);

        } else {
            // 电话号码加下划线
            SpannableString ss = new SpannableString(contactphone);
            UnderlineSpan us = new UnderlineSpan();
            // The span covers the full text, from 0 to length, with no flags.
            ss.setSpan(us, 0, contactphone.length(), 0);
            tvVideoPhone.setText(ss);
            tvVideoPhone.setVisibility(View.VISIBLE);
            tvVideoPhone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("dddd ", "onClick: 电话" );
                    mItemBtnClick.onPhoneClick(contactphone);

                }
            });

        }
    }




    /**
     * Same half-up BigDecimal division as in VideoInfoView: div(10, 3, 2) gives 3.33, and a
     * negative scale throws.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    public void isShow(boolean isShow) {

        if(isShow) setVisibility(VISIBLE);
        else setVisibility(GONE);
    }


}
