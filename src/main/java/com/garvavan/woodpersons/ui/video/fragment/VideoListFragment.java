/*
 * Plays a vertically paged list of videos fed by one of four sources, chosen by the KEY_PAGE_TYPE
 * argument: a list handed in by the caller (type 0), or presenter requests by train number (1), by
 * spot position (2) or by store (3). The static factories write the arguments. initView reads
 * them, wires the player's listeners and issues the first request, and the presenter answers
 * through the returnXxx callbacks. Those callbacks either replace the player's list or append to
 * it, depending on isRefreshData. Paging state (picid, mStartRow, updatetime) is shared between
 * the result callbacks and MyRefreshDataListener, which resets it on refresh and reuses it on
 * load-more. Playback is resumed or paused only after initView has set isGetData, following
 * visibility, lifecycle and VIDEO_PLAY_STATUS events.
 */
package com.garvavan.woodpersons.ui.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.net.NetWatchdog;
import com.garvavan.aliyuncommon.sts.OnStsResultListener;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.aliyuncommon.view.AlivcVideoListView;
import com.garvavan.aliyuncommon.view.OnStsInfoExpiredListener;
import com.garvavan.aliyuncommon.view.video.AlivcVideoPlayView;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.DataHelper;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.dialog.ShareDialogFragment;
import com.garvavan.woodpersons.ui.video.contract.VideoContract;
import com.garvavan.woodpersons.ui.video.model.VideoModel;
import com.garvavan.woodpersons.ui.video.presenter.VideoProsenter;
import com.garvavan.woodpersons.utils.WxShareUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The presenter and model typed into BaseFragment are linked to this view in initPresenter. Every
 * list request the presenter makes comes back through one of the returnXxx methods below.
 */
public class VideoListFragment extends BaseFragment<VideoProsenter, VideoModel> implements VideoContract.View {
    private static String TAG = VideoListFragment.class.getSimpleName();
    @BindView(R.id.fl_video_detail_back)
    FrameLayout flVideoDetailBack;
    @BindView(R.id.video_play_detail_view)
    AlivcVideoPlayView videoPlayView;
    /**
     * Used only in mode 0, as the initial list shown without any request.
     */
    private ArrayList<LittleMineVideoInfo.VideoListBean> videoList;
    /**
     * Start index in videoList, passed to refreshVideoList in mode 0 so playback opens on the
     * tapped item.
     */
    private int position;
    // 首页请求
    private int picid;
    /**
     * Read from the "from" argument, which the first factory fills with its page_type. A value of
     * 1 disables pull-to-refresh, and both refresh and load-more then return without requesting
     * anything.
     */
    private int from;
    /**
     * Mode 0 overwrites this with the current city's port. Modes 1 to 3 overwrite it with
     * RAILWAY_SHOW_PORT, so the default of 1 survives only for other page types.
     */
    private int portid = 1;
    //商铺
    private int storeid = 0;
    //按车次

    private int mStartRow = 0;
    /**
     * Paging cursor returned by the server. The empty string asks for the first page, which is why
     * every refresh branch resets it to "".
     */
    private String updatetime = "";
    private String train = "";
    private String traindate = "";

    //按位置
    private int spotpositionid = 0;
    // 刷新操作，还是加载更多操作 true 刷新   false  加载更多
    private boolean isRefreshData = true;
    //是否执行完初始化的操作
    private boolean isGetData = false;
    /**
     * Mirrors the user-visible hint. Playback calls in the status events, the position and store
     * results and onResume are skipped while this is false.
     */
    private boolean isShow = false;
    //网络检测器
    private NetWatchdog netWatchdog;
    //判断是否 滑动
    private int touchSlop;
    private LittleMineVideoInfo.VideoListBean currentVideo = null;
    private int actualScreenWidth;
    //是否 显示 号码
    private boolean isShowPhone = false;
    /**
     * Only 0, 1, 2 and 3 issue requests in initView and the refresh listener. Any other value
     * leaves the player empty and makes refresh and load-more do nothing.
     */
    private int show_type;
    private GestureDetector gestureDetector;
    private int minimumVelocity;
    private ShareDialogFragment shareDialogFragment;
    /**
     * Set true by a detail result and false when showErrorTip receives code 3.
     */
    private boolean isVip = false;
    /**
     * Forwarded unchanged as the last argument of every request in modes 1 to 3. Mode 0 requests
     * don't take it.
     */
    private int page_from;



    /**
     * Builds a mode-0 fragment. KEY_PAGE_TYPE is fixed at 0, picid is stored under pageIndex, and
     * page_type is stored under "from", so passing page_type 1 turns off refresh and load-more.
     * The list also travels in the Bundle, but initView prefers the copy held by DataHelper when
     * there is one.
     */
    public static VideoListFragment newInstance(ArrayList<LittleMineVideoInfo.VideoListBean> data, int position, int picid, int page_type, int page_from) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videoList", data);
        bundle.putInt("position", position);
        bundle.putInt("pageIndex", picid);
        bundle.putInt("KEY_PAGE_TYPE", 0);
        bundle.putInt("from", page_type);
        bundle.putInt("KEY_PAGE_FROM", page_from);
        fragment.setArguments(bundle);
        Log.e("视频播放列表", "VideoListFragment：newInstance: 入口1");
        return fragment;
    }


    /**
     * Builds a fragment for mode 2 when showtype is 2. positionid is read back into
     * spotpositionid, and showport becomes portid.
     */
    public static VideoListFragment newInstance(int showtype, int showport, int positionid, int page_from) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE", showtype);
        bundle.putInt("RAILWAY_SHOW_PORT", showport);
        bundle.putInt("RAILWAY_CARNUM_SPOT_POSID", positionid);
        bundle.putInt("KEY_PAGE_FROM", page_from);
        fragment.setArguments(bundle);
        Log.e("视频播放列表", "VideoListFragment：newInstance: 入口2");
        return fragment;
    }

    /**
     * Builds a fragment for mode 1 when showtype is 1. The train strings become the query, and
     * showport is stored both as the port and under RAILWAY_CARNUM_SPOT_POSID.
     */
    public static VideoListFragment newInstance(int showtype, int showport, String train, String traindate, int page_from) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE", showtype);
        bundle.putInt("RAILWAY_SHOW_PORT", showport);
        bundle.putString("CARNUM_TRAIN", train);
        bundle.putString("CARNUM_TRAINDATE", traindate);
        bundle.putInt("RAILWAY_CARNUM_SPOT_POSID", showport);
        bundle.putInt("KEY_PAGE_FROM", page_from);
        fragment.setArguments(bundle);
        Log.e("视频播放列表", "VideoListFragment：newInstance: 入口3");
        return fragment;
    }

    //商铺根据userID 取物
    public static VideoListFragment newStoreInstance(int showtype, int showport, int userid, int page_from) {
        // The userid is stored under RAILWAY_STORE_POSITION_ID, and initView reads it into storeid
        // for the store request.
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE_TYPE", showtype);
        bundle.putInt("RAILWAY_SHOW_PORT", showport);
        bundle.putInt("RAILWAY_STORE_POSITION_ID", userid);
        bundle.putInt("KEY_PAGE_FROM", page_from);
        fragment.setArguments(bundle);
        Log.e("视频播放列表", "VideoListFragment：newInstance: 入口3");
        return fragment;
    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Every error is shown as a centred toast. Code 3 also clears isVip.
     */
    @Override
    public void showErrorTip(int code, String error) {
        if (code == 3) {
            isVip = false;
        }
        Log.e(TAG, "222222222222 showErrorTip: " + code);
        ToastUtils.showInCenter(getContext(), error);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView() {
        Log.e("视频播放列表","VideoListFragment：initView:");

        // Finishes the whole hosting activity rather than popping only this fragment.
        flVideoDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        shareDialogFragment = ShareDialogFragment.init();
        // Refresh and load-more gestures from the player land in MyRefreshDataListener. It holds
        // this fragment weakly, so the player's reference doesn't keep a destroyed fragment
        // reachable.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        // The player can ask for a new token in two ways. refreshSts returns one directly to the
        // caller. onTimeExpired starts an asynchronous refresh whose result is pushed back into
        // the player by MyStsResultListener.
        videoPlayView.setOnStsInfoExpiredListener(new OnStsInfoExpiredListener() {
            @Override
            public StsTokenInfo refreshSts() {
                return StsInfoManager.getInstance().refreshStsToken();
            }

            @Override
            public void onTimeExpired() {
                //过期回调，
                Log.e("AlPlayerActivity", "sdfsadfasdf");
                StsInfoManager.getInstance().refreshStsToken(new MyStsResultListener(VideoListFragment.this));
            }
        });

        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(LittleMineVideoInfo.VideoListBean videoListBean) {
            }
        });


         /*------------------------------------------ 网络状态 检测- 开始 ------------------------------------------*/
        initNetWatchDog();
        /*------------------------------------------ 网络状态 检测- 结束 ------------------------------------------*/
        isShow = getUserVisibleHint();

        // A false IS_VIP event closes the activity only from the visible page. Hidden pages in the
        // same pager ignore it.
        mRxManager.on("IS_VIP", new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                Log.e(TAG, "11111111111111 call:IS_VIP " + o);
                Log.e(TAG, "call11111111111111 : " + getUserVisibleHint());
                if (getUserVisibleHint()) {
                    if (!o) {
                        getActivity().finish();
                    }
                }
            }
        });
        show_type = getArguments().getInt("KEY_PAGE_TYPE");
        page_from = getArguments().getInt("KEY_PAGE_FROM");
        Log.e(TAG, "initView: " + show_type);
        // Modes 0 to 3 are tried in turn. Only modes 1 to 3 send a request; mode 0 shows the list
        // it was given.
        if (show_type == 0) {
            // Mode 0 takes its list from DataHelper under "videodata", and falls back to the
            // "videoList" bundle entry when the holder is empty. Clearing it
            // right after reading means the list is handed over once.
            videoList = (ArrayList<LittleMineVideoInfo.VideoListBean>) DataHelper.getInstance().getData("videodata");
            if (videoList == null) {
                videoList = getArguments().getParcelableArrayList("videoList");
            }
            // At least one of the two sources must be non-null here, because size() is called
            // directly on the result.
            Log.e("视频接受数据1111: ", videoList.size() + " ");
            DataHelper.getInstance().clear();
            position = getArguments().getInt("position");
            picid = getArguments().getInt("pageIndex");
            from = getArguments().getInt("from", 0);
            // Mode 0 takes its port from the logged-in user's current city.
            // loadHomeVideoListRequest uses this port on every later refresh and load-more.
            portid = LoginManager.getUserCurrentCity().getPortid();
            Log.e(TAG, "initView: " + videoList.size());
            Log.e("视频播放列表","VideoListFragment：initView:0  前");
            // No request is made in mode 0. picid from pageIndex becomes the cursor for the first
            // load-more, and refresh resets it to 0.
            videoPlayView.refreshVideoList(videoList, position);
            Log.e("视频播放列表","VideoListFragment：initView:0  后");
        } else if (show_type == 1) {
            portid = getArguments().getInt("RAILWAY_SHOW_PORT");
            train = getArguments().getString("CARNUM_TRAIN");
            traindate = getArguments().getString("CARNUM_TRAINDATE");
            Log.e(TAG, "initData:train  " + train);
            Log.e(TAG, "initData: traindate " + traindate);
            Log.e("视频播放列表","VideoListFragment：initView:1  前");
            // mStartRow is still 0 and updatetime is "", so this fetches the first page. With
            // isRefreshData true, returnVideoListByTrainNumResult replaces the player's list.
            mPresenter.loadVideoListByTrainNumRequest(portid, mStartRow, train, traindate, updatetime,page_from);
            Log.e("视频播放列表","VideoListFragment：initView:1  后");

        }else if (show_type==2){
            portid = getArguments().getInt("RAILWAY_SHOW_PORT");
            spotpositionid = getArguments().getInt("RAILWAY_CARNUM_SPOT_POSID");
            Log.e("视频播放列表","VideoListFragment：initView:2  前");
            // First page by spot position, answered in returnVideoListByPositionResult and treated
            // as a refresh.
            mPresenter.loadVideoListByPositionRequest(portid, mStartRow, spotpositionid, updatetime,page_from);
            Log.e("视频播放列表","VideoListFragment：initView:2  后");
        }
        else if(show_type==3){
            portid = getArguments().getInt("RAILWAY_SHOW_PORT");
            storeid = getArguments().getInt("RAILWAY_STORE_POSITION_ID");
            Log.e("视频播放列表","VideoListFragment：initView:3  前");
            // First page for the store, answered in returnVideoListByStoreResult. The store
            // request has no row argument, so only updatetime drives its paging.
            mPresenter.loadVideoListByStoreRequest(portid, storeid, updatetime,page_from);
            Log.e("视频播放列表","VideoListFragment：initView:3  后");

        }
        Log.e("视频播放列表","VideoListFragment：mRxManager:   前");
        //状态改变
        mRxManager.on("VIDEO_PLAY_STATUS", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                //执行完上个界面的初始化工作，并且当前 fragment 显示的时候才执行按钮事件
                if (isGetData && isShow) {
                    // Status codes: 1 resumes the player, 2 pauses it, and 3 stops the network
                    // watchdog. Other codes are ignored.
                    if (integer == 1) {
                        videoPlayView.onResume();
                    } else if (integer == 2) {
                        videoPlayView.onPause();
                    }
                    else if (integer == 3) {//销毁
                        netWatchdog.stopWatch();
                    }

                }
            }
        });

        // Matches the early returns in MyRefreshDataListener, so a fragment built with from == 1
        // shows only the list it was given.
        if (from == 1) {
            videoPlayView.setCanUseRefresh(false);
        }
        // The player reports share taps and play starts through this callback.
        videoPlayView.setShareClick(new AlivcVideoPlayView.OnShareClick() {
            @Override
            public void onShareMsgClick(LittleMineVideoInfo.VideoListBean videoListBean, int msgid, int userid) {
                Log.e(TAG, "onShareMsgClick: " + msgid);
                // The single dialog created in initView gets a new listener on every tap. The last
                // tapped video's msgid, userid and content are the ones shared.
                shareDialogFragment.setOnClickListener(new ShareDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickWeixin() {
                        Log.e(TAG, "clickWeixin: ");
                        // The message link is built from msgid and the host userid. The video's
                        // content text and a fixed prompt are passed along with it. The two click
                        // handlers differ only in the last shareWeb argument.
                        String url = "https://mobile.woodshare.example/index.php/Home/MsgRelease/appMsgDetail/isapp/1/msgid/" + msgid + "/hostuserid/" + userid;
                        // 0  微信好友  1 朋友圈
                        String msgContent = videoListBean.getContent();
                        Log.e(TAG, "clickWeixin: " + url);
                        String msgTx = "点击查看详细信息。";
                        WxShareUtils.shareWeb(VideoListFragment.this.getContext(), url, msgContent, msgTx, null, 0);
                    }

                    @Override
                    public void clickComents() {
                        Log.e(TAG, "clickWeixin: ");
                        String url = "https://mobile.woodshare.example/index.php/Home/MsgRelease/appMsgDetail/isapp/1/msgid/" + msgid + "/hostuserid/" + userid;
                        // 0  微信好友  1 朋友圈
                        String msgContent = videoListBean.getContent();
                        Log.e(TAG, "clickWeixin: " + url);
                        String msgTx = "点击查看详细信息。";
                        WxShareUtils.shareWeb(VideoListFragment.this.getContext(), url, msgContent, msgTx, null, 1);
                    }
                }).show(getFragmentManager(), Gravity.BOTTOM);
            }

            @Override
            public void onShareProductClick(LittleMineVideoInfo.VideoListBean videoListBean, int productId, String CDKey) {
                Log.e(TAG, "onShareProductClick: " + productId);
                shareDialogFragment.setOnClickListener(new ShareDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickWeixin() {
                        Log.e(TAG, "clickWeixin: ");
                        // Product links are keyed by CDKey alone. The content text and prompt are
                        // the same as for messages.
                        String url = "https://mobile.woodshare.example/index.php/Home/Index/appProductDetail/isapp/1/cdkey/" + CDKey;
                        String msgContent = videoListBean.getContent();
                        Log.e(TAG, "clickWeixin: " + url);
                        String msgTx = "点击查看详细信息。";
                        WxShareUtils.shareWeb(VideoListFragment.this.getContext(), url, msgContent, msgTx, null, 0);
                    }

                    @Override
                    public void clickComents() {
                        Log.e(TAG, "clickComents: ");
                        String url = "https://mobile.woodshare.example/index.php/Home/Index/appProductDetail/isapp/1/cdkey/" + CDKey;
                        String msgContent = videoListBean.getContent();
                        Log.e(TAG, "clickWeixin: " + url);
                        String msgTx = "点击查看详细信息。";
                        WxShareUtils.shareWeb(VideoListFragment.this.getContext(), url, msgContent, msgTx, null, 1);
                    }
                }).show(getFragmentManager(), Gravity.BOTTOM);
            }

            @Override
            public void onStartPlayListener(LittleMineVideoInfo.VideoListBean bean) {
                Log.e(TAG, "onStartPlayListener: 2 getPicid "+ bean.getPicid());
                // Videos without a positive picid skip the detail request. Example: picid 0
                // returns here, while picid 57 requests details.
                if (bean.getPicid()<=0){
                    return;
                }
                // The result arrives in returnGetVideoDetailResult, which sets isVip.
                mPresenter.loadGetVideoDetailRequest(bean.getFromtype(), bean.getMsgid(), bean.getPicid());
            }

            @Override
            public void onStartPlayListener() {

            }
        });
        // Set last, so status events and visibility changes that arrive before the listeners and
        // data above are in place don't touch the player.
        isGetData = true;
        Log.e("视频播放列表","VideoListFragment：mRxManager:   后");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is recorded even before the view exists. The player is driven only once
        // initView has bound videoPlayView and set isGetData.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: " + isVisibleToUser);
        Log.e("视频播放列表","VideoListFragment：setUserVisibleHint:"+isVisibleToUser);
        Log.e("视频播放列表","VideoListFragment：setUserVisibleHint:isShow "+isShow+" isGetData:"+isGetData);
        isShow = isVisibleToUser;
        if (isGetData) {
            if (isVisibleToUser) {
                videoPlayView.onResume();
            } else {
                videoPlayView.onPause();
            }
        }
    }

    /**
     * Skipped when isShowPhone is set. Otherwise it asks for details only when currentVideo is
     * non-null with a positive picid, using the same check as onStartPlayListener.
     */
    public void toGetVideoDetail(){
        if (isShowPhone){
            return;
        }
        if (currentVideo!=null&&currentVideo.getPicid()>0){
            mPresenter.loadGetVideoDetailRequest(currentVideo.getFromtype(), currentVideo.getMsgid(), currentVideo.getPicid());
        }

    }



    @Override
    public void returnHomeVideoList(LittleMineVideoInfo response) {
        Log.e("视频播放列表","VideoListFragment：returnHomeVideoList");

        // A null response marks the load as failed. A response with a null list changes nothing,
        // not even picid.
        if (response != null) {
            Log.e(TAG, "returnHomeVideoList:视频列表 ");
            if (isRefreshData) {
                if (response != null && response.getVideoList() != null) {
                    // The server's picid becomes the cursor for the next load-more.
                    picid = response.getPicid();
                    if (response.getVideoList().size() > 0) {
                        // Non-empty pages go through VideoManager.processData before display.
                        // Empty pages are passed through as they are, so a refresh with no results
                        // still replaces the list.
                        videoPlayView.refreshVideoList(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.refreshVideoList(response.getVideoList());
                    }
                }
            } else {
                if (response != null && response.getVideoList() != null) {
                    picid = response.getPicid();
                    if (response.getVideoList().size() > 0) {
                        // Load-more appends instead of replacing. An empty page is still passed to
                        // addMoreData, which lets the player end its loading state.
                        videoPlayView.addMoreData(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.addMoreData(response.getVideoList());
                    }
                }
            }
        } else {
            if (videoPlayView != null) {
                videoPlayView.loadFailure();
            }
        }
    }

    @Override
    public void returnVideoListByTrainNumResult(LittleMineVideoInfo response) {
        Log.e("视频播放列表","VideoListFragment：returnVideoListByTrainNumResult");

        // mStartRow counts pages received. Example: a refresh resets it to 0 and requests row 0,
        // and the result makes it 1. The next load-more then requests row 1, and its result makes
        // it 2.
        if (response != null) {
            Log.e(TAG, "returnVideoListByTrainNumResult:按列 视频列表 ");
            if (isRefreshData) {
                if (response != null && response.getVideoList() != null) {
                    mStartRow++;
                    // On refresh, the cursor is taken from the response even when the page is
                    // empty.
                    updatetime = response.getUpdatetime();

                    if (response.getVideoList().size() > 0) {
                        videoPlayView.refreshVideoList(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.refreshVideoList(response.getVideoList());
                    }
                }
            } else {
                if (response != null && response.getVideoList() != null) {
                    mStartRow++;
                    if (response.getVideoList().size() > 0) {
                        // On load-more, the cursor advances only with a non-empty page, so an
                        // empty page leaves the next request pointing at the same place.
                        updatetime = response.getUpdatetime();
                        videoPlayView.addMoreData(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.addMoreData(response.getVideoList());
                    }
                }
            }
        } else {
            if (videoPlayView != null) {
                videoPlayView.loadFailure();
            }
        }
    }

    @Override
    public void returnVideoListByPositionResult(LittleMineVideoInfo response) {
        Log.e("视频播放列表","VideoListFragment：returnVideoListByPositionResult");

        if (response != null) {
            Log.e(TAG, "returnVideoListByTrainNumResult:按位置 视频列表 ");
            // Same paging rules as the train-number result.
            if (isRefreshData) {
                // A refresh result resumes playback before it replaces the list, but only when
                // this fragment is visible.
                if (isShow) {
                    // The player is resumed before the list is replaced, so a refreshed page
                    // starts playing when this fragment is on screen.
                    videoPlayView.onResume();
                }
                if (response != null && response.getVideoList() != null) {
                    mStartRow++;
                    updatetime = response.getUpdatetime();
                    if (response.getVideoList().size() > 0) {
                        videoPlayView.refreshVideoList(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.refreshVideoList(response.getVideoList());
                    }
                }
            } else {
                if (response != null && response.getVideoList() != null) {
                    mStartRow++;
                    if (response.getVideoList().size() > 0) {
                        updatetime = response.getUpdatetime();
                        videoPlayView.addMoreData(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.addMoreData(response.getVideoList());
                    }
                }
            }
        } else {
            if (videoPlayView != null) {
                videoPlayView.loadFailure();
            }
        }
    }

    //商铺根据USERID 取物
    @Override
    public void returnVideoListByStoreResult(LittleMineVideoInfo response) {
        Log.e("视频播放列表","VideoListFragment：returnVideoListByPositionResult");

        // Same flow as the position result. mStartRow is advanced here too, although the store
        // request doesn't send it.
        if (response != null) {
            Log.e(TAG, "returnVideoListByTrainNumResult:按位置 视频列表 ");
            if (isRefreshData) {
                if (isShow) {
                    videoPlayView.onResume();
                }
                if (response != null && response.getVideoList() != null) {
                    mStartRow++;
                    updatetime = response.getUpdatetime();
                    if (response.getVideoList().size() > 0) {
                        videoPlayView.refreshVideoList(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.refreshVideoList(response.getVideoList());
                    }
                }
            } else {
                if (response != null && response.getVideoList() != null) {
                    mStartRow++;
                    if (response.getVideoList().size() > 0) {
                        updatetime = response.getUpdatetime();
                        videoPlayView.addMoreData(VideoManager.processData(response.getVideoList()));
                    } else {
                        videoPlayView.addMoreData(response.getVideoList());
                    }
                }
            }
        } else {
            if (videoPlayView != null) {
                videoPlayView.loadFailure();
            }
        }
    }

    @Override
    public void returnGetVideoDetailResult(ResultBean response) {
        // response must be non-null, because it is dereferenced for the log. isVip becomes true
        // whatever isResult() reports.
        Log.e(TAG, "returnGetVideoDetailResult: "+response.isResult() );
        isVip=true;

    }

    /**
     * Pushes a refreshed token into the player only if the fragment and its bound view are still
     * around. A failed refresh does nothing here.
     */
    private static class MyStsResultListener implements OnStsResultListener {
        WeakReference<VideoListFragment> weakReference;

        MyStsResultListener(VideoListFragment aliPlayerActivity) {
            weakReference = new WeakReference<>(aliPlayerActivity);
        }

        @Override
        public void onSuccess(StsTokenInfo result) {
            VideoListFragment videoListFragment = weakReference.get();
            if (videoListFragment != null && videoListFragment.videoPlayView != null) {
                videoListFragment.videoPlayView.refreshStsInfo(result);
            }
        }

        @Override
        public void onFail() {

        }
    }


    /**
     * Turns the player's pull-to-refresh and load-more gestures into presenter requests for the
     * current mode. It sets isRefreshData so the matching returnXxx method knows whether to
     * replace or append.
     */
    private static class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {

        WeakReference<VideoListFragment> weakReference;

        MyRefreshDataListener(VideoListFragment aliPlayerActivity) {
            weakReference = new WeakReference<>(aliPlayerActivity);
        }

        @Override
        public void onRefresh() {
            Log.e("AlivcLittlePlayer", "onRefresh");
            if (weakReference == null) {
                return;
            } else {
                VideoListFragment videoListFragment = weakReference.get();
                if (videoListFragment != null) {
                    if (videoListFragment.from == 1) {
                        return;
                    }
                    // picid 0 asks for the first home page. The result's picid then becomes the
                    // next cursor.
                    if (videoListFragment.show_type == 0) {//首页推荐
                        videoListFragment.picid = 0;
                        videoListFragment.mPresenter.loadHomeVideoListRequest(videoListFragment.picid, videoListFragment.portid);
                        videoListFragment.isRefreshData = true;
                    } else if (videoListFragment.show_type == 1) {//按列
                        // Resetting the row and the cursor together restarts paging from the top.
                        videoListFragment.mStartRow = 0;
                        videoListFragment.updatetime = "";
                        videoListFragment.mPresenter.loadVideoListByTrainNumRequest(videoListFragment.portid, videoListFragment.mStartRow, videoListFragment.train, videoListFragment.traindate, videoListFragment.updatetime,videoListFragment.page_from);
                        videoListFragment.isRefreshData = true;
                    } else if (videoListFragment.show_type == 2) {
                        videoListFragment.mStartRow = 0;
                        videoListFragment.updatetime = "";
                        videoListFragment.mPresenter.loadVideoListByPositionRequest(videoListFragment.portid, videoListFragment.mStartRow, videoListFragment.spotpositionid, videoListFragment.updatetime,videoListFragment.page_from);
                        videoListFragment.isRefreshData = true;
                    } else if (videoListFragment.show_type == 3) {
                        // Only the cursor is reset, since the store request takes no row number.
                        videoListFragment.updatetime = "";
                        videoListFragment.mPresenter.loadVideoListByStoreRequest(videoListFragment.portid, videoListFragment.storeid, videoListFragment.updatetime,videoListFragment.page_from);
                        videoListFragment.isRefreshData = true;
                    }
                }

            }

        }

        @Override
        public void onLoadMore() {
            Log.e("AlivcLittlePlayer", "onLoadMore");
            if (weakReference == null) {
                return;
            } else {
                VideoListFragment videoListFragment = weakReference.get();
                if (videoListFragment != null) {
                    Log.e("AlivcLittlePlayer", "onLoadMore: from ："+videoListFragment.from);
                    if (videoListFragment.from==1){
                        return;
                    }
                    if (videoListFragment.show_type == 0) {//首页推荐
                        videoListFragment.mPresenter.loadHomeVideoListRequest(videoListFragment.picid, videoListFragment.portid);
                        videoListFragment.isRefreshData = false;
                    } else if (videoListFragment.show_type == 1) {
                        videoListFragment.mPresenter.loadVideoListByTrainNumRequest(videoListFragment.portid, videoListFragment.mStartRow, videoListFragment.train, videoListFragment.traindate, videoListFragment.updatetime,videoListFragment.page_from);
                        videoListFragment.isRefreshData = false;
                    } else if (videoListFragment.show_type == 2) {
                        videoListFragment.mPresenter.loadVideoListByPositionRequest(videoListFragment.portid, videoListFragment.mStartRow, videoListFragment.spotpositionid, videoListFragment.updatetime,videoListFragment.page_from);
                        videoListFragment.isRefreshData = false;
                    }else if (videoListFragment.show_type == 3) {
                        videoListFragment.mPresenter.loadVideoListByStoreRequest(videoListFragment.portid, videoListFragment.storeid, videoListFragment.updatetime,videoListFragment.page_from);
                        videoListFragment.isRefreshData = false;
                    }
                }else {
                    Log.e("AlivcLittlePlayer", "onLoadMore: ");
                }

            }

        }
    }


    /**
     * Refreshes the playback token when the network comes back. If the fragment is already gone,
     * the weak reference yields null, and MyStsResultListener then ignores the result.
     */
    private static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private WeakReference<VideoListFragment> weakReference;

        MyNetConnectedListener(VideoListFragment aliPlayerActivity) {
            weakReference = new WeakReference<>(aliPlayerActivity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (isReconnect) {
                //网络由断开变为链接时刷新鉴权token
                StsInfoManager.getInstance().refreshStsToken(new MyStsResultListener(weakReference.get()));
                Log.e("Test", "onReNetConnected......");
            }
        }

        @Override
        public void onNetUnConnected() {
            Log.e("Test", "onNetUnConnected......");
        }
    }

    /**
     * Starts watching network state as soon as the view is set up. The watchdog is stopped by
     * VIDEO_PLAY_STATUS code 3 or when the view is destroyed.
     */
    public void initNetWatchDog() {
        // A new watchdog is created each time initView runs. Both it and its listener are tied to
        // this fragment.
        netWatchdog = new NetWatchdog(getContext());
        netWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
        netWatchdog.startWatch();
    }


    @Override
    public void onResume() {
        Log.e("视频播放列表","VideoListFragment：onResume: 前");
        super.onResume();
        // Resumes playback only for the visible page, so pages kept alive in a pager stay paused.
        if (isShow) {
            videoPlayView.onResume();
        }
        Log.e("视频播放列表","VideoListFragment：onResume: 后");

    }

    @Override
    public void onStart() {
        Log.e("视频播放列表","VideoListFragment：onStart: 前");
        super.onStart();
        Log.e("视频播放列表","VideoListFragment：onStart: 后");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("视频播放列表","VideoListFragment：onCreateView: 前");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e("视频播放列表","VideoListFragment：onViewCreated: 前");
        super.onViewCreated(view, savedInstanceState);
        Log.e("视频播放列表","VideoListFragment：onViewCreated: 后");

    }

    @Override
    public void onAttach(Context context) {
        Log.e("视频播放列表","VideoListFragment：onAttach: 前");

        super.onAttach(context);
        Log.e("视频播放列表","VideoListFragment：onAttach: 后");
    }

    @Override
    public void onDestroyView() {
        // The player is destroyed first. isGetData is then cleared, so later visibility changes
        // and status events leave the destroyed player alone. The watchdog is stopped last, before
        // the views are released.
        videoPlayView.onDestroy();
        isGetData = false;
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        super.onDestroyView();
    }
}
