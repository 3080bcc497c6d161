/*
 * Shows the results of a filtered search as a paged list. startAction packs a kind id and seven
 * filter strings into the launching Intent. initView builds the title bar and list, then initData
 * reads those extras back and asks the presenter for the first page. The presenter answers through
 * the contract callbacks, which replace or append rows depending on the adapter's page-bean
 * refresh flag. mStartrow is the page index sent with every request and advances on each non-null
 * result, while load-more requests reuse the same filters.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.main.adapter.HomeMsgAdapter;
import com.garvavan.woodpersons.ui.main.contract.SelectResultContract;
import com.garvavan.woodpersons.ui.main.model.SelectResultModel;
import com.garvavan.woodpersons.ui.main.presenter.SelectResultProsenter;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;

import java.util.List;

/**
 * @Description: 搜索结果
 */
public class SelectResultActivity extends BaseActivity<SelectResultProsenter, SelectResultModel> implements SelectResultContract.View {

    /**
     * Filled in by SelectResultActivity_ViewBinding, which is why these fields are package-visible
     * rather than private, as Butter Knife requires.
     */
    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.irc_result)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private HomeMsgAdapter msgAdapter;
    /**
     * Page index sent with each request. It starts at 0 and is incremented once for every non-null
     * result, even an empty one, so after the first page arrives the next load-more asks for row
     * 1.
     */
    private int mStartrow=0;

    private int kindid;
    private String portid_str,stuff_str, length_str,diameter_str,wide_str,thickness_str, brandgrand_str;
    /**
     * Extra keys shared by startAction, which writes them, and initData, which reads them;
     * changing a value on only one side would leave that field empty on arrival.
     */
    private static final String ARG_KINDID = "kindid";
    private static final String ARG_PORTID_STR = "portid_str";
    private static final String ARG_STUFF_STR = "stuff_str";
    private static final String ARG_LENGTH_STR = "length_str";
    private static final String ARG_WIDE_STR = "wide_str";
    private static final String ARG_THICKNESS_STR = "thickness_str";
    private static final String ARG_DIAMETER_STR = "diameter_str";
    private static final String ARG_BRANDGRADE_STR = "brandgrand_str";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SlideBackLayout slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }


    /**
     * Launches the results screen with the search criteria as Intent extras. Any of the strings
     * may be null or empty, since initData turns both into "" before the request.
     */
    public static void startAction(Context context, int kindid, String ptid , String stuff, String length,
                               String wide, String thickness, String diameter, String brandgrade){
        Intent intent = new Intent(context, SelectResultActivity.class);
        intent.putExtra(ARG_KINDID,kindid);
        intent.putExtra(ARG_PORTID_STR,ptid);
        intent.putExtra(ARG_STUFF_STR,stuff);
        intent.putExtra(ARG_LENGTH_STR,length);
        intent.putExtra(ARG_WIDE_STR,wide);
        intent.putExtra(ARG_THICKNESS_STR,thickness);
        intent.putExtra(ARG_DIAMETER_STR,diameter);
        intent.putExtra(ARG_BRANDGRADE_STR,brandgrade);
        context.startActivity(intent);
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    /**
     * The adapter must exist before initData sends the first request, because the loading, error
     * and result callbacks all read msgAdapter's page bean.
     */
    @Override
    public void initView() {
        initTitle();
        initAdapter();
        initData();
    }

    private void initData() {
        // A missing kind id falls back to 1. Each string below uses TextUtils.isEmpty, which is
        // true for null as well as "", so an absent extra reaches the presenter as "" rather than
        // null.
        kindid=getIntent().getIntExtra(ARG_KINDID,1);
        portid_str=TextUtils.isEmpty(getIntent().getStringExtra(ARG_PORTID_STR))?"":getIntent().getStringExtra(ARG_PORTID_STR);
        stuff_str=TextUtils.isEmpty(getIntent().getStringExtra(ARG_STUFF_STR))?"":getIntent().getStringExtra(ARG_STUFF_STR);
        length_str= TextUtils.isEmpty(getIntent().getStringExtra(ARG_LENGTH_STR))?"":getIntent().getStringExtra(ARG_LENGTH_STR);
        wide_str=TextUtils.isEmpty(getIntent().getStringExtra(ARG_WIDE_STR))?"":getIntent().getStringExtra(ARG_WIDE_STR);
        thickness_str=TextUtils.isEmpty(getIntent().getStringExtra(ARG_THICKNESS_STR))?"":getIntent().getStringExtra(ARG_THICKNESS_STR);
        diameter_str=TextUtils.isEmpty(getIntent().getStringExtra(ARG_DIAMETER_STR))?"":getIntent().getStringExtra(ARG_DIAMETER_STR);
        brandgrand_str=TextUtils.isEmpty(getIntent().getStringExtra(ARG_BRANDGRADE_STR))?"":getIntent().getStringExtra(ARG_BRANDGRADE_STR);
        Log.e(TAG, "initData: "+length_str );
        Log.e(TAG, "initData: "+stuff_str );
        Log.e(TAG, "initData: "+brandgrand_str );

        // The first request goes out with mStartrow still 0, since only returnSelectResultData
        // increments it.
        mPresenter.loadSelectResultRequest(mStartrow,kindid,portid_str,stuff_str,length_str,wide_str,thickness_str,diameter_str,brandgrand_str);
    }

    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText("搜索结果");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The home button unwinds the activity stack back to MainActivity through AppManager, then
        // closes this screen too.
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }


    private void initAdapter() {
        msgAdapter=new HomeMsgAdapter(mContext, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        irc.setLayoutManager(layoutManager);
        //  内容显示充满布局，解决内容不足时布局被压缩
        layoutManager.setAutoMeasureEnabled(true);
        irc.setAdapter(msgAdapter);
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new HomeMsgAdapter.OnItemClickListener() {
            @Override
            public void onFocusClick(View v, HomeMsgBean bsb) {
            }
            @Override
            public void onDiscussClick(View v, HomeMsgBean bsb) {
            }
            @Override
            public void onPicOrVideoClick(View v, HomeMsgBean bsb, int position) {
            }
            @Override
            public void onItemClick(View v, HomeMsgBean mItem) {
                // Opens DetailFragment inside LoadFragmentActivity, passing the tapped row's
                // message id and table type under the ARG_ID and ARG_TABLE_TYPE keys.
                Bundle args=new Bundle();
                args.putInt("ARG_ID", mItem.getMsgid());
                args.putString("ARG_TABLE_TYPE", mItem.getTable_type());
                LoadFragmentActivity.lunchFragment(mContext,DetailFragment.class,args);
            }
            @Override
            public void onItemTopClick(View v, HomeMsgBean mItem) {
            }
        });

        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final View loadMoreView) {
                Log.e(TAG, "onLoadMore: ");
                // The request runs only when the list reports it can load more. Switching the page
                // bean out of refresh mode makes returnSelectResultData append the next page
                // instead of replacing the list.
                if (irc.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    //设置更多视图可见
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadSelectResultRequest(mStartrow,kindid,portid_str,stuff_str,length_str,wide_str,thickness_str,diameter_str,brandgrand_str);
                }
            }
        });
    }

    @Override
    public void returnSelectResultData(List<HomeMsgBean> list) {
        Log.e(TAG, "returnSelectResultData:111 " );
        // A null list is ignored entirely: the page index does not advance, and the footer and
        // refresh indicators keep their current state.
        if (list!=null){
            mStartrow++;
            // In refresh mode the result replaces the whole list; otherwise it is appended as a
            // further page.
            if (msgAdapter.getPageBean().isRefresh()){
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (list.size()>0){
                    for (HomeMsgBean item:list){
                        // Items carrying pictures or videos have that list passed through
                        // VideoManager.processData1 before display; items with a null or empty
                        // list are left as they are.
                        if (item.getPicVideoBeanList()!=null &&item.getPicVideoBeanList().size()>0){
                            item.setPicVideoBeanList(VideoManager.processData1(item.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.replaceAll(list);
                }else {
                    // An empty first page clears old rows, shows the empty tip and turns off
                    // load-more, so no further page is requested.
                    msgAdapter.clear();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    irc.setLoadMoreEnabled(false);
                }
            }else {
                Log.e(TAG, "returnSelectResultData: 3333 " );
                if (list.size()>0){
                    Log.e(TAG, "returnSelectResultData: 4444 " );
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    for (HomeMsgBean item:list){
                        if (item.getPicVideoBeanList()!=null &&item.getPicVideoBeanList().size()>0){
                            item.setPicVideoBeanList(VideoManager.processData1(item.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.addAll(list);
                }else {
                    Log.e(TAG, "returnSelectResultData: 555 " );
                    // An empty later page marks the end: load-more is disabled and the footer
                    // shows THE_END. For example, page 0 returns ten rows and mStartrow goes to 1;
                    // page 1 then returns none, mStartrow becomes 2 and the list stops there.
                    irc.setLoadMoreEnabled(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }

    }

    @Override
    public void showLoading(String msg) {
        Log.e(TAG, "showLoading: " );
        // The full-screen loading tip appears only for a refresh into an empty list, so rows
        // already on screen are not hidden behind it.
        if (msgAdapter.getPageBean().isRefresh()){
            Log.e(TAG, "showLoading:1111111111 " );
            if (msgAdapter.getSize()<=0){
                Log.e(TAG, "showLoading:333333333333 " );
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        Log.e(TAG, "stopLoading: " );
        // Clears the tip under the same condition that showLoading used to set it.
        if (msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize()<=0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        Log.e(TAG, "showErrorTip: " );
        // In refresh mode the error tip carrying the message replaces an empty list, and the
        // pull-to-refresh spinner stops either way. A failed load-more only switches the footer to
        // its error state, keeping the rows already loaded.
        if (msgAdapter.getPageBean().isRefresh()){
            Log.e(TAG, "showErrorTip: 11111" );
            if (msgAdapter.getSize()<=0) {
                Log.e(TAG, "showErrorTip: 22222" );
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        }else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_result;
    }


}
