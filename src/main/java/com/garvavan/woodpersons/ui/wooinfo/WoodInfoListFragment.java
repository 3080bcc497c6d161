/*
 * Shows a paged news list with pull-to-refresh and load-more. A refresh resets the cursor
 * newneaxtnewsid to 0 and marks the adapter's page bean as refreshing; load-more marks it as not
 * refreshing. Both then call getData, which requests the page after the cursor using the user's
 * token. returnWoodInfoListData replaces or appends items according to that flag and stores the
 * cursor from the response for the next load. showLoading, stopLoading and showErrorTip read the
 * same flag and the adapter size to choose between the full-screen LoadingTip and the list's
 * refresh or footer state, so the flag must be set before getData runs.
 */
package com.garvavan.woodpersons.ui.wooinfo;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.FastClickUtil;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.WoodInfoBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.ShowWebActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

public class WoodInfoListFragment extends BaseFragment {


    public static String TAG = WoodInfoListFragment.class.getSimpleName();

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private WoodInfoAdapter adapter;
    /**
     * This is the cursor sent to the news API: 0 for a refresh, otherwise the newsid taken from
     * the previous response's page info.
     */
    public int newneaxtnewsid = 0;

    private LinCustomDialogFragment comDialog;
    public String portname;
    public int portid;


    @Override
    protected void initView() {
        // The adapter and listeners are set up before the list is put into the refreshing state.
        initAdapter();
        irc.setRefreshing(true);
    }


    private void initAdapter() {

        adapter = new WoodInfoAdapter(getContext());
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation(new ScaleInAnimation());

        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                Log.e(TAG, "onLoadMore: 更多");
                // canLoadMore gates the fetch. stopLoading enables load-more only after a refresh
                // returns items, so an empty list never asks for more.
                if (irc.canLoadMore()) {
                    // The refresh flag is cleared before fetching, so the result is appended and
                    // any error goes to the footer instead of the full-screen tip.
                    adapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    getData();
                }
            }
        });

        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                Log.e(TAG, "onRefresh: 刷新");

                // The footer is hidden, the flag is set, and the cursor is reset to 0 before
                // fetching, so the first page is requested again and replaces the list.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                adapter.getPageBean().setRefresh(true);
                newneaxtnewsid = 0;
                getData();

            }
        });

        adapter.setOnItemClickListener(new WoodInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, WoodInfoBean item) {

                // isFastClick drops rapid repeat taps, so a burst of taps opens the web page only
                // once.
                if (!FastClickUtil.isFastClick()) {
                    ShowWebActivity.setAction(getContext(),
                            item.getNewsid());
                }
            }
        });
    }

    private void getData() {
        String apitoken = LoginManager.getUserToken();
        // newneaxtnewsid is read when the request is built, which is why both listeners set it
        // before calling here. The response goes through ServerResponseFunc, failures are routed
        // through HttpResponseFunc, and io_main is applied before subscribing.
        HttpManager.getNewsApi().getNewsList(apitoken, newneaxtnewsid)
                .map(new ServerResponseFunc<BasePageBean<WoodInfoBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BasePageBean<WoodInfoBean>>())
                .compose(RxSchedulers.io_main()).subscribe(

                new RxSubscribers<BasePageBean<WoodInfoBean>>
                        (getContext(), false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(BasePageBean<WoodInfoBean> rspBaseBean) {
                        // Data is applied before stopLoading, so stopLoading sees the new adapter
                        // size when it chooses between finish and empty.
                        returnWoodInfoListData(rspBaseBean);
                        stopLoading();
                    }


                    @Override
                    protected void _onError(ApiException ex) {

                        stopLoading();
                        showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                });
    }

    private void returnWoodInfoListData(BasePageBean<WoodInfoBean> data) {

        if (data != null && data.getData() != null) {

            // On a refresh, an empty page clears the adapter. stopLoading then finds size 0, shows
            // the empty tip and disables load-more.
            if (adapter.getPageBean().isRefresh()) {
                if (data.getData().size() > 0) {
                    adapter.replaceAll(data.getData());
                } else {
                    adapter.clear();
                }
            } else {
                // On load-more, a non-empty page is appended and the footer hidden; an empty page
                // shows THE_END instead.
                if (data.getData().size() > 0) {
                    adapter.addAll(data.getData());
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }

            }
        }

        // The cursor updates whenever page info is present, even if the item list is null. If page
        // info is missing, the old cursor stays and the next load-more repeats the same request.
        if (data!=null && data.getPage()!=null){
            newneaxtnewsid = data.getPage().getNewsid();
        }

    }

    @Override
    public void initPresenter() {
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wood_info_list;
    }


    public void showLoading(String msg) {
        // The full-screen loading tip appears only for a refresh of an empty list. Otherwise the
        // refresh spinner or the footer shows progress.
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    public void stopLoading() {
        Log.e(TAG, "stopLoading: " + adapter.getPageBean().isRefresh());
        Log.e(TAG, "stopLoading: " + adapter.getSize());
        // Only refresh outcomes are handled here. For load-more, returnWoodInfoListData has
        // already set the footer status.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            if (adapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                irc.setLoadMoreEnabled(false);
            }
        }
    }

    public void showErrorTip(int code, String msg) {


        // During a refresh, existing items stay visible and the error tip replaces the list only
        // when it is empty. A load-more failure marks the footer as ERROR, and the toast appears
        // in both cases.
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {

            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }

        ToastUtils.showInCenter(getContext(),msg);

    }
}
