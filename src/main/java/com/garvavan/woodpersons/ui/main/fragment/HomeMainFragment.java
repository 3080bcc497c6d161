/*
 * Shows a paged home feed in a pull-to-refresh list and sends taps on its items to other screens.
 * initView reads the tab position and current city, subscribes to a tab-refresh event, wires the
 * adapter and listeners, then starts a refresh. A refresh resets mStartrow and page before
 * toGetData asks the presenter for the first page, while load-more reuses the page cursor from the
 * last response. The presenter answers through returnHomeIndexMsgNewList, which replaces or
 * appends adapter contents depending on the adapter page bean's refresh flag. showLoading,
 * stopLoading and showErrorTip read that same flag to choose between the full-screen LoadingTip
 * and the list footer.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.FastClickUtil;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.ShowWebActivity;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgAdapter;
import com.garvavan.woodpersons.ui.main.contract.HomeContract;
import com.garvavan.woodpersons.ui.main.model.HomeModel;
import com.garvavan.woodpersons.ui.main.presenter.HomeProsenter;
import com.garvavan.woodpersons.ui.publishx.activity.ShowArrivePlanActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayArriveListActivity;
import com.garvavan.woodpersons.ui.video.activity.AliyunVideoListActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.ui.wooinfo.WoodInfoListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeMainFragment extends BaseFragment<HomeProsenter, HomeModel> implements HomeContract.View {
    private static final String TAG = HomeMainFragment.class.getSimpleName();
    /**
     * Bundle key written by newInstance and read back in initView, where a missing value falls
     * back to tab 1.
     */
    private static final String TAB_POSITION = "home_position";
    @BindView(R.id.msgRcv)
    IRecyclerView msgRcv;

    @BindView(R.id.loadedTip_main)
    LoadingTip loadedTip;
    private HomeMsgAdapter msgAdapter;
    /**
     * Handed to the adapter when it is built, and emptied just before that.
     */
    private List<HomeMsgBean> homeMsgBeanList = new ArrayList<>();
    /**
     * Request start parameter: reset to 0 on refresh and raised by one after each response that
     * carries data. Example: refresh sends 0, its response makes it 1, and the next load-more
     * sends 1 and leaves 2.
     */
    private int mStartrow = 0;//数据开始位置
    /**
     * Cursor from the last response; null makes toGetData send first-page parameters.
     */
    private BasePageBean.PageBean page;
    /**
     * These three are written only from returnHomeMsgNewList responses.
     */
    private String msgTime = "";
    private String prdTime = "";
    private String trainTime = "";
    /**
     * Compared with the payload of the HOME_TAB_GET_DATA event to decide whether this instance
     * reloads.
     */
    private int tab_position = 1;
    /**
     * Supplies the port id for every request; set in initView and replaced by changeCity, and
     * toGetData calls getPortid on it, so it must be non-null before the first load.
     */
    private CityBean cityBean = null;

    /**
     * Stores the tab position in the arguments bundle rather than a field, so initView can read it
     * back when the fragment is recreated.
     */
    public static HomeMainFragment newInstance(int position) {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; this must happen before toGetData calls the
        // presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        if (getArguments() != null)
            tab_position = getArguments().getInt(TAB_POSITION,
                    1);
        cityBean = LoginManager.getUserCurrentCity();
        // Reloads only when the event's tab index equals this fragment's tab and the adapter
        // already exists, so sibling tabs ignore each other's events.
        mRxManager.on("HOME_TAB_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e(TAG, "call: " + integer + " tab_position:" + tab_position);
                if (integer == tab_position && msgAdapter != null)    //首页tab位置
                    msgRcv.setRefreshing(true);
            }
        });
        // The adapter must exist before the refresh below, since the refresh listener does nothing
        // while msgAdapter is null.
        initHomeMsgAdapter();
        // Relied on to start the first load through the refresh listener; nothing else in initView
        // calls toGetData.
        msgRcv.setRefreshing(true);
    }

    private void initHomeMsgAdapter() {
        homeMsgBeanList.clear();
        msgAdapter = new HomeMsgAdapter(getContext(), homeMsgBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        msgRcv.setLayoutManager(manager);
        manager.setAutoMeasureEnabled(true);
        msgRcv.setAdapter(msgAdapter);
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        // Each swiper callback forwards its ids unchanged to the matching list or video screen.
        msgAdapter.setOnSwiperClickListener(new HomeMsgAdapter.OnItemSwiperClickListener() {
            @Override
            public void onSwiperStoreShowClick(int posid, int msgid) {
                RailwayArriveListActivity.setStoreAction(getContext(), posid);
            }

            @Override
            public void onSwiperTrainShowClick(int posid) {
                Log.e(TAG, "onSwiperTrainShowClick: ");
                RailwayArriveListActivity.setAction(getContext(), posid, true);
            }

            @Override
            public void onSwiperPosShowClick(int posid) {
                Log.e(TAG, "onSwiperPosShowClick: ");
                // Position id 1 opens the list through setPosAction with true; any other id uses
                // setAction with false.
                if (posid == 1)
                    RailwayArriveListActivity.setPosAction(getContext(), posid, true);
                else
                    RailwayArriveListActivity.setAction(getContext(), posid, false);
            }

            @Override
            public void onSwiperCityShowClick() {
                // Casts the parent, so this fragment must be hosted inside a HomeFragment.
                Log.e(TAG, "onSwiperCityShowClick: ");
               ((HomeFragment) getParentFragment()).changCity();
            }

            @Override
            public void onSwiperTrainVideoShowClick(int posid, String mpname, String msgid) {
                Log.e(TAG, "onSwiperTrainVideoShowClick: ");
                AliyunVideoListActivity.startAction(getContext(), posid, mpname, msgid, 1);
            }

            @Override
            public void onSwiperPosVideoShowClick(int posid, int mpid) {
                Log.e(TAG, "onSwiperPosVideoShowClick: ");
                AliyunVideoListActivity.startAction(getContext(), posid, mpid, 1);
            }

            @Override
            public void onSwiperStoreVideoShowClick(int posid, int msgid) {
                AliyunVideoListActivity.startAction(getContext(), posid, msgid);
            }
        });
        msgAdapter.setOnItemClickListener(new HomeMsgAdapter.OnItemClickListener() {
            @Override
            public void onFocusClick(View view, HomeMsgBean recordBean) {

            }

            @Override
            public void onDiscussClick(View view, HomeMsgBean recordBean) {
            }

            @Override
            public void onItemClick(View view, HomeMsgBean recordBean) {
                // Items with a non-empty message type are routed by JumpToRailway; others open
                // DetailFragment with their message id and table type.
                if (!TextUtils.isEmpty(recordBean.getMsgtype())) {
                    JumpToRailway(recordBean);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARG_ID", recordBean.getMsgid());
                    bundle.putString("ARG_TABLE_TYPE", recordBean.getTable_type());
                    LoadFragmentActivity.lunchFragment(getContext(), DetailFragment.class, bundle);
                }
            }

            @Override
            public void onItemTopClick(View view, HomeMsgBean bean) {
                // Top clicks always go through the message-type routing, with no detail-page
                // fallback.
                JumpToRailway(bean);

            }


            @Override
            public void onPicOrVideoClick(View view, HomeMsgBean bean, int position) {

            }
        });
        msgRcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                Log.e(TAG, "onLoadMore: " + msgRcv.canLoadMore());
                //上拉加载
                if (msgRcv.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    toGetData();
                }
            }
        });
        msgRcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (msgRcv != null && msgAdapter != null) {
                    //下拉刷新
                    msgAdapter.clear();
                    msgAdapter.getPageBean().setRefresh(true);
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    // Resetting both makes toGetData send the first-page parameters instead of the
                    // last cursor.
                    mStartrow = 0;
                    page = null;
                    toGetData();
                }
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

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set above; position 0 means the first
                // item is fully on screen.
                int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    Log.i(TAG, "onNestedScroll 滑动到顶部");
                    ((HomeFragment) getParentFragment()).setFabUnShow();
                }
            }
        });
    }

    private void toGetData() {
        // The request always carries mStartrow and the city's port id; the remaining eight
        // arguments depend on whether a cursor exists.
        if (page != null) {  //上拉加载时 要传入相关参数
            // Load-more passes the four refresh times and four ids of the last page back to the
            // presenter.
            mPresenter.loadHomeIndexMsgListNewRequest(mStartrow, cityBean.getPortid(), page.getMsg_refreshtime(), page.getProduct_refreshtime(),
                    page.getTrain_refreshtime(), page.getBuy_refreshtime(),
                    page.getMsgid(),
                    page.getProductid(),
                    page.getTrainid(),
                    page.getBuyid());
        } else {
            // First page: four empty refresh times and four zero ids.
            mPresenter.loadHomeIndexMsgListNewRequest(mStartrow, cityBean.getPortid(), "", "", "", "",
                    0, 0, 0, 0);
        }
    }

    /**
     * Maps a message type to a destination screen; types not listed in the switch do nothing.
     */
    protected void JumpToRailway(HomeMsgBean bean) {
        switch (bean.getMsgtype()) {
            case "mzldhxx":
                //行情
                RailwayArriveListActivity.setAction(getContext(), 1, true);
                break;
            case "mzldhjh":
                //计划
                ShowArrivePlanActivity.setAction(getContext(), 1);
                break;
            case "elhtdhxx":
                //行情
                RailwayArriveListActivity.setAction(getContext(), 2, false);
                break;
            case "elhtdhjh":
                //计划
                RailwayArriveListActivity.setAction(getContext(), 2, false);
                break;
            case "elhttldhsp":
                //贸易商  品类车次行情
                RailwayArriveListActivity.setAction(getContext(), 2, false);
                break;
            case "mzltldhsp":
                //贸易商  品类车次行情
                RailwayArriveListActivity.setAction(getContext(), 1, true);
                break;

            case "mucaizixun":
                //外部木材资讯
                if (!FastClickUtil.isFastClick()) {
                    Log.e(TAG, "JumpToRailway: " + bean.getTopkeyid());
                     // A positive topkeyid opens the web page for that id; zero or less opens the
                     // list fragment with a title in its bundle.
                     if (bean.getTopkeyid() > 0) {
                        ShowWebActivity.setAction(getContext(), bean.getTopkeyid());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("RAILWAY_SPOTPOSNAME", "木材资讯");
                        LoadFragmentActivity.lunchFragment(getContext(), WoodInfoListFragment.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public void returnHomeIndexMsgList(MsgHomeBean rsp) {
    }

    @Override
    public void returnHomeIndexMsgNewList(MsgHomeNewBean rsp) {

        // A null response leaves the list, counters and footer unchanged.
        if (rsp != null) {
            // Collects the slider item first, then the page's items, so the slider ends up at the
            // top after a refresh.
            List<HomeMsgBean> pvbList = new ArrayList<>();
            if (rsp.getSlidedata() != null) {
                MsgHomeNewBean.SlideDataBean slider = rsp.getSlidedata();
                // Defaults used when the slider has no text message.
                String maintile = "";
                int portid = 0;
                String showtype = "";
                String type = "";
                if (slider.getTxtmsg() != null) {
                    maintile = slider.getTxtmsg().getMaintile();
                    portid = slider.getTxtmsg().getPortid();
                    showtype = slider.getTxtmsg().getShowtype();
                    type = slider.getTxtmsg().getType();
                }
                // The slider row is added only when there are pictures, and is tagged "swiperdata"
                // as its last constructor argument.
                if (slider.getPictxtmsg() != null && slider.getPictxtmsg().size() > 0) {
                    HomeMsgBean pvb = new HomeMsgBean(
                            portid,
                            maintile,
                            type,
                            showtype,
                            slider.getPictxtmsg(),
                            "swiperdata");
                    pvbList.add(pvb);
                }

            }
            // On load-more, a response with no message data marks the footer THE_END; on refresh
            // the footer is left for stopLoading.
            if ((rsp.getMsgdata() == null || rsp.getMsgdata().getData() == null)
                    && !msgAdapter.getPageBean().isRefresh()) {
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            if (rsp.getMsgdata() != null) {
                BasePageBean<HomeMsgBean> basePage = rsp.getMsgdata();
                // These early returns skip mStartrow++ and leave the adapter untouched,
                // so the page counter does not advance on a response without data.
                if (basePage == null) {
                    return;
                }
                if (basePage.getData() == null) {
                    return;
                }
                // A response without a page keeps the previous cursor.
                if (basePage.getPage() != null) {
                    page = basePage.getPage();
                }
                mStartrow++;
                // Refresh replaces the whole list. Example: a slider plus 5 items gives the
                // adapter 6 rows with the slider first.
                if (msgAdapter.getPageBean().isRefresh()) {
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    if (basePage.getData() != null && basePage.getData().size() > 0) {
                        List<HomeMsgBean> msgList = basePage.getData();
                        for (HomeMsgBean msgBean : msgList) {
                            // Items that have picture or video lists are passed through
                            // VideoManager.processData1 before display.
                            if (msgBean.getPicVideoBeanList() != null && msgBean.getPicVideoBeanList().size() > 0) {
                                msgBean.setPicVideoBeanList(VideoManager.processData1(msgBean.getPicVideoBeanList()));
                            }
                        }
                        pvbList.addAll(msgList);
                        msgAdapter.replaceAll(pvbList);
                    } else {
                        // No items but a slider shows only the slider; with neither the list is
                        // emptied, which makes stopLoading show the empty tip.
                        if (pvbList.size() > 0) {
                            msgAdapter.replaceAll(pvbList);
                        } else
                            msgAdapter.clear();
                    }
                } else {
                    // Load-more appends only the page items; the slider row in pvbList is not
                    // added again, and an empty page marks the end.
                    if (basePage.getData() != null && basePage.getData().size() > 0) {
                        List<HomeMsgBean> msgList = basePage.getData();
                        for (HomeMsgBean msgBean : msgList) {
                            if (msgBean.getPicVideoBeanList() != null && msgBean.getPicVideoBeanList().size() > 0) {
                                msgBean.setPicVideoBeanList(VideoManager.processData1(msgBean.getPicVideoBeanList()));
                            }
                        }
                        msgAdapter.addAll(msgList);
                        msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    } else {
                        msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            }
        }
    }

    /**
     * Handles the plain list response with the same replace or append logic but no slider, and
     * also stores the three refresh times.
     */
    @Override
    public void returnHomeMsgNewList(MsgBeanRsp rsp) {
        Log.e(TAG, "returnHomeMsgList: " + (msgAdapter.getPageBean().isRefresh()));
        if (rsp != null) {
            // Returning here skips the mStartrow increment, so the next request repeats the same
            // start position.
            if (rsp.getData() == null)
                return;
            mStartrow++;
            msgTime = rsp.getRtn_msg_refreshtime();
            prdTime = rsp.getRtn_product_refreshtime();
            trainTime = rsp.getRtn_train_refreshtime();
            if (msgAdapter.getPageBean().isRefresh()) {
                msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (rsp.getData() != null && rsp.getData().size() > 0) {
                    List<HomeMsgBean> msgList = rsp.getData();
                    for (HomeMsgBean msgBean : msgList) {
                        if (msgBean.getPicVideoBeanList() != null && msgBean.getPicVideoBeanList().size() > 0) {
                            msgBean.setPicVideoBeanList(VideoManager.processData1(msgBean.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.replaceAll(msgList);
                } else {
                    msgAdapter.clear();
                }
            } else {
                if (rsp.getData() != null && rsp.getData().size() > 0) {
                    // Load-more items are appended as received, without the processData1 step used
                    // on refresh.
                    msgAdapter.addAll(rsp.getData());
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void returnHomeMenuList(List<HomeMenu> rsp) {

    }

    @Override
    public void scrolltoTop(int currentShow) {
        Log.e(TAG, "scrolltoTop: " + currentShow);
        // Smoothly scrolls the list back to position 0.
        msgRcv.smoothScrollToPosition(0);
    }

    @Override
    public void changeCity(CityBean cityBeans) {
        // The new city takes effect on the next request; only a visible fragment reloads
        // immediately, and hidden ones keep their old data until their next refresh.
        this.cityBean = cityBeans;
        Log.e(TAG, "changeCity: " + getUserVisibleHint());

        if (getUserVisibleHint()) {
            msgRcv.setRefreshing(true);
        }
    }

    @Override
    public void showLoading(String title) {
        Log.e(TAG, "showLoading:ddd  " + title);
        // The full-screen tip shows only for a refresh into an empty list; load-more relies on the
        // footer set in onLoadMore.
        if (msgAdapter != null && msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize() <= 0) {
            if (loadedTip != null)
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Acts only after a refresh; after load-more the footer state set by the response handler
        // is kept.
        if (msgAdapter != null && msgAdapter.getPageBean().isRefresh()) {
            msgRcv.setRefreshing(false);
            msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            // A non-empty list shows content and enables load-more; an empty one shows the empty
            // tip and disables load-more so the footer cannot request a page.
            if (msgAdapter.getSize() > 0) {
                Log.e(TAG, "stopLoading:sdf ");
                if (loadedTip != null && msgRcv != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    msgRcv.setLoadMoreEnabled(true);
                }
            } else {
                if (loadedTip != null && msgRcv != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    msgRcv.setLoadMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // On refresh, the error tip appears only if nothing is shown yet, and the spinner is
        // always stopped; on load-more, only the footer shows ERROR. The toast is shown in every
        // case.
        if (msgAdapter != null) {
            if (msgAdapter.getPageBean().isRefresh()) {
                if (msgAdapter.getSize() <= 0) {
                    if (loadedTip != null)
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
                if (msgRcv != null)
                    msgRcv.setRefreshing(false);
            } else {
                if (msgRcv != null)
                    msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
        ToastUtils.showInCenter(getContext(), msg);
    }

    @Override
    protected int getLayoutResource() {
        // Layout that holds the msgRcv and loadedTip_main views.
        return R.layout.fragment_home_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:HomeMainFragment ");
        Log.e(TAG, "onResume:HomeMainFragment getUserVisibleHint " + getUserVisibleHint());
        // Only logs; the cast requires a HomeFragment parent, as the other casts in this class do.
        int s = ((HomeFragment) getParentFragment()).getCurrentShow();
        Log.e(TAG, "onResume:HomeMainFragment currentShow " + s);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause:HomeFragment ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop:HomeFragment ");
    }
}
