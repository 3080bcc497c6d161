/*
 * Full-screen pager that shows a set of images starting at a chosen one and closes when an image
 * is tapped. startImagePagerActivity packs the URL array and start index into the intent and fades
 * the transition. onCreate reads them back and hands the pager, the dot row and the data to
 * AdViewpagerAutoUtil, which drives the paging.
 */
package com.garvavan.woodpersons.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.garvavan.woodpersons.common.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.AdViewpagerAutoUtil;

public class ShowBigImagAutoActivity extends BaseActivity  {

    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMGURLS = "imgurls";


    /**
     * Callers pass the URL array and the start index; both travel as intent extras under the two
     * keys above.
     */
    public static void startImagePagerActivity(Activity activity, String[] imgUrls,  int position) {
        Intent intent = new Intent(activity, ShowBigImagAutoActivity.class);
        intent.putExtra(INTENT_IMGURLS, imgUrls);
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
        // Called right after startActivity so that the fade applies to this transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_big_imag_auto;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    ViewPager viewpager;
    LinearLayout dotLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since a window feature must be set before any content
        // view is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while the images are shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        viewpager = findViewById(R.id.viewpager);
        dotLayout = findViewById(R.id.ly_dots);

        // A missing position falls back to 0; a missing URL array is passed on as null.
        int pagerPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
        String[] imageUrls = getIntent().getStringArrayExtra(INTENT_IMGURLS);

        new AdViewpagerAutoUtil(mContext, viewpager, dotLayout, imageUrls, pagerPosition)
                .setOnAdItemClickListener(new AdViewpagerAutoUtil.OnAdItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String type) {
                        //点击照片回到之前界面
                        finish();
                    }
                });
    }
}
