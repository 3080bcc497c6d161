/*
 * Activity that inflates its layout, finds two buttons and fills an in-memory list with two sample
 * video records parsed from hard-coded JSON. It then initializes the HTTP manager with itself as
 * context and asks the token manager for a refresh, logging the access key id on success or a
 * message on failure. The button click listeners have empty bodies. Data loading runs first, then
 * HTTP setup, then the token request.
 */
package com.garvavan.aliyuncommon.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.garvavan.aliyuncommon.R;
import com.garvavan.aliyuncommon.net.LittleHttpManager;
import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.sts.OnStsResultListener;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;

import java.util.ArrayList;

public class AliyunCsActivity extends AppCompatActivity {

    private Button btnPlay1;
    private Button buttonlist;
    /**
     * Filled only by initData, which leaves exactly two entries in insertion order.
     */
    private ArrayList<LittleMineVideoInfo.VideoListBean> videoList = new ArrayList<>();
    private static final int REQUEST_PLAY_VIDEO_LIST = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls, which would return null before the layout is set.
        setContentView(R.layout.activity_aliyun_cs);

        btnPlay1 = findViewById(R.id.btn_play1);
        buttonlist = findViewById(R.id.buttonlist);
        // Local parsing only, so it does not rely on the HTTP manager set up on the next line.
        initData();
        LittleHttpManager.getInstance().init(this);
        // The result arrives through the listener: onSuccess carries the token info, onFail
        // carries nothing.
        StsInfoManager.getInstance().refreshStsToken(new OnStsResultListener() {
            @Override
            public void onSuccess(StsTokenInfo result) {
                Log.e("sdfsadf", "onSuccess: " + result.getAccessKeyId());
            }

            @Override
            public void onFail() {
                Log.e("sdfsadf", "onSuccess: ");
            }
        });
        btnPlay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        buttonlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * Gson fills VideoListBean fields whose names match the JSON keys and skips keys that have no
     * matching field.
     */
    private void initData() {
        // 模拟数据
        LittleMineVideoInfo.VideoListBean video1 = new Gson().fromJson("{\"censorStatus\":\"success\",\"duration\":10,\"narrowTranscodeStatus\":\"success\",\"snapshotStatus\":\"success\",\"transcodeStatus\":\"\",\"videoId\":\"5de4def3c4038\",\"cateId\":1,\"cateName\":\"推荐列表\",\"coverUrl\":\"https://videos.example/woodvideo/20191202/5de4def3c4038.mp4?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto\",\"videourl\":\"https://videos.example/woodvideo/20191202/5de4def3c4038.mp4\",\"creationTime\":\"\",\"description\":\"奔驰田野\",\"firstFrameUrl\":\"https://videos.example/woodvideo/20191202/5de4def3c4038.mp4?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto\",\"id\":\"40\",\"shareUrl\":\"\",\"size\":3494385,\"status\":\"1\",\"tags\":\"奔驰田野\",\"title\":\"奔驰田野\",\"user\":{\"avatarUrl\":\"http://live-appserver-sh.alivecdn.com/heads/08.png\",\"userId\":\"2435470766044\",\"userName\":\"demo_user\"}}\n", LittleMineVideoInfo.VideoListBean.class);
        LittleMineVideoInfo.VideoListBean video2 = new Gson().fromJson("{\"censorStatus\":\"success\",\"duration\":10,\"narrowTranscodeStatus\":\"success\",\"snapshotStatus\":\"success\",\"transcodeStatus\":\"\",\"videoId\":\"5de0c3e58a64b\",\"cateId\":1,\"cateName\":\"推荐列表\",\"coverUrl\":\"https://videos.example/woodvideo/20191129/5de0c3e58a64b.mp4?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto\",\"videourl\":\"https://videos.example/woodvideo/20191129/5de0c3e58a64b.mp4\",\"creationTime\":\"\",\"description\":\"奔驰田野\",\"firstFrameUrl\":\"https://videos.example/woodvideo/20191129/5de0c3e58a64b.mp4?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto\",\"id\":\"234\",\"shareUrl\":\"\",\"size\":3494385,\"status\":\"1\",\"tags\":\"奔驰田野\",\"title\":\"奔驰田野\",\"user\":{\"avatarUrl\":\"http://live-appserver-sh.alivecdn.com/heads/08.png\",\"userId\":\"2435470766044\",\"userName\":\"demo_user\"}}\n", LittleMineVideoInfo.VideoListBean.class);

        Log.e("sdfsadf", "initData: " + video1.getVideoId());
        // Works only because the JSON includes a nested user object; without it getUser() would
        // return null and this call would throw.
        Log.e("sdfsadf", "initData: " + video1.getUser().getUserId());

        // Clearing first means a second call still leaves two entries rather than four.
        videoList.clear();
        videoList.add(video1);
        videoList.add(video2);
    }

}
