package com.garvavan.woodpersons.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;

import java.util.ArrayList;

/**
 * Plays one video over the whole screen with the framework's VideoView. The caller puts a bundle
 * under "bundleData" holding "videoList" (VideoListBean) and the "position" of the video to play.
 */
public class AlivcLittlePlayerActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alivc_little_player;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.fl_player_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));

        Bundle data = getIntent().getBundleExtra("bundleData");
        ArrayList<LittleMineVideoInfo.VideoListBean> videoList = data == null ? null
                : data.<LittleMineVideoInfo.VideoListBean>getParcelableArrayList("videoList");
        if (videoList == null || videoList.isEmpty()) {
            finish();
            return;
        }
        // The position counts the videos of the list only; it is kept within the list.
        int position = Math.max(0, Math.min(data.getInt("position", 0), videoList.size() - 1));
        LittleMineVideoInfo.VideoListBean video = videoList.get(position);
        // A video without its own URL is one the publish screens pass with its path as the cover.
        String path = TextUtils.isEmpty(video.getVideourl()) ? video.getCoverUrl() : video.getVideourl();
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
