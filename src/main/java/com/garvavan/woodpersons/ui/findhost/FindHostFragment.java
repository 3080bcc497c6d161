/*
 * Shows one tab of the host list, chosen by the position stored in the fragment arguments: 0
 * recommended, 1 nearby, 2 followed. Pull-to-refresh resets the page counter and load-more keeps
 * it. Both call getData, which reads port, keyword and coordinates from the hosting
 * FindHostActivity and sends the tab's request to the presenter. The return callbacks replace the
 * adapter contents when the page bean is in refresh mode and append otherwise, then set the
 * footer; showLoading, stopLoading and showErrorTip drive the loading tip and refresh spinner from
 * the same flag. RxManager events restart the refresh for the matching tab.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.bean.UserCardRsp;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.user.activity.UserCardActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 货主 tab
 */

public  class FindHostFragment extends BaseFragment<FindHostProsenter,FindHostModel> implements FindHostContract.View  {

    private  static  final   String   TAG=FindHostFragment.class.getSimpleName();
    private static  final String   TAB_POSITION="find_host_position";
    private  int   curTobPosition=0; // 0 推荐 1 附近 2关注
    private   FindHostAdapter  adapter;
    /**
     * Next page to request. It is set to 0 on refresh and raised by one after each accepted list
     * response, so a refresh asks for page 0 and the first load-more asks for page 1.
     */
    private  int mPagenum=0;
    /**
     * Records whether the last getData call had a longitude; the location-change event triggers a
     * refresh only while this is false.
     */
    private  boolean  isHaveLocation=false;
    private  LinCustomDialogFragment comDialog;

    @BindView(R.id.irc)
    IRecyclerView irc;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;


    private  boolean  isNeedRefresh= true;
    /**
     * Storing the tab position in the arguments Bundle lets initView read it back, and the
     * framework keeps arguments when it recreates the fragment.
     */
    public static FindHostFragment newInstance(int position) {

        FindHostFragment fragment = new FindHostFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_host;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Without arguments the fragment behaves as the recommended tab (0).
            curTobPosition=getArguments().getInt(TAB_POSITION, 0);
        }
        Log.e(TAG, "initView: 111111111111 " );
        initAdapter();
        Log.e(TAG, "initView: 2222222222 " );
        comDialog=LinCustomDialogFragment.init();
        mRxManager.on("home_more_find_host_tab_change", new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // Events carry a tab index, and only the instance whose own index matches reacts,
                // so other instances listening on the same event stay idle.
                if(curTobPosition==position){
                    Log.e(TAG, "initView: 4444444444444 " );
                    Log.e(TAG, "call: "+curTobPosition );
                    irc.setRefreshing( true );
                }
            }
        });
        // 地址定位成功后查询一次
        mRxManager.on("home_more_find_host_location_change", new Action1<Integer>() {
            @Override
            public void call(Integer position) {

                // A tab that already loaded with a longitude is not reloaded when the location
                // arrives later.
                if(curTobPosition==position&&!isHaveLocation){
                    irc.setRefreshing( true );

                }
            }
        });

        Log.e(TAG, "initView: 3333333333333 " );

        //需要进行刷新
        if(curTobPosition==0){
            Log.e(TAG, "initView: 555555555555555" );
            // Only the recommended tab starts refreshing when its view is built; tabs 1 and 2 wait
            // for a tab-change event that names them.
            irc.setRefreshing( true );
        }

    }

    /**
     * 加载recyclerview 的Adapter
     */
    private void initAdapter() {
        // The tab index goes to the adapter, which uses 2 to show the unfollow button on normal
        // rows.
        adapter = new FindHostAdapter(getContext(),curTobPosition);
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation(new ScaleInAnimation());
        adapter.setOnItemClickListener(new FindHostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserCardBean userCardBean) {

                UserCardActivity.setAction(getContext(),userCardBean.getUserid());// 启动货主名片页

            }

            @Override
            public void onCancelFocusClick(final int position, final UserCardBean userCardBean) {
                // The row position rides along with the request and comes back in
                // returnCancelHostRss, which removes that row on success.
                mPresenter.loadCancelHostRssRequest(userCardBean.getPid(),position);

            }
        });

        //上拉加载更多
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {

                Log.e(TAG, "onLoadMore: 更多" );

                if (irc.canLoadMore()) {

                    // Switching the page bean out of refresh mode makes the return callbacks
                    // append the next page instead of replacing the list, and keeps showLoading
                    // from covering the rows.
                    adapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    getData();
                }
            }
        });

        //下拉刷新
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: 刷新" );
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                // Refresh mode makes the next result replace the adapter contents; stopLoading and
                // showErrorTip also check this flag.
                adapter.getPageBean().setRefresh(true);
                mPagenum=0;// 刷新时重置页数
                getData();
            }
        });


    }
    // 更新网络数据
    private  void  getData(){
        // Precondition: the host activity must be a FindHostActivity, otherwise these casts throw
        // ClassCastException. Its fields are read fresh on every request.
        int portid = ((FindHostActivity)getActivity()).portid;
        String portname = ((FindHostActivity)getActivity()).portname;
        String latitude = ((FindHostActivity)getActivity()).latitude;
        String longitude = ((FindHostActivity)getActivity()).longitude;
        String keyword = ((FindHostActivity)getActivity()).keyword;

        Log.e(TAG, "onRefresh longitude: " +longitude );
        Log.e(TAG, "onRefresh longitude: " +longitude );
        Log.e(TAG, "onRefresh portid: "+portid );
        Log.e(TAG, "onRefresh portname: "+portname);

        // An empty or null longitude counts as having no location.
        if(TextUtils.isEmpty( longitude)){
            isHaveLocation=false;
        }
        else {
            isHaveLocation=true;
        }

        //查询推荐货主
        if(curTobPosition==0){
            // 获取推荐货主列表
            mPresenter.loadGetRecommendHostListRequest(portid,keyword,mPagenum,longitude,latitude);
        }

        else if(curTobPosition==1){
            // 获取附近货主列表
            mPresenter.loadGetNearByHostListRequest(0,keyword,mPagenum,longitude,latitude);
        }
        else  if(curTobPosition==2){
            // 获取关注的货主列表
            mPresenter.loadGetgetHostListWithFocusedRequest(0,keyword,mPagenum,longitude,latitude);
        }
    }

    @Override
    public void showLoading(String message) {

        // The full-page loading tip is shown only for a refresh into an empty list; when rows are
        // present or during load-more, the rows stay visible.
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading );
        }
    }

    @Override
    public void stopLoading() {

        Log.e(TAG, "stopLoading: "+adapter.getPageBean().isRefresh() );
        Log.e(TAG, "stopLoading: "+adapter.getSize() );
        // Load-more completions leave the footer to the return callbacks; after a refresh,
        // load-more is enabled only if at least one row came back.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing( false );
            if (adapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish );
                irc.setLoadMoreEnabled(true );//开启加载更多
            }
            else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty );
                irc.setLoadMoreEnabled(false );//关闭加载更多
            }
        }

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // During refresh the error tip replaces the list only when the list is empty; during
        // load-more the error goes to the footer. The toast shows in both cases.
        if (adapter.getPageBean().isRefresh()) {
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error );
                loadedTip.setTips(msg);
            }
            irc.setRefreshing( false );
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
        ToastUtils.showInCenter(getContext(),msg);
    }

    // 推荐货主列表接口回调
    @Override
    public void returnGetRecommendHostList(UserCardRsp rsp) {

        // A null response or null host list returns without raising mPagenum, so a later load-more
        // asks for the same page again.
        if(rsp==null||rsp.getHostlist()==null){
            return;
        }
        mPagenum++;// 普通的页码增加
        if (adapter.getPageBean().isRefresh()) {
            if(rsp.getHostlist()!=null&&rsp.getHostlist().size()>0) {
                List<UserCardBean> item =  rsp.getHostlist();
                if( rsp.getHostinfo()!=null){
                    // 添加自己的项目
                    UserCardBean selfItem =  rsp.getHostinfo();
                    // Item type 1 makes the adapter use the self-card layout, and the current
                    // user's card goes at index 0 so it leads the list.
                    selfItem.setItemttype(1);
                    item.add(0,selfItem);
                }
                adapter.replaceAll(item);
            }
            else {
               // With no hosts the list still shows the user's own card if one came back; with
               // neither, the list is cleared.
               List<UserCardBean>  items = new ArrayList<>();
               if( rsp.getHostinfo()!=null){
                 // 添加自己的项目
                 UserCardBean selfItem =  rsp.getHostinfo();
                 selfItem.setItemttype(1);
                 items.add(0,selfItem);
                 adapter.replaceAll(items);
               }
               else {
                   adapter.clear();
               }

            }
        }
        else {
            // Load-more pages append hosts only, because the own card is added only on refresh. An
            // empty page marks the footer as the end.
            if(rsp.getHostlist()!=null&&rsp.getHostlist().size()>0) {
                List<UserCardBean> item =  rsp.getHostlist();
                adapter.addAll(item);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }
    // 附近货主列表接口回调
    @Override
    public void returnGetNearByHostList(List<UserCardBean> rsp) {
        // Same replace-or-append rules as the recommended list, without an own card; a null list
        // changes nothing and leaves the page number as it is.
        if(rsp!=null){
            mPagenum++;
            if (adapter.getPageBean().isRefresh()) {
                if(rsp.size()>0) {
                    adapter.replaceAll(rsp);
                }
                else {
                    adapter.clear();
                }
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if(rsp.size()>0) {
                    adapter.addAll(rsp);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
                else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

        }
    }

    @Override
    public void returnGetgetHostListWithFocused(List<UserCardBean> rsp) {

        // Follows the same rules as the nearby list.
        if(rsp!=null){
            mPagenum++;
            if (adapter.getPageBean().isRefresh()) {
                if(rsp.size()>0) {
                    adapter.replaceAll(rsp);
                }
                else {
                    adapter.clear();
                }
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if(rsp.size()>0) {
                    adapter.addAll(rsp);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
                else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

        }

    }

     @Override
    public void returnCancelHostRss(ResultBean resultBean, int position) {
         // On success the row at the position captured when the unfollow button was tapped is
         // removed; a null result does nothing.
         if(resultBean!=null){
             if(resultBean.isResult()){
                 ToastUtils.showInCenter(getContext(),"取消关注成功");
                 adapter.removeAt(position);
             }
             else {
                 ToastUtils.showInCenter(getContext(),"取消关注失败");
             }

         }
     }
}
