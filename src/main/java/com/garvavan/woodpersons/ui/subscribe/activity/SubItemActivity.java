/*
 * Shows a paged list of messages for one subscription, chosen by the SubBean passed in the
 * launching Intent. initView reads that bean, sets up the title bar and the list, and calls
 * getData, which picks one of three RSS API queries by the bean's rssType and fills
 * HomeMsgAdapter. The adapter's page-bean refresh flag is the shared state that decides two
 * things: whether a response replaces the list or appends to it, and whether the loading, empty
 * and error states go on the LoadingTip or on the list footer. Scrolling to the end calls getData
 * again through the load-more listener.
 */
package com.garvavan.woodpersons.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgAdapter;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SubItemActivity extends BaseActivity  {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private HomeMsgAdapter msgAdapter;
    /**
     * Intent extra key shared by setAction, which writes the bean, and initView, which reads it
     * back.
     */
    private static String ARG_SUBBEAN = "ARG_SUBBEAN";
    /**
     * Sent as the start row of each query and raised by one after every non-null response, so the
     * first call sends 0, the next sends 1, and so on; pageSize stays 10 throughout.
     */
    private int mStartrow = 0;
    private int pageSize = 10;
    
    private SubBean subBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide-back layout is attached before super.onCreate, so it is in place before the
        // base activity does its own creation work.
        SlideBackLayout slideBackLayout = new SlideBackLayout(this);//实例化SlideBackLayout
        slideBackLayout.attach2Activity(this, null);//将SlideBackLayout设置在Activity上
        super.onCreate(savedInstanceState);
    }

    /**
     * Entry point for opening this screen: the bean travels as an Intent extra under ARG_SUBBEAN
     * and is read back with getSerializableExtra in initView.
     */
    public static void setAction(Context context,SubBean bean) {
        Intent intent = new Intent(context, SubItemActivity.class);
        intent.putExtra(ARG_SUBBEAN, bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_item;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        initTitle();
        // Precondition: the activity was started with the ARG_SUBBEAN extra, as setAction does,
        // since the log lines below and getData dereference subBean directly.
        subBean = (SubBean) getIntent().getSerializableExtra(ARG_SUBBEAN);

        Log.e(TAG, "getData: "+subBean.getRssType());
        Log.e(TAG, "getData: "+subBean.getLenmax());
        // The adapter must exist before getData, because showLoading and the response handler read
        // its page bean and size.
        initHomeMsgAdapter();
        getData();
    }

    private void getData() {
        // Sets the loading tip only when the list is in refresh mode and still empty, so a
        // load-more request leaves the tip alone.
        showLoading("查询中");
       Observable<BaseRespose<List<HomeMsgBean>>> observable;
       // rssType 1 queries by host phone, 2 queries by spec (port, stuff, kind and the length,
       // diameter, thickness and width bounds), and any other value queries by car number; all
       // three share the token, mStartrow and pageSize.
       if(subBean.getRssType()==1){
           observable =HttpManager.getRssApi().rssHostProductList(LoginManager.getUserToken(),
                 mStartrow,pageSize,subBean.getHostphone());
       }else  if(subBean.getRssType()==2){
           //按规格条件订阅
           observable =HttpManager.getRssApi().rssSpecProductList(LoginManager.getUserToken(),
                   mStartrow,pageSize,subBean.getPortidstr(),subBean.getStuffid(),subBean.getKindid(),subBean.getLenmax(),
                   subBean.getLenmin(),subBean.getDiameterMax(),subBean.getDiameterMin(),subBean.getThincknessMax(),
                   subBean.getThincknessMin()+"",subBean.getWidthMax(),subBean.getWidthMin());
       }else { //车牌号
           observable =HttpManager.getRssApi().rssCarnumProductList(LoginManager.getUserToken(),
                   mStartrow,pageSize,subBean.getCarnum());
       }
       // ServerResponseFunc maps the BaseRespose wrapper to its List<HomeMsgBean> payload,
       // HttpResponseFunc supplies the replacement stream on error, and RxSchedulers.io_main() is
       // applied last.
       observable.map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<List<HomeMsgBean>>(mContext,false) {
                    @Override
                    protected void _onNext(List<HomeMsgBean> homeMsgBeen) {
                            // stopLoading runs before the list changes, so on a first load the
                            // adapter is still empty and the tip switches to finish.
                            stopLoading();
                            Log.e(TAG, "returnSelectResultData:111 ");
                            // A null list only stops loading: the page counter, the list and the
                            // footer stay as they were.
                            if (homeMsgBeen == null || homeMsgBeen.size() < 0) {
                            } else {
                                // The counter advances for any non-null list, empty ones included.
                                mStartrow++;
                                // Refresh mode, which onLoadMore switches off and nothing in this
                                // class switches back on: the list is replaced, or on an empty
                                // result it is cleared, shown as empty and barred from loading
                                // more.
                                if (msgAdapter.getPageBean().isRefresh()) {
                                    irc.setRefreshing(false);
                                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                    if (homeMsgBeen.size() > 0) {
                                        msgAdapter.replaceAll(homeMsgBeen);
                                    } else {
                                        msgAdapter.clear();
                                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                        irc.setLoadMoreEnabled(false);
                                    }
                                } else {
                                    Log.e(TAG, "returnSelectResultData: 3333 ");
                                    // Load-more mode: a non-empty page is appended and the footer
                                    // hidden; an empty page turns load-more off and shows THE_END,
                                    // so with 10 per page a call returning 0 items ends paging.
                                    if (homeMsgBeen.size() > 0) {
                                        Log.e(TAG, "returnSelectResultData: 4444 ");
                                        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                        msgAdapter.addAll(homeMsgBeen);
                                    } else {
                                        Log.e(TAG, "returnSelectResultData: 555 ");
                                        irc.setLoadMoreEnabled(false);
                                        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                                    }

                                }
                            }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        // Errors stop loading, then hand the code and display message to
                        // showErrorTip, which picks the tip or the footer by the same refresh
                        // flag.
                        stopLoading();
                        showErrorTip(ex.getCode(),ex.getDisplayMessage());
                    }
                });
    }


    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText("信息列表");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The home icon returns to MainActivity through AppManager, then also closes this screen.
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initHomeMsgAdapter() {
        msgAdapter = new HomeMsgAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        irc.setLayoutManager(manager);
        manager.setAutoMeasureEnabled(true);
        irc.setAdapter(msgAdapter);
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new HomeMsgAdapter.OnItemClickListener() {
            @Override
            public void onPicOrVideoClick(View view, HomeMsgBean data, int position) {

            }

            @Override
            public void onItemTopClick(View view, HomeMsgBean data) {

            }

            @Override
            public void onFocusClick(View view, HomeMsgBean data) {

            }

            @Override
            public void onDiscussClick(View view, HomeMsgBean data) {

            }

            // Opens the message detail: DetailFragment is hosted by LoadFragmentActivity and
            // receives the message id and table type in its bundle.
            @Override
            public void onItemClick(View view, HomeMsgBean data) {
                //打开详情
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_ID",data.getMsgid());
                bundle.putString("ARG_TABLE_TYPE",data.getTable_type());
                LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class,bundle);
            }
        });
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                Log.e(TAG, "onLoadMore: ");
                // Acts only when the list reports it can load more; refresh is set false before
                // getData so the response is appended instead of replacing the list.
                if (irc.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    getData();
                }
            }
        });
    }


    /**
     * Puts the full-screen loading tip up only for a refresh of an empty list.
     */
    public void showLoading(String content) {
        Log.e(TAG, "showLoading: ");
        if (msgAdapter.getPageBean().isRefresh()){
            Log.e(TAG, "showLoading:1111111111 ");
            if (msgAdapter.getSize() <= 0){
                Log.e(TAG, "showLoading:333333333333 ");
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    public void stopLoading() {

        Log.e(TAG, "stopLoading: ");
        // Sets the tip to finish only in the case where showLoading set it: refresh mode with an
        // empty adapter.
        if (msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize() <= 0)
        {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    /**
     * In refresh mode the error goes on the LoadingTip with msg, but only if the list is empty,
     * and the refresh spinner stops either way; during load-more the footer shows ERROR instead
     * and the loaded rows stay.
     */
    public void showErrorTip(int code,String msg) {
        Log.e(TAG, "showErrorTip: ");
            if (msgAdapter.getPageBean().isRefresh()){
                Log.e(TAG, "showErrorTip: 11111");

                if (msgAdapter.getSize()<=0) {
                    Log.e(TAG, "showErrorTip: 22222");
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
                irc.setRefreshing(false);
            }else {
                Log.e(TAG, "showErrorTip: 3333");
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }

    }

}
