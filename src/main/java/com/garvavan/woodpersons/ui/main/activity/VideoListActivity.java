/*
 * Displays the activity_video_list layout. initPresenter and initView are empty, so opening the
 * screen inflates the layout and does no further setup.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.Manifest;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;

public class VideoListActivity extends BaseActivity {

    private static String TAG = VideoListActivity.class.getSimpleName();
    private static final int PERMISSION_REQUEST_CODE = 1001;

    private FrameLayout mContentView;

    AlertDialog openAppDetDialog;
    /**
     * Names the external storage read and write permissions as a single array.
     */
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {


    }

    private boolean isLoadMoreData = false;
    private int mLastVideoId = 0;

}
