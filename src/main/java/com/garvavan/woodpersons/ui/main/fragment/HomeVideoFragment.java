/*
 * Shows a two-column staggered grid of videos for one home tab, loads them page by page through
 * the presenter, and opens a video list activity when an item is tapped. A pull-to-refresh resets
 * the picid cursor to 0 and sets the adapter's page bean to refresh mode. A load-more sets it to
 * append mode. Both call loadHomeVideoListRequest with picid and the current city's port id. The
 * presenter answers through returnHomeVideoList, which replaces or appends items and keeps the
 * returned picid, and through showLoading, stopLoading and showErrorTip, which read the same
 * refresh flag to choose between the full-screen LoadingTip and the list footer.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.DataHelper;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.contract.HomeVideoContract;
import com.garvavan.woodpersons.ui.main.model.HomeVideoModel;
import com.garvavan.woodpersons.ui.main.presenter.HomeVideoProsenter;
import com.garvavan.woodpersons.ui.video.activity.AliyunVideoListActivity;
import com.garvavan.woodpersons.utils.MyUtils;

import rx.functions.Action1;

public class HomeVideoFragment extends BaseFragment<HomeVideoProsenter, HomeVideoModel> implements HomeVideoContract.View {

    private static final String TAG = HomeVideoFragment.class.getSimpleName();

    /**
     * Grid with a refresh header and a load-more footer, assigned by
     * HomeVideoFragment_ViewBinding.
     */
    @BindView(R.id.msgVideoRcv)
    IRecyclerView msgRcv;

    /**
     * Full-screen status view used only for refreshes: loading, empty, error or finish.
     */
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Holds the loaded videos; its page bean's refresh flag records whether the request in flight
     * is a refresh or a load-more, and every presenter callback below reads it.
     */
    private CommonRecycleViewAdapter msgAdapter;
    //动态请求所需参数
    private int mStartrow = 0;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, and each non-empty response
     * replaces it with the response's picid so the next load-more continues from there; also
     * passed to the player activity on tap.
     */
    private int picid = 0;
    /**
     * City whose port id goes into every request; read once in initView and replaced by
     * changeCity.
     */
    private CityBean cityBean = null;
    /**
     * Index of this tab; HOME_TAB_GET_DATA events carrying any other index are ignored.
     */
    private int tab_position = 2;
    private static final String TAB_POSITION = "video_position";

    /**
     * Puts the tab index in the arguments bundle so initView can read it back, including after the
     * fragment is recreated.
     */
    public static HomeVideoFragment newInstance(int position) {
        HomeVideoFragment f = new HomeVideoFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initPresenter() {
        // The listeners set up below call mPresenter, which reports back through the view passed
        // here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_video;
    }

    @Override
    protected void initView() {
        // With no arguments tab_position keeps 2, and getInt also falls back to 2 when the key is
        // absent.
        if (getArguments() != null) {
            tab_position = getArguments().getInt(TAB_POSITION, 2);
        }
        cityBean = LoginManager.getUserCurrentCity();
        // Only the tab whose index matches the event fetches an STS token and, once the adapter
        // exists, puts the grid into its refreshing state.
        mRxManager.on("HOME_TAB_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e(TAG, "video call: " + integer+" tab_position:"+tab_position);
                if (integer == tab_position) {
                    StsInfoManager.getInstance().getStsToken();
                    if (msgAdapter != null) {
                        msgRcv.setRefreshing(true);
                    }
                }
            }
        });

        initHomeMsgAdapter();
    }

    private void initHomeMsgAdapter() {

        // Each cell is half the screen wide and two thirds of the screen width tall, so a 1080 px
        // wide screen gives 540 x 720 px, with integer division dropping remainders.
        int widthPixels = MyUtils.getScreenWith();
        final int itemWidth = widthPixels / 2;
        final int itemHeight = widthPixels * 2 / 3;

        msgAdapter = new CommonRecycleViewAdapter<LittleMineVideoInfo.VideoListBean>(getContext(), R.layout.item_home_video) {

            @Override
            public void convert(ViewHolderHelper helper, LittleMineVideoInfo.VideoListBean item) {

                // The size is set on every bind so recycled cells keep the fixed grid size.
                final LinearLayout itemRoot = (LinearLayout) helper.getView(R.id.item_root);
                ViewGroup.LayoutParams layoutParams = itemRoot.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                itemRoot.setLayoutParams(layoutParams);

                //标题
                if (item.getFromtype().equals("t_msgrelease")) {
                    // Items whose fromtype is t_msgrelease show their content text and hide the
                    // car-number line; every other type shows its spec plus car number and
                    // position name.
                    helper.setText(R.id.tv_video_content, DisplayUtil.checkString(item.getContent()));
                    helper.setVisible(R.id.tv_video_carnum, false);
                } else {
                    helper.setText(R.id.tv_video_content, item.getSpec());
                    helper.setVisible(R.id.tv_video_carnum, true);
                    helper.setText(R.id.tv_video_carnum, item.getCarnum() + " " + item.getPosition_name());
                }
                //口岸名字
                helper.setText(R.id.tv_video_portname, item.getPortname());
                //时间
                helper.setText(R.id.tv_video_time, item.getRefreshtimeinfo());
                //底层图片
                helper.setImageUrl(R.id.im_msg_video, item.getCoverUrl());
            }

        };
        msgRcv.setAdapter(msgAdapter);
        msgRcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        // A tap saves the whole adapter list under videodata in DataHelper, then opens
        // AliyunVideoListActivity at the tapped position with the current picid; taps that
        // FastClickUtil.isFastClick flags are skipped.
        msgAdapter.setOnItemClickListener(new OnItemClickListener<LittleMineVideoInfo.VideoListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, LittleMineVideoInfo.VideoListBean item, int position) {
                Log.e(TAG, "onItemClick: " + item.getVideoId() + "   position=》" + position);
                if (!FastClickUtil.isFastClick()) {
                    DataHelper.getInstance().saveData("videodata", msgAdapter.getAll());
                    AliyunVideoListActivity.startAction(getActivity(), null, position, picid, 0);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, LittleMineVideoInfo.VideoListBean item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        //加载更多的监听
        msgRcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                Log.e(TAG, "onLoadMore: " + msgRcv.canLoadMore());
                // The refresh flag is cleared before the request so that returnHomeVideoList
                // appends and showErrorTip marks the footer instead of the full screen.
                if (msgRcv.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    //修改footview状态
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadHomeVideoListRequest(picid, cityBean.getPortid());
                }
            }
        });
        //下拉刷新的监听
        msgRcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and hides the footer, then requests again from picid 0 in
                // refresh mode so the response replaces rather than appends.
                msgAdapter.clear();
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                //修改为下拉刷新
                msgAdapter.getPageBean().setRefresh(true);
                //从头请求视频列表
                picid = 0;
                mPresenter.loadHomeVideoListRequest(picid, cityBean.getPortid());

            }
        });
        msgRcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                // The array, sized to the span count (2), receives the first completely visible
                // position of each column; when the first column's is 0 or 2, setFabUnShow is
                // called on the parent, which must be a HomeFragment for the cast to succeed.
                int[] first = layoutManager.findFirstCompletelyVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                if (first[0] == 0 || first[0] == 2) {
                    ((HomeFragment) getParentFragment()).setFabUnShow();
                }
            }
        });
    }

    /**
     * A null response changes nothing. In refresh mode a non-empty list, after
     * VideoManager.processData, replaces all items, and an empty list clears the grid. In
     * load-more mode a non-empty list is appended and the footer is hidden, while an empty list
     * shows THE_END. picid changes only on non-empty responses.
     */
    @Override
    public void returnHomeVideoList(LittleMineVideoInfo littleMineVideoInfo) {

        Log.e(TAG, "returnHomeVideoList: 用 " + (littleMineVideoInfo != null ? littleMineVideoInfo.getPicid() : null));
        if (littleMineVideoInfo != null) {

            Log.e(TAG, "returnHomeVideoList: " + msgAdapter.getPageBean().isRefresh());
            if (msgAdapter.getPageBean().isRefresh()) {
                if (littleMineVideoInfo.getVideoList() != null && littleMineVideoInfo.getVideoList().size() > 0) {
                    picid = littleMineVideoInfo.getPicid();
                    msgAdapter.replaceAll(VideoManager.processData(littleMineVideoInfo.getVideoList()));
                } else {
                    msgAdapter.clear();
                }
            } else {
                if (littleMineVideoInfo.getVideoList() != null && littleMineVideoInfo.getVideoList().size() > 0) {
                    Log.e(TAG, "returnHomeVideoList: more 有数据");
                    picid = littleMineVideoInfo.getPicid();
                    msgAdapter.addAll(VideoManager.processData(littleMineVideoInfo.getVideoList()));
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    Log.e(TAG, "returnHomeVideoList: 空");
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    /**
     * The position argument is only logged; the grid always scrolls back to item 0.
     */
    @Override
    public void scrolltoTop(int position) {
        Log.e(TAG, "scrolltoTop: " + position);
        msgRcv.smoothScrollToPosition(0);
    }

    /**
     * Stores the new city, but only a tab the user can see refreshes now; a hidden tab uses the
     * new port id on its next request.
     */
    @Override
    public void changeCity(CityBean cityBean) {
        this.cityBean = cityBean;
        Log.e(TAG, "changeCity: video " + getUserVisibleHint());
        if (getUserVisibleHint()) {
            msgRcv.setRefreshing(true);
        }
    }

    /**
     * Shows the full-screen loading tip only for a refresh while the grid is empty.
     */
    @Override
    public void showLoading(String msg) {
        if (msgAdapter.getPageBean().isRefresh()) {
            if (msgAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    /**
     * Acts only in refresh mode: it stops the header, then the item count chooses between finish
     * with load-more enabled and empty with load-more disabled; footer states for load-more are
     * set in returnHomeVideoList and showErrorTip.
     */
    @Override
    public void stopLoading() {
        Log.e(TAG, "stopLoading: " + msgAdapter.getPageBean().isRefresh());
        Log.e(TAG, "stopLoading: " + msgAdapter.getSize());
        if (msgAdapter.getPageBean().isRefresh()) {
            msgRcv.setRefreshing(false);
            if (msgAdapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                msgRcv.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                msgRcv.setLoadMoreEnabled(false);
            }
        }
    }

    /**
     * A failed refresh shows msg on the error tip only when nothing is loaded, and always stops
     * the header; a failed load-more only sets the footer to ERROR.
     */
    @Override
    public void showErrorTip(int code, String msg) {
        Log.e(TAG, "showErrorTip:errcode  " + (code));
        Log.e(TAG, "showErrorTip:msg " + (msg));
        if (msgAdapter.getPageBean().isRefresh()) {//请求出错时，如果是刷新则显示错误界面
            if (msgAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            msgRcv.setRefreshing(false);
        } else {
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }
}
