/*
 * Full-screen activity that holds a two-page ViewPager: a video list fragment on page 0 and a
 * DetailFragment on page 1. Four static startAction overloads pack the launch data into a Bundle
 * under "bundleData" and set KEY_PAGE_TYPE to 0–3. initPager reads that type to choose which
 * VideoListFragment factory builds page 0. Lifecycle callbacks post play-status codes on the
 * "VIDEO_PLAY_STATUS" tag through mRxManager. Page changes switch the slide-back gesture mode, and
 * back presses return from the detail page to the list before the activity finishes.
 */
package com.garvavan.woodpersons.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.baseapp.GuideManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.ui.video.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class AliyunVideoListActivity extends BaseActivity {
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.im_video_guide_show)
    ImageView imVideoGuideShow;
    /**
     * Created only when the "type" extra is 0 and stays null otherwise, so every use below checks
     * for null.
     */
    private SlideBackLayout slideBackLayout;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Page type 0 starts from an existing video list. The position, pageIndex and from values are
     * stored for initPager, and KEY_PAGE_FROM is fixed at 0.
     */
    public static void startAction(final Activity activity, ArrayList<LittleMineVideoInfo.VideoListBean> mVideoList, int position,int pageIndex, int from){
        Intent intent = new Intent(activity,AliyunVideoListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("pageIndex",pageIndex);
        bundle.putInt("from",from);
        bundle.putInt("KEY_PAGE_TYPE",0);
        bundle.putInt("KEY_PAGE_FROM", 0);
        bundle.putParcelableArrayList("videoList",mVideoList);
        intent.putExtra("bundleData",bundle);
        Log.e("视频播放列表","Activity：startAction: 入口1");
        activity.startActivity(intent);
    }

    /**
     * Page type 1 is built from a show port plus train number and date strings. The caller
     * supplies pageFrom.
     */
    public static void startAction(final Context context, int showPort, String carnum_train, String carnum_traindate, int pageFrom){
        Intent intent = new Intent(context,AliyunVideoListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE",1);

        bundle.putInt("KEY_PAGE_FROM", pageFrom);
        bundle.putInt("RAILWAY_SHOW_PORT",showPort);
        bundle.putString("CARNUM_TRAIN",carnum_train);
        bundle.putString("CARNUM_TRAINDATE",carnum_traindate);
        intent.putExtra("bundleData",bundle);
        Log.e("视频播放列表","Activity：startAction: 入口2");
        context.startActivity(intent);
    }

    /**
     * Page type 2 is built from a show port and a spot position id.
     */
    public static void startAction(final Context context, int showPort, int carnum_spot_posid, int pageFrom){
        Intent intent = new Intent(context,AliyunVideoListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE",2);

        bundle.putInt("KEY_PAGE_FROM", pageFrom);
        bundle.putInt("RAILWAY_SHOW_PORT",showPort);
        bundle.putInt("RAILWAY_CARNUM_SPOT_POSID",carnum_spot_posid);
        intent.putExtra("bundleData",bundle);
        Log.e("视频播放列表","Activity：startAction: 入口3");
        context.startActivity(intent);
    }

   //仓库视频
    public static void startAction(final Context context, int showPort, int storePositionId){
        Intent intent = new Intent(context,AliyunVideoListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE",3);

        bundle.putInt("KEY_PAGE_FROM", 3);
        bundle.putInt("RAILWAY_SHOW_PORT",showPort);
        bundle.putInt("RAILWAY_STORE_POSITION_ID",storePositionId);
        intent.putExtra("bundleData",bundle);

        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_aliyun_video_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate: ");
        // requestWindowFeature only takes effect before content is added, so it and the window
        // flags are set before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // None of the startAction overloads here puts a "type" extra, so for them this reads the
        // default 0 and the slide-back layout is attached.
        int intExtra = getIntent().getIntExtra("type", 0);
        Log.e(TAG, "onCreate: "+intExtra );

        if (intExtra == 0){
            slideBackLayout = new SlideBackLayout(this);
            slideBackLayout.attach2Activity(AliyunVideoListActivity.this, null);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_KEEP_SCREEN_ON stops the screen from dimming during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Log.e("视频播放列表","Activity：onCreate: super 前");
        super.onCreate(savedInstanceState);
        Log.e("视频播放列表","Activity：onCreate: super 后");
    }

    @Override
    public void initView() {
        Log.e("视频播放列表","Activity：initView: initPager 前");
        initPager();
        Log.e("视频播放列表","Activity：initView: initPager 后");
        // The guide overlay shows until the user taps it once. After that, haveShowVideoGuide
        // records it so isShowVideoGuide can report it as already seen.
        if (GuideManager.isShowVideoGuide()){
            imVideoGuideShow.setVisibility(View.VISIBLE);
            imVideoGuideShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuideManager.haveShowVideoGuide();
                    imVideoGuideShow.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    protected void onStart() {
        Log.e("视频播放列表","Activity：onStart: super 前");
        super.onStart();
        Log.e("视频播放列表","Activity：onStart: super 后");
        Log.e(TAG, "onStart: 1" );
    }

    @Override
    protected void onResume() {
        Log.e("视频播放列表","Activity：onResume: super 前");
        super.onResume();
        Log.e("视频播放列表","Activity：onResume: super 后");
        // Posts code 1 on resume, 2 on pause and 3 on stop to whatever subscribes to
        // "VIDEO_PLAY_STATUS". A normal shutdown therefore sends 2 and then 3.
        mRxManager.post("VIDEO_PLAY_STATUS",1);
    }

    @Override
    protected void onStop() {
        Log.e("视频播放列表","Activity：onStop: super 前");
        super.onStop();
        Log.e("视频播放列表","Activity：onStop: super 后");
        Log.e(TAG, "onStop: 3" );
        mRxManager.post("VIDEO_PLAY_STATUS",3);
    }

    @Override
    protected void onPause() {
        Log.e("视频播放列表","Activity：onPause: super 前");
        super.onPause();
        Log.e("视频播放列表","Activity：onPause: super 后");
        Log.e(TAG, "onPause: 2" );
        mRxManager.post("VIDEO_PLAY_STATUS",2);
    }

    private void initPager() {
        Log.e("视频播放列表","Activity：initPager: 前");
        List<Fragment> fragments = new ArrayList<>();
        // The bundle is assumed to be present: every startAction overload puts "bundleData", and a
        // launch without it would throw on the next line.
        Bundle data = getIntent().getBundleExtra("bundleData");
        int pageType = data.getInt("KEY_PAGE_TYPE");
        int pageFrom = data.getInt("KEY_PAGE_FROM");
        Log.e(TAG, "initPager: "+pageType );
        // If pageType is outside 0–3, no list fragment is added, and the DetailFragment ends up as
        // the only page at index 0.
        if(pageType == 0) {
            fragments.add(VideoListFragment.newInstance(null, data.getInt("position"),data.getInt("pageIndex"),data.getInt("from",0), pageFrom));
        }else if(pageType == 1){
            fragments.add(VideoListFragment.newInstance(1, data.getInt("RAILWAY_SHOW_PORT"),data.getString("CARNUM_TRAIN"),data.getString("CARNUM_TRAINDATE"), pageFrom));
        }else if(pageType == 2){
            fragments.add(VideoListFragment.newInstance(2, data.getInt("RAILWAY_SHOW_PORT"),data.getInt("RAILWAY_CARNUM_SPOT_POSID"), pageFrom));
        }else if(pageType == 3){
            fragments.add(VideoListFragment.newStoreInstance(3, data.getInt("RAILWAY_SHOW_PORT"),data.getInt("RAILWAY_STORE_POSITION_ID"),pageFrom));
        }
        // DetailFragment is always the last page. It starts with an empty string and 0 as its
        // arguments.
        fragments.add(DetailFragment.newInstance("",0));
        Log.e("视频播放列表","Activity：initPager: 中1");
        // The adapter is reused if one already exists, with only its fragment list replaced, so a
        // second initPager call does not create a new adapter.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragments);
        }
        Log.e("视频播放列表","Activity：initPager: 中2");
        vpPager.setAdapter(fragmentAdapter);
        Log.e("视频播放列表","Activity：initPager: 中3");
        // A limit of 2 keeps both pages alive, so the list fragment is not destroyed while the
        // detail page is showing.
        vpPager.setOffscreenPageLimit(2);
        Log.e("视频播放列表","Activity：initPager: 后");
    }

    @OnPageChange(value = R.id.vp_pager,
            callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        Log.e(TAG, "onPageSelected: "+position );
        Log.e(TAG, "onPageSelected: 33333" );
        // Page 0 (the list) uses the special slide-back start mode, and any other page uses the
        // normal mode. Both are no-ops when slideBackLayout is null.
        if (position == 0) {
            setBackStartSpecil();
        } else {
            setBackStartNormal();
        }
    }


    public void setBackStartNormal() {
        if (slideBackLayout != null){
            slideBackLayout.setBackStartNormal();
        }
    }

    public void setBackStartSpecil() {
        if (slideBackLayout != null){
            slideBackLayout.setBackStartSpecil();
        }
    }
    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        // From the detail page (index 1), back returns to the list. From any other page it
        // finishes the activity.
        if (vpPager.getCurrentItem() == 1) {
            vpPager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Log.e("视频播放列表","Activity：onDestroy: super 前");
        super.onDestroy();
        Log.e("视频播放列表","Activity：onDestroy: super 后");
    }
}
