/*
 * Shows one status tab of the user's published messages and store products, paged through the
 * presenter with pull-to-refresh and load-more. A refresh resets the paging cursor (last message
 * ID, last product ID and two refresh times) and asks for the first page. Each result stores the
 * server's new cursor for the next load-more call. The adapter's page bean holds a refresh flag
 * that must be set before each request, because the result handler, showLoading, stopLoading and
 * showErrorTip all branch on it. Item operations send a numeric code to loadOperateDataRequest,
 * and a successful operation, an edit or add screen returning RESULT_OK, or a matching
 * "USER_GOODS_GET_DATA" event starts a new refresh.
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
import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.publishx.activity.PublishMsgEditActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.adapter.UserMsgAdapter;
import com.garvavan.woodpersons.ui.user.contract.GoodsNewContract;
import com.garvavan.woodpersons.ui.user.model.GoodsNewModel;
import com.garvavan.woodpersons.ui.user.prensenter.GoodsNewProsenter;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * mPresenter, mModel and mRxManager are not declared here, so they come from BaseFragment; this
 * class is the contract's View that receives the presenter's callbacks.
 */
public class GoodsListItemFragment extends BaseFragment<GoodsNewProsenter, GoodsNewModel> implements GoodsNewContract.View {
    private static final String TAG = "GoodsListItemFragment";
    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * The two request codes only tell an edit return apart from an add return in onActivityResult,
     * and both lead to a refresh.
     */
    private static final int REQUESTCODE_CHANGE = 2122;
    private static final int REQUESTCODE_ADD_GOOD = 2126;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Raised by one for each non-null list response and reset to 0 on refresh; it is not sent with
     * requests.
     */
    private int mStartrow;    //请求数据索引
    /**
     * Status tab read from ARG_TYPE; it is passed to the adapter and to every list request, and
     * compared with the event value.
     */
    private int rgstatus;
    /**
     * Together with the next three fields this is the paging cursor: zero and empty before the
     * first page, then the server's values after each result.
     */
    private int rtn_msgid;   //消息记录最后一条数据ID
    private int rtn_productid; //商品记录最后一条数据ID
    private String rtn_msg_refreshtime;     //消息最新排序刷新时间
    private String rtn_product_refreshtime; //商品最新排序刷新时间
    private LinCustomDialogFragment comDialog;
    private UserMsgAdapter goodsMsgAdapter;//商品列表数据相关

    /**
     * The type is read back under ARG_TYPE in initView and falls back to 0 if the arguments lack
     * it.
     */
    public static GoodsListItemFragment newInstance(int type) {
        GoodsListItemFragment fragment = new GoodsListItemFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the same starting cursor as the refresh listener; a public no-argument constructor is
     * what Android needs to recreate a fragment.
     */
    public GoodsListItemFragment() {
        mStartrow = 0;   //第一次开始请求
        rtn_msgid = 0;
        rtn_productid = 0;
        rtn_msg_refreshtime = "";
        rtn_product_refreshtime = "";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_list_item;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // rgstatus must be read before initMsgAdapter, because the adapter is built with it.
        if (getArguments() != null) {
            rgstatus = getArguments().getInt(ARG_TYPE, 0);
        }
        comDialog = LinCustomDialogFragment.init();
        //消息列表适配器
        initMsgAdapter();
        // An event refreshes only the tab whose status matches, e.g. a posted 2 reloads just the
        // fragment made by newInstance(2).
        mRxManager.on("USER_GOODS_GET_DATA", (Action1<Integer>) integer -> {
            if (rgstatus == integer) {
                Log.e("3333333", "call: " + rgstatus);
                irc.setRefreshing(true);
            }
        });

        // Only tab 0 loads right away; other tabs wait for the event.
        if (this.rgstatus == 0) {
            irc.setRefreshing(true);
        }
    }

    /**
     * 消息列表适配器
     */
    private void initMsgAdapter() {
        Log.e(TAG, "initMsgAdapter1:  type=>" + rgstatus);
        int itemWidth = MyUtils.getScreenWith() * 2 / 3;
        goodsMsgAdapter = new UserMsgAdapter(getContext(), rgstatus);
        irc.setAdapter(goodsMsgAdapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsMsgAdapter.openLoadAnimation(new ScaleInAnimation());
        //列表操作
        goodsMsgAdapter.setOnItemOperateListener(new UserMsgAdapter.OnItemOperateListener() {
            @Override
            public void onDeleteClick(View view, HomeMsgBean homeMsgBean) {
                // The confirm/cancel dialog guards deletion; only confirming sends operation code
                // 1 with the item's table type and ID.
                comDialog.setTitle("").setContent("是否确定删除？")
                        .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String text) {
                        mPresenter.loadOperateDataRequest(1, homeMsgBean.getTable_type(), homeMsgBean.getMsgid());
                    }

                    @Override
                    public void clickCancle() {

                    }
                }).show(getFragmentManager());
            }

            @Override
            public void onEditClick(View view, HomeMsgBean bean) {//编辑
                // Editing is routed by table type: "t_msgrelease" opens the message editor,
                // "t_store_product" opens PublishEditActivity with 3, and any other type opens it
                // with 2.
                if (bean.getTable_type().equals("t_msgrelease")) {
                    PublishMsgEditActivity.setAction(GoodsListItemFragment.this, bean.getMsgid(), REQUESTCODE_CHANGE);
                } else if (bean.getTable_type().equals("t_store_product")) {
                    PublishEditActivity.setEditAction(GoodsListItemFragment.this, 3, bean.getMsgid(), REQUESTCODE_CHANGE);
                } else {
                    PublishEditActivity.setEditAction(GoodsListItemFragment.this, 2, bean.getMsgid(), REQUESTCODE_CHANGE);
                }
            }

            @Override
            public void onToMarketClick(View view, HomeMsgBean bean) {
            }

            @Override
            public void onDownGoodsClick(View view, HomeMsgBean homeMsgBean) {
                // Taking an item down (code 3) needs confirmation, unlike putting it up (code 4)
                // or pinning it (code 5) below.
                comDialog.setTitle("").setContent("是否确定下架？")
                        .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String text) {
                        mPresenter.loadOperateDataRequest(3, homeMsgBean.getTable_type(), homeMsgBean.getMsgid());
                    }

                    @Override
                    public void clickCancle() {

                    }
                }).show(getFragmentManager());
            }

            @Override
            public void onUpGoodsClick(View view, HomeMsgBean bean) {
                mPresenter.loadOperateDataRequest(4, bean.getTable_type(), bean.getMsgid());
            }


            @Override
            public void onToTopClick(View view, HomeMsgBean bean) {
                mPresenter.loadOperateDataRequest(5, bean.getTable_type(), bean.getMsgid());
            }
        });
        //点击item
        goodsMsgAdapter.setOnItemClickListener(new UserMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HomeMsgBean bean) {
                // The detail screen gets the item's ID and table type under "ARG_ID" and
                // "ARG_TABLE_TYPE".
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_ID", bean.getMsgid());
                bundle.putString("ARG_TABLE_TYPE", bean.getTable_type());
                LoadFragmentActivity.lunchFragment(getContext(), DetailFragment.class, bundle);
            }

            @Override
            public void onFocusClick(View view, HomeMsgBean bean) {

            }

            @Override
            public void onDiscussClick(View view, HomeMsgBean bean) {

            }

            @Override
            public void onPicOrVideoClick(View view, HomeMsgBean bean, int position) {

            }

            @Override
            public void onItemTopClick(View view, HomeMsgBean bean) {

            }
        });
        //下拉刷新数据
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh:货物 ");
                // The refresh flag must be true before the request so the result replaces the list
                // and the full-page loading tip can show.
                goodsMsgAdapter.getPageBean().setRefresh(true);
                mStartrow = 0;           //第一次开始请求
                rtn_msgid = 0;
                rtn_productid = 0;
                rtn_msg_refreshtime = "";
                rtn_product_refreshtime = "";
                // Zero IDs and empty times ask for the first page.
                mPresenter.loadGoodsMsgProductRequest(rgstatus, rtn_msg_refreshtime, rtn_product_refreshtime, rtn_msgid, rtn_productid);
            }
        });
        //上拉加载数据
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // canLoadMore gates paging; stopLoading turns it off when a refresh leaves the
                // list empty.
                if (irc.canLoadMore()) {
                    // The flag is cleared so the result is appended and errors go to the footer
                    // instead of the full-page tip.
                    goodsMsgAdapter.getPageBean().setRefresh(false);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.loadGoodsMsgProductRequest(rgstatus, rtn_msg_refreshtime, rtn_product_refreshtime, rtn_msgid, rtn_productid);
                }
            }
        });
    }


    @Override
    public void returnGoodsMsgProductResult(GoodsMsgBeanRsp rsp) {
        // A null response or a null list changes nothing, so the cursor stays as it was and the
        // next load-more repeats the same request.
        if (rsp != null && rsp.getList() != null) {
            mStartrow++;
            // The cursor is stored before the branch, so the next load-more continues after this
            // page whichever branch runs.
            rtn_msgid = rsp.getRtn_msgid();
            rtn_productid = rsp.getRtn_productid();
            rtn_msg_refreshtime = rsp.getRtn_msg_refreshtime();
            rtn_product_refreshtime = rsp.getRtn_product_refreshtime();
            // On refresh the list is replaced; an empty page clears it, and stopLoading then shows
            // the empty tip.
            if (goodsMsgAdapter.getPageBean().isRefresh()) {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (rsp.getList() != null && rsp.getList().size() > 0) {
                    List<HomeMsgBean> list = rsp.getList();
                    // Each item's non-empty picture/video list is swapped for the result of
                    // VideoManager.processData1 before display.
                    for (HomeMsgBean bean : list) {
                        if (bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0) {
                            bean.setPicVideoBeanList(VideoManager.processData1(bean.getPicVideoBeanList()));
                        }
                    }
                    goodsMsgAdapter.replaceAll(list);
                } else {
                    goodsMsgAdapter.clear();
                }
            } else {
                // On load-more a non-empty page is appended; an empty one shows the THE_END
                // footer, e.g. a third page with 0 items ends paging.
                if (rsp.getList() != null && rsp.getList().size() > 0) {
                    List<HomeMsgBean> list = rsp.getList();
                    for (HomeMsgBean bean : list) {
                        if (bean.getPicVideoBeanList() != null && bean.getPicVideoBeanList().size() > 0) {
                            bean.setPicVideoBeanList(VideoManager.processData1(bean.getPicVideoBeanList()));
                        }
                    }
                    goodsMsgAdapter.addAll(list);
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }


    @Override
    public void returnOperateDataResult(int operatType, String msg, ResultBean bean) {
        // A null result shows no toast; the switch maps operation codes to labels: 1 delete, 2
        // push to market, 3 take down, 4 put up, 5 pin, and any other code gives an empty label.
        if (bean != null) {
            String message = "";
            switch (operatType) {
                case 1:
                    message = "删除";
                    break;
                case 4:
                    message = "上架";
                    break;
                case 3:
                    message = "下架";
                    break;
                case 5:
                    message = "置顶";
                    break;
                case 2:
                    message = "推入市场";
                    break;
            }
            if (bean.isResult()) {
                ToastUtils.showInCenter(getContext(), message + "成功");
                // After a successful operation, setRefreshing(true) reloads the list from the
                // first page, the same call the event handler uses.
                irc.setRefreshing(true);
            } else {
                ToastUtils.showInCenter(getContext(), message + "失败");
            }

        }
    }

    @OnClick(R.id.bt_commit_m)
    public void commit() {
        // Adding uses PublishEditActivity with 2, so its RESULT_OK return refreshes the list.
        PublishEditActivity.setAddAction(this, 2, REQUESTCODE_ADD_GOOD);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes; a cancelled edit or add leaves the list untouched.
        if (requestCode == REQUESTCODE_CHANGE && resultCode == Activity.RESULT_OK) {
            irc.setRefreshing(true);
        }
        if (requestCode == REQUESTCODE_ADD_GOOD && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult: 刷新");
            irc.setRefreshing(true);
        }
    }

    @Override
    public void showLoading(String msg) {
        // The full-page loading tip appears only on a refresh while the list is empty; otherwise
        // the pull indicator or footer shows progress.
        if (goodsMsgAdapter != null && goodsMsgAdapter.getPageBean().isRefresh()) {
            if (goodsMsgAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        // This acts only for refreshes; load-more footers are set in the result and error
        // handlers.
        if (goodsMsgAdapter != null && goodsMsgAdapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            // Load-more is turned on only when the refresh left items, so an empty list cannot
            // start paging.
            if (goodsMsgAdapter.getSize() > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setLoadMoreEnabled(true);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                irc.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // A failed refresh shows the error tip only when nothing is on screen; a failed load-more
        // shows the ERROR footer instead.
        if (goodsMsgAdapter != null) {
            if (goodsMsgAdapter.getPageBean().isRefresh()) {//全局刷新
                if (goodsMsgAdapter.getSize() <= 0) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
                irc.setRefreshing(false);
            } else {//上拉加载
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
        // The message toast shows even when the adapter is still null.
        ToastUtils.showInCenter(getContext(), msg);
    }

}
