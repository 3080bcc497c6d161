/*
 * Joins an AlivcVideoListView, its LittleVideoListAdapter and a single VideoView that moves from
 * page to page. Each page selection calls startPlay, which detaches the player through stopPlay
 * and then attaches it to the new page's container. Two flags decide whether an attached or
 * resumed video starts: isResumed follows the host's onResume and onPause, and isPausedByUser
 * follows taps. STS videos never get the player: with missing or expired credentials they report
 * it and wait for refreshStsInfo, and with valid ones they only log.
 */
package com.garvavan.aliyuncommon.view.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;
import com.garvavan.aliyuncommon.view.AlivcVideoListView;
import com.garvavan.aliyuncommon.view.LittleVideoListAdapter;
import com.garvavan.aliyuncommon.view.OnStsInfoExpiredListener;
import com.garvavan.aliyuncommon.view.VideoSourceType;

import java.util.List;

/**
 * The vertical video list with its player: the video of the page shown plays in a loop with the
 * framework's VideoView, and a tap pauses or resumes it. A video with its own URL plays from it; a
 * video known only by id needs valid STS credentials, and expired ones are reported to the
 * OnStsInfoExpiredListener. Phone numbers are dialled; shares go to the OnShareClick.
 */
public class AlivcVideoPlayView extends FrameLayout {

    private static final String TAG = "AlivcVideoPlayView";

    /**
     * Shares of a page, and the start of each video's playback.
     */
    public interface OnShareClick {
        /**
         * Both onStartPlayListener forms are called, in this order, each time startPlay runs. They
         * fire before the source type is checked, so they also fire for an STS video that never
         * plays.
         */
        void onShareMsgClick(LittleMineVideoInfo.VideoListBean videoListBean, int msgid, int userid);

        void onShareProductClick(LittleMineVideoInfo.VideoListBean videoListBean, int productId, String CDKey);

        void onStartPlayListener(LittleMineVideoInfo.VideoListBean bean);

        void onStartPlayListener();
    }

    public interface OnVideoDeleteListener {
        void onDeleteClick(LittleMineVideoInfo.VideoListBean videoListBean);
    }

    private final AlivcVideoListView listView;
    private final LittleVideoListAdapter adapter;
    /**
     * One player for the whole list. A View has only one parent, so it is removed from the old
     * page before it is added to the next.
     */
    private final VideoView videoView;
    private OnStsInfoExpiredListener onStsInfoExpiredListener;
    private OnShareClick shareClick;
    private OnVideoDeleteListener onVideoDeleteListener;
    /**
     * Starts true, so a video selected before the first onResume plays at once. onPause clears it,
     * so a page selected in the background is attached but not started.
     */
    private boolean isResumed = true;
    /**
     * Set when a tap pauses the video. It keeps onResume from restarting that video, and stopPlay
     * clears it for the next video.
     */
    private boolean isPausedByUser;

    public AlivcVideoPlayView(Context context) {
        this(context, null);
    }

    public AlivcVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new AlivcVideoListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new LittleVideoListAdapter(context);
        listView.setAdapter(adapter);

        videoView = new VideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                LittleVideoListAdapter.MyHolder holder = listView.getCurrentHolder();
                if (holder != null) {
                    holder.getThumb().setVisibility(View.GONE);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: " + what + " " + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the error is only logged.
                return true;
            }
        });

        adapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {
            @Override
            public void onShareMsgClick(LittleMineVideoInfo.VideoListBean videoListBean, int msgid, int userid) {
                if (shareClick != null) {
                    shareClick.onShareMsgClick(videoListBean, msgid, userid);
                }
            }

            @Override
            public void onShareProductClick(LittleMineVideoInfo.VideoListBean videoListBean, int productId, String cdkey) {
                if (shareClick != null) {
                    shareClick.onShareProductClick(videoListBean, productId, cdkey);
                }
            }

            @Override
            public void onPhoneClick(String phone) {
                // ACTION_DIAL opens the dialler with the number filled in and places no call. The
                // new-task flag lets startActivity work when the view's Context is not an
                // Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        listView.setOnPageSelectedListener(new AlivcVideoListView.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position, LittleVideoListAdapter.MyHolder holder) {
                startPlay(position, holder);
            }
        });
    }

    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshDataListener listener) {
        listView.setOnRefreshDataListener(listener);
    }

    public void setOnStsInfoExpiredListener(OnStsInfoExpiredListener listener) {
        this.onStsInfoExpiredListener = listener;
    }

    public void setOnVideoDeleteListener(OnVideoDeleteListener listener) {
        this.onVideoDeleteListener = listener;
    }

    public void setShareClick(OnShareClick shareClick) {
        this.shareClick = shareClick;
    }

    public void setCanUseRefresh(boolean canUseRefresh) {
        listView.setCanUseRefresh(canUseRefresh);
    }

    public void refreshVideoList(List<LittleMineVideoInfo.VideoListBean> list) {
        refreshVideoList(list, 0);
    }

    /**
     * Replaces the videos and plays the one at position.
     */
    public void refreshVideoList(List<LittleMineVideoInfo.VideoListBean> list, int position) {
        // Stops first so the old list's video does not keep playing or stay attached to a page
        // that the new data rebinds.
        stopPlay();
        listView.setData(list, position);
    }

    public void addMoreData(List<LittleMineVideoInfo.VideoListBean> list) {
        listView.addMoreData(list);
    }

    public void loadFailure() {
        listView.loadFailure();
    }

    /**
     * New STS credentials: the video shown, when it waited for them, starts now.
     */
    public void refreshStsInfo(StsTokenInfo stsTokenInfo) {
        int position = listView.getCurrentPosition();
        LittleVideoListAdapter.MyHolder holder = listView.getCurrentHolder();
        // Only a waiting STS video is restarted; a URL video already playing is left alone.
        // Because of the && order, getItem runs only when credentials and a current holder both
        // exist.
        if (stsTokenInfo != null && holder != null
                && adapter.getItem(position).getSourceType() == VideoSourceType.TYPE_STS) {
            startPlay(position, holder);
        }
    }

    public void onResume() {
        isResumed = true;
        // getParent is non-null only while a URL video is attached to a page. Nothing starts when
        // the current page holds an STS video or no video.
        if (!isPausedByUser && videoView.getParent() != null) {
            videoView.start();
        }
    }

    public void onPause() {
        isResumed = false;
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void onDestroy() {
        stopPlay();
    }

    private void startPlay(int position, LittleVideoListAdapter.MyHolder holder) {
        // Detaches the player from the previous page first. Adding it to the new container while
        // it still had a parent would throw IllegalStateException.
        stopPlay();
        final LittleMineVideoInfo.VideoListBean video = adapter.getItem(position);
        if (shareClick != null) {
            shareClick.onStartPlayListener(video);
            shareClick.onStartPlayListener();
        }
        if (video.getSourceType() == VideoSourceType.TYPE_STS) {
            StsTokenInfo token = StsInfoManager.getInstance().getStsToken();
            // Nothing is attached in this case. refreshStsInfo calls startPlay again for this page
            // once new credentials arrive.
            if (token == null || token.isExpired()) {
                // Waits for refreshStsInfo.
                if (onStsInfoExpiredListener != null) {
                    onStsInfoExpiredListener.onTimeExpired();
                }
                return;
            }
            // The video service that turns an id into a stream is a renderer's part, which is not
            // here: the page keeps showing its cover.
            Log.i(TAG, "startPlay: STS source " + video.getUUID());
            return;
        }
        holder.getPlayerContainer().addView(videoView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        holder.getPlayerContainer().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    isPausedByUser = true;
                } else {
                    videoView.start();
                    isPausedByUser = false;
                }
            }
        });
        videoView.setVideoURI(Uri.parse(video.getVideourl()));
        // In the background the URI is set but playback does not start. onResume starts it later,
        // because the player now has a parent and isPausedByUser is false.
        if (isResumed) {
            videoView.start();
        }
    }

    private void stopPlay() {
        isPausedByUser = false;
        videoView.stopPlayback();
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            // The tap listener toggles the shared videoView wherever it sits. Removing it here
            // keeps a tap on a page without the player from pausing or starting another page's
            // video.
            parent.setOnClickListener(null);
            parent.removeView(videoView);
        }
    }
}
