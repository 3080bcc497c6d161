/*
 * Shows one status's list of train cargo records as a paged, pull-to-refresh list and runs the row
 * actions on them. The status comes from the creation arguments, and every presenter request is
 * tagged with it. Refresh and load-more both call loadTrainProductRequest with the shared page
 * counter. The adapter's refresh flag decides whether returnTrainProductResult replaces the list
 * or appends to it. Row actions call loadChangeProductRequest with a numeric action code, and a
 * successful change result re-enters the refresh state.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.adapter.TrainMsgAdapter;
import com.garvavan.woodpersons.ui.user.contract.TrainContract;
import com.garvavan.woodpersons.ui.user.model.TrainModel;
import com.garvavan.woodpersons.ui.user.prensenter.TrainProsenter;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * The presenter is attached to this view and the model in initPresenter, and it reports back
 * through the TrainContract.View callbacks at the end of the class.
 */
public class TrainArriveFragment extends BaseFragment<TrainProsenter, TrainModel> implements TrainContract.View {

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private TrainMsgAdapter msgAdapter;
    /**
     * One dialog instance is shared by the delete, push-to-market and take-down confirmations, so
     * each use sets its content and listener again before calling show.
     */
    private LinCustomDialogFragment comDialog;
    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * Status of the records this instance lists, read from ARG_TYPE in initView (default 0); it is
     * passed to the adapter and to every presenter request.
     */
    private int rgstatus;
    private static final int REQUESTCODE_CHANGE = 2124;
    private static final int REQUESTCODE_ADD_GOOD = 2127;
    /**
     * mStartrow is sent to the presenter as a page counter, not a row offset: refresh resets it to
     * 0 and each non-null result adds 1. pageSize is the request size of 10.
     */
    private int mStartrow = 0, pageSize = 10,datacount = 0,stuffid = 0,kindid = 0;
    private String carnum = "",contactphone = "",productlength= "",startDate = "",endDate = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_train_arrive;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model so its requests can call back into the
        // callbacks below.
        mPresenter.setVM(this, mModel);

    }


    /**
     * Stores the status under ARG_TYPE; initView reads it back, using 0 when no arguments are
     * present.
     */
    public static TrainArriveFragment newInstance(int type) {
        TrainArriveFragment fragment = new TrainArriveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The status must be read before initMsgAdapter, because the adapter is constructed with
        // it.
        if (getArguments() != null)
            rgstatus = getArguments().getInt(ARG_TYPE, 0);

        comDialog = LinCustomDialogFragment.init();
        initMsgAdapter();

        // Other screens post USER_TRAIN_GET_DATA with a status; only the instance whose rgstatus
        // equals that value enters the refresh state, so sibling lists for other statuses are left
        // alone.
        mRxManager.on("USER_TRAIN_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (rgstatus == integer){
                    Log.e("3333333", "call: "+rgstatus );
                    irc.setRefreshing(true);
                }

            }
        });

        // Only status 0 enters the refresh state on creation; the other statuses wait for the bus
        // event carrying their value.
        if (rgstatus == 0){
            irc.setRefreshing(true);

        }
    }

    /**
     * Rebuilds the adapter if it is missing, then marks the next result as a refresh from page 0
     * and requests it directly.
     */
    private void refreshData(){
        if (msgAdapter == null){
            initMsgAdapter();
        }
        msgAdapter.getPageBean().setRefresh(true);
        mStartrow = 0;
        irc.setRefreshing(true);
        mPresenter.loadTrainProductRequest(rgstatus, mStartrow, pageSize);
    }

    private void initMsgAdapter(){
        final int picWidth = MyUtils.getScreenWith() *2 / 3;
        // The adapter gets the status so its rows can match this list; irc must already be bound
        // at this point, since the adapter is attached to it at once.
        msgAdapter = new TrainMsgAdapter(getContext(),rgstatus);

        irc.setAdapter(msgAdapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new TrainMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TrainBean readFileBeanWrapper) {
                // Opens the detail screen in LoadFragmentActivity, identified by the product id
                // and the table name "t_train".
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_ID", readFileBeanWrapper.getProductid());
                bundle.putString("ARG_TABLE_TYPE", "t_train");
                LoadFragmentActivity.lunchFragment(TrainArriveFragment.this.getContext(), DetailFragment.class, bundle);
            }

            @Override
            public void onItemTopClick(View view, TrainBean readFileBeanWrapper) {

            }

            @Override
            public void onDiscussClick(View view, TrainBean readFileBeanWrapper) {

            }

            @Override
            public void onFocusClick(View view, TrainBean readFileBeanWrapper) {

            }

            @Override
            public void onPicOrVideoClick(View view, TrainBean readFileBeanWrapper, int positon) {

            }
        });

        msgAdapter.setOnItemOperateListener(new TrainMsgAdapter.OnItemOperateListener() {
            @Override
            public void onDeleteClick(View view, final TrainBean trainBean) {
                // Delete is confirmed first; only clickSure sends action code 1, with the row's
                // product id, good type and train id.
                comDialog.setTitle("").setContent("是否确定删除？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String s) {
                                mPresenter.loadChangeProductRequest(trainBean.getProductid(), rgstatus, 1,
                                        trainBean.getGoodtype(),trainBean.getTrainid());
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getFragmentManager());
            }

            @Override
            public void onEditClick(View view, TrainBean trainBean) {
                // Opens the editor for this product; RESULT_OK under REQUESTCODE_CHANGE is caught
                // in onActivityResult and reloads the list.
                PublishEditActivity.setEditAction(TrainArriveFragment.this,1,trainBean.getProductid(),REQUESTCODE_CHANGE);
            }

            @Override
            public void onToMarketClick(View view, final TrainBean trainBean) {
                comDialog.setTitle("").setContent("是否确定推入市场？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String s) {
                                mPresenter.loadChangeProductRequest(trainBean.getProductid(), rgstatus, 2,
                                        trainBean.getGoodtype(),trainBean.getTrainid());
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getFragmentManager());
            }

            @Override
            public void onDownGoodsClick(View view, final TrainBean trainBean) {
                comDialog.setTitle("").setContent("是否确定下架此货物？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String s) {
                                mPresenter.loadChangeProductRequest(trainBean.getProductid(), rgstatus, 3,
                                        trainBean.getGoodtype(),trainBean.getTrainid());
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getFragmentManager());

            }

            @Override
            public void onUpGoodsClick(View view, TrainBean trainBean) {
                // Put-up (4) and pin-to-top (5) are sent at once, without a confirmation dialog.
                mPresenter.loadChangeProductRequest(trainBean.getProductid(), rgstatus, 4,
                        trainBean.getGoodtype(),trainBean.getTrainid());
            }

            @Override
            public void onToTopClick(View view, TrainBean trainBean) {
                mPresenter.loadChangeProductRequest(trainBean.getProductid(), rgstatus, 5,
                        trainBean.getGoodtype(),trainBean.getTrainid());
            }
        });

        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("dfgdfgfdfg", "onRefresh: 铁路" );
                // Resetting the counter and setting the refresh flag together makes the result
                // replace the list starting from page 0.
                mStartrow = 0;
                msgAdapter.getPageBean().setRefresh(true);
                mPresenter.loadTrainProductRequest(rgstatus, mStartrow, pageSize);
            }
        });
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Load-more only asks for the next page while the view allows it; clearing the
                // flag makes the result append.
                if (irc.canLoadMore()) {
                    msgAdapter.getPageBean().setRefresh(false);
                    mPresenter.loadTrainProductRequest(rgstatus, mStartrow, pageSize);
                }
            }
        });




    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the list as it is.
        if (requestCode == REQUESTCODE_CHANGE && resultCode == Activity.RESULT_OK){
            irc.setRefreshing(true);
        }

        if (requestCode == REQUESTCODE_ADD_GOOD && resultCode == Activity.RESULT_OK){
            Log.e("dfsdfsf ", "onActivityResultsdf: 刷新" );
            irc.setRefreshing(true);
        }
    }

    @OnClick(R.id.bt_commit_m)
    public void commit(){
        // Opens the editor in add mode; a RESULT_OK return refreshes the list.
        PublishEditActivity.setAddAction(this,1,REQUESTCODE_ADD_GOOD);
    };


    @Override
    public void showChange(String message) {
        startProgressDialog(message);
    }

    @Override
    public void stopChange() {
        stopProgressDialog();
    }


    @Override
    public void returnTrainProductResult(int rgstatus, List<TrainBean> pageBeanWrapper) {
        // A null list is ignored: the spinner is not stopped and the counter does not move.
        if (pageBeanWrapper !=null){
            // The counter advances even for an empty page. A refresh sends 0 and leaves 1, the
            // first load-more sends 1 and leaves 2, and so on.
            mStartrow++;
            if (msgAdapter.getPageBean().isRefresh()){
                irc.setRefreshing(false);
                // The spinner and footer are hidden before the new page is shown.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

                if(pageBeanWrapper.size() > 0){
                    irc.setLoadMoreEnabled(true);
                    // Rows whose picture/video list is non-empty get it passed through
                    // VideoManager.processData1 before display; null or empty lists are kept
                    // unchanged.
                    for (TrainBean bean : pageBeanWrapper){
                        if (bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0){
                            bean.setPicVideoBeanList(VideoManager.processData1(bean.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.replaceAll(pageBeanWrapper);
                }else {
                    // An empty refresh clears old rows, shows the empty tip and turns off
                    // load-more, so scrolling asks for nothing more.
                    msgAdapter.clear();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    irc.setLoadMoreEnabled(false);
                }

            }else{
                if (pageBeanWrapper.size() > 0){
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    for (TrainBean bean : pageBeanWrapper){
                        if (bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0){
                            bean.setPicVideoBeanList(VideoManager.processData1(bean.getPicVideoBeanList()));
                        }
                    }
                    msgAdapter.addAll(pageBeanWrapper);
                }else {
                    // An empty appended page means no further data: the footer shows the end state
                    // and load-more is disabled.
                    irc.setLoadMoreEnabled(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }

            }
        }
    }

    @Override
    public void returnChangeProductResult(int pos, int type, int recordid, int uid, ResultBean pageBeanWrapper) {
        if (pageBeanWrapper != null){
            String msg = "";
            // Maps the action code to the label used in the toast: 1 delete, 2 push to market, 3
            // take down, 4 put up, 5 pin to top. Any other code leaves the label empty, so the
            // toast shows only the success or failure word.
            switch (type){
                case 1:
                    msg = "删除";
                    break;
                case 2:
                    msg = "推入市场";
                    break;
                case 3:
                    msg = "下架";
                    break;
                case 4:
                    msg = "上架";
                    break;
                case 5:
                    msg = "置顶";
                    break;
            }
            // Only a successful change reloads the list; a failure just shows a toast.
            if (pageBeanWrapper.isResult()){
                ToastUtils.showInCenter(getContext(),msg + "成功");
                irc.setRefreshing(true);
            }else {
                ToastUtils.showInCenter(getContext(),msg + "失败");
            }
        }
    }

    @Override
    public void showLoading(String message) {
        // The full-page loading tip appears only for a refresh while the list is empty, so
        // existing rows are not covered.
        if (msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize() <= 0){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize() <= 0){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(int rgstatus, String msg) {
        // Errors during a refresh stop the spinner and show the error tip only when there are no
        // rows; otherwise the old rows stay visible.
        if (msgAdapter.getPageBean().isRefresh()){
            if (msgAdapter.getSize() <= 0 ){
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        }else {
            // A failed load-more shows the error state in the footer and leaves the loaded rows in
            // place.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }
}
