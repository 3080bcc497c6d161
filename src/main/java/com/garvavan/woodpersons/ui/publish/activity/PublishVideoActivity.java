/*
 * Screen that previews the file whose path arrives in the "filepath" intent extra. ButterKnife
 * injects the views through @BindView, and getLayoutId returns the layout they come from.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class PublishVideoActivity extends BaseActivity {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.im_video)
    CustomRoundAngleImageView imVideo;
    @BindView(R.id.im_home_video_play)
    ImageView imHomeVideoPlay;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.ll_publish_city)
    LinearHorizontalWithEditView llPublishCity;
    @BindView(R.id.ll_publish_phone)
    LinearHorizontalWithEditView llPublishPhone;


    @Override
    public void initView() {
        // A null or empty extra makes the activity finish, since there is no file to preview.
        String extra = getIntent().getStringExtra("filepath");
        if (TextUtils.isEmpty(extra)){
            //操作异常,关闭当前
            finish();
        }
        // Passes the path to ImageLoaderUtils with imVideo as the target view.
        ImageLoaderUtils.displayConnerseRound(mContext, imVideo,extra);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    /**
     * No presenter is set up for this screen; the method is left empty.
     */
    @Override
    public void initPresenter() {

    }
}
