/*
 * Shows a paged list of followed messages inside a parent HomeFragment and lets the user open a
 * message's detail or the subscription screen. Pull-to-refresh and load-more both call the
 * presenter's loadHomeFocusMsgListRequest with the cursor held in mStartrow, prdTime and
 * trainTime. The answer comes back through returnHomeFocusMsgList, and the BaseView callbacks
 * showLoading, stopLoading and showErrorTip finish the cycle. The page bean's refresh flag, set
 * before each request, decides in all of these whether rows are replaced or appended and which
 * loading view is shown. Two RxManager events, HOME_FOCUS_REFRESH and HOME_TAB_GET_DATA, let other
 * screens ask for a reload.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgNewAdapter;
import com.garvavan.woodpersons.ui.main.contract.HomeFocusContract;
import com.garvavan.woodpersons.ui.main.model.HomeFocusModel;
import com.garvavan.woodpersons.ui.main.presenter.HomeFocusProsenter;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.subscribe.fragment.SubGoodsFragment;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * description 关注页面
 */

public class FocusFragment extends BaseFragment<HomeFocusProsenter, HomeFocusModel> implements HomeFocusContract.View {
    private static String TAG = "FocusFragment";
    /**
     * Argument key under which newInstance stores the tab index and initView reads it back.
     */
    private static final String TAB_POSITION = "focus_position";

    public static FocusFragment newInstance(int position) {

        Bundle args = new Bundle();
        FocusFragment fragment = new FocusFragment();
        args.putInt(TAB_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index of this page among the home tabs, and 0 when no arguments were set. A
     * HOME_TAB_GET_DATA event reloads the list only when its index equals this value.
     */
    private int tab_position = 0;

    @BindView(R.id.msgFocusRcv)
    IRecyclerView msgRcv;
    @BindView(R.id.loadedTipFocus)
    LoadingTip loadedTip;
    @BindView(R.id.ll_home_focus)
    LinearLayout llFocusManage;
    @BindView(R.id.ll_focus_empty)
    RelativeLayout llFocusEmpty;

    /**
     * Page cursor sent with every request. onRefresh sets it to 0 and each non-null response adds
     * one. So after a refresh and two load-mores, the third request sends 2.
     */
    private int mStartrow;
    /**
     * Read from LoginManager in initView. Nothing else in this class reads it, and changeCity
     * leaves it unchanged.
     */
    private CityBean cityBean;
    private HomeMsgNewAdapter msgAdapter;
    /**
     * prdTime and trainTime are cleared on refresh and then replaced by the refresh times of each
     * response. A load-more therefore sends the times returned with the previous page.
     */
    private String prdTime;
    /**
     * Backing list handed to the adapter, cleared before the adapter is built.
     */
    private List<HomeMsgBean> homeMsgBeanList = new ArrayList<>();
    private String trainTime;
    /**
     * Set by the HOME_FOCUS_REFRESH event and consumed in onResume. A reload asked for by that
     * event waits until the next onResume.
     */
    private boolean isNeedRefresh = false;

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_focus;
    }

    @Override
    public void initPresenter() {
        // Links the inherited presenter to this view and the inherited model before any request is
        // made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            tab_position = getArguments().getInt(TAB_POSITION, 0);
        }
        cityBean = LoginManager.getUserCurrentCity();
        // The adapter is built before the event listeners are registered, since both listeners
        // drop the event while msgAdapter is null.
        initHomeMsgAdapter();
        list_refresh_listenner();
    }

    private void list_refresh_listenner() {
        mRxManager.on("HOME_FOCUS_REFRESH", new Action1<Boolean>() {
            @Override
            public void call(Boolean refresh) {
                Log.e(TAG, "call:刷新列表标识 " + refresh);
                // The flag is stored only when the list and adapter exist; the reload itself
                // starts in onResume.
                if (msgRcv != null && msgAdapter != null) {
                    isNeedRefresh = refresh;
                }
            }
        });
        mRxManager.on("HOME_TAB_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                Log.e(TAG, "video call:刷新列表 " + index + " tab_position:"+tab_position);
                // Only the instance whose tab position matches the broadcast index turns on
                // refreshing; the others ignore the event.
                if (index == tab_position && msgRcv != null && msgAdapter != null) {
                    msgRcv.setRefreshing(true);
                }
            }
        });
    }

    private void initHomeMsgAdapter() {
        // Cleared so that a rebuilt view starts from an empty backing list.
        homeMsgBeanList.clear();
        msgAdapter = new HomeMsgNewAdapter(getContext(), homeMsgBeanList,1);
        msgRcv.setAdapter(msgAdapter);
        msgRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());

        RecyclerViewDivider divider = new RecyclerViewDivider(getContext());
        // Offsets and height are given in dp and converted to pixels with DisplayUtil.dip2px; the
        // last row gets no divider.
        divider.setHorizontaloffset(DisplayUtil.dip2px(10f), DisplayUtil.dip2px(-10f));
        divider.setDividerHeight(DisplayUtil.dip2px(.5f));
        divider.setShowLastDivider(false);
        divider.setDividerStartAndEndOffsetCount(2, 2);
        msgRcv.addItemDecoration(divider);

        msgAdapter.setOnItemClickListener(new HomeMsgNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HomeMsgBean homeMsgBean) {


                // DetailFragment is opened through LoadFragmentActivity with the message id under
                // ARG_ID and its table type under ARG_TABLE_TYPE.
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_ID", homeMsgBean.getMsgid());
                bundle.putString("ARG_TABLE_TYPE", homeMsgBean.getTable_type());

                LoadFragmentActivity.lunchFragment(getContext(), DetailFragment.class, bundle);

            }

            @Override
            public void onPicOrVideoClick(View view, HomeMsgBean homeMsgBean, int position) {

            }

            @Override
            public void onItemTopClick(View view, HomeMsgBean homeMsgBean) {

            }

            @Override
            public void onDiscussClick(View view, HomeMsgBean homeMsgBean) {

            }

            @Override
            public void onFocusClick(View view, HomeMsgBean homeMsgBean) {

            }
        });
        msgRcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                Log.e(TAG, "onLoadMore: ");
                // The refresh flag is cleared before the request, so the response, stopLoading and
                // showErrorTip all take their load-more branch. The footer shows LOADING until
                // returnHomeFocusMsgList or showErrorTip changes it.
                if (msgRcv.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadHomeFocusMsgListRequest(mStartrow, prdTime, trainTime);
                }
            }
        });
        msgRcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: " + msgAdapter.getPageBean().isRefresh());

                // A refresh empties the rows first, so showLoading finds an empty adapter and
                // shows the full loading tip.
                msgAdapter.clear();
                llFocusEmpty.setVisibility(View.GONE);
                loadedTip.setVisibility(View.VISIBLE);
                msgAdapter.getPageBean().setRefresh(true);
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                // The cursor and both refresh times are reset so the first page is requested
                // again.
                mStartrow = 0;
                prdTime = "";
                trainTime = "";

                mPresenter.loadHomeFocusMsgListRequest(mStartrow, prdTime, trainTime);
            }
        });
        msgRcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Every scroll event that leaves the first row fully visible calls setFabUnShow on
                // the parent. getParentFragment must be a HomeFragment, or the cast throws
                // ClassCastException.
                if (firstCompletelyVisibleItemPosition == 0) {
                    Log.i(TAG, "onNestedScroll 滑动到顶部");
                    ((HomeFragment) getParentFragment()).setFabUnShow();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: "+isNeedRefresh );
        if (isNeedRefresh){
            // The flag is cleared before the view check, so a pending reload is dropped if the
            // list or adapter is not bound.
            isNeedRefresh = false;
            if (msgRcv!=null&&msgAdapter!=null){
                msgRcv.setRefreshing(true);
            }
        }
    }

    @Override
    public void returnHomeFocusMsgList(MsgBeanRsp rsp) {
        Log.e(TAG, "returnHomeMsgList: " + msgAdapter.getPageBean().isRefresh());
        // A null response or null data returns before the cursor moves, so the next request
        // repeats the same startRow.
        if (rsp == null || rsp.getData() == null) {
            return;
        }
        // Example: a refresh sent with startRow 0 returns ten items, so mStartrow becomes 1 and
        // the ten items replace the list. A later load-more that gets an empty list makes it 2 and
        // shows the THE_END footer.
        mStartrow++;
        prdTime = rsp.getRtn_product_refreshtime();
        trainTime = rsp.getRtn_train_refreshtime();
        if (msgAdapter.getPageBean().isRefresh()) {
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                List<HomeMsgBean> data = rsp.getData();
                for (HomeMsgBean bean : data) {
                    // Each bean with a non-empty PicVideoBeanList gets that list replaced by the
                    // result of VideoManager.processData1 before it reaches the adapter.
                    if (bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0) {
                        bean.setPicVideoBeanList(VideoManager.processData1(bean.getPicVideoBeanList()));
                    }
                }
                msgAdapter.replaceAll(data);
            } else {
                // An empty first page clears the rows, and stopLoading then shows the empty layout
                // instead of the list.
                msgAdapter.clear();
            }

        } else {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                List<HomeMsgBean> data = rsp.getData();
                for (HomeMsgBean bean : data) {
                    if (bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0) {
                        bean.setPicVideoBeanList(VideoManager.processData1(bean.getPicVideoBeanList()));
                    }
                }
                msgAdapter.addAll(data);
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                // An empty appended page leaves the rows untouched and swaps the LOADING footer
                // for THE_END.
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

        }
    }


    @Override
    public void scrolltoTop(int index) {
        // The index argument is ignored; the list always scrolls to its first row.
        msgRcv.smoothScrollToPosition(0);
    }

    @Override
    public void showLoading(String title) {
        // Returns if called before initHomeMsgAdapter has built the adapter.
        if (msgAdapter == null) {
            return;
        }
        // The full loading tip shows only for a refresh with no rows. During load-more, the
        // footer's LOADING status set in onLoadMore is the only indicator.
        if (msgAdapter.getPageBean().isRefresh()) {
            if (msgAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    @Override
    public void stopLoading() {
        // Does nothing if any of the adapter, list or tip is unbound.
        if (msgAdapter == null || msgRcv == null || loadedTip == null) {
            return;
        }
        Log.e(TAG, "stopLoading: " + msgAdapter.getPageBean().isRefresh());
        Log.e(TAG, "stopLoading: " + msgAdapter.getSize());
        // Only a refresh changes the layout here. Load-more footers are settled in
        // returnHomeFocusMsgList or showErrorTip.
        if (msgAdapter.getPageBean().isRefresh()) {
            msgRcv.setRefreshing(false);
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            // With rows, the list area and ll_home_focus are shown and load-more is enabled. With
            // none, the empty layout replaces them and load-more stays off until a later refresh
            // returns rows.
            if (msgAdapter.getSize() > 0) {
                llFocusEmpty.setVisibility(View.GONE);
                loadedTip.setVisibility(View.VISIBLE);
                llFocusManage.setVisibility(View.VISIBLE);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                msgRcv.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                msgRcv.setLoadMoreEnabled(false);
                llFocusEmpty.setVisibility(View.VISIBLE);
                loadedTip.setVisibility(View.GONE);
                llFocusManage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        if (msgAdapter == null) {
            return;
        }
        // A refresh failure clears the list and shows the message in the tip. A load-more failure
        // keeps the rows and shows the ERROR footer. The toast appears in both cases.
        if (msgAdapter.getPageBean().isRefresh()) {
            msgAdapter.clear();
            if (msgAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }
            if (msgRcv != null) msgRcv.setRefreshing(false);
        } else {
            if (msgRcv != null) msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        ToastUtils.showInCenter(getContext(), msg);
    }

    @Override
    public void changeCity(CityBean cityBean) {

    }

    /**
     * All three bound views open SubGoodsFragment through LoadFragmentActivity with an empty
     * bundle.
     */
    @OnClick({R.id.ll_home_focus, R.id.tv_focus_manage_empty, R.id.tv_home_focus_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_focus:
            case R.id.tv_focus_manage_empty:
            case R.id.tv_home_focus_manage:
                Bundle bundle = new Bundle();
                LoadFragmentActivity.lunchFragment(getContext(), SubGoodsFragment.class, bundle);
                break;
        }
    }
}
