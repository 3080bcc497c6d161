/*
 * Shows the user's notify messages in a refreshable, pageable list. The presenter fetches pages
 * and reports back through the return/show/stop callbacks. The isRefresh flag, set before each
 * request, tells those callbacks whether to replace the rows or append them, and whether to use
 * the full-page tip or the footer. msgid is the cursor for the next page, and maxMsgid feeds the
 * mark-all-read call. Tapping a row marks it read locally and on the server, then opens the
 * message's target page.
 */
package com.garvavan.woodpersons.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayArriveListActivity;
import com.garvavan.woodpersons.ui.train.TrainDetailActivity;
import com.garvavan.woodpersons.ui.user.activity.SettingActivity;
import com.garvavan.woodpersons.ui.user.activity.UserInfoActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * In-app message center: the notify messages page by page, one or all marked read, and a tap
 * opening the message's target. The MVP form of ThirdPushPopupActivity, through MessageProsenter.
 */
public class MessageListActivity extends BaseActivity<MessageProsenter, MessageModel> implements MessageContract.View {
    private static String TAG = MessageListActivity.class.getSimpleName();
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.ll_message_to_open)
    LinearLayout llMessageToOpen;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.tv_changed_unread)
    TextView tvChangedUnRead;
    private MyAdapter mAdapter;
    /**
     * msgid is the paging cursor (id of the last loaded message, 0 for the first page); maxMsgid
     * is the first id of the last refresh, 0 when there is nothing to mark read.
     */
    private int msgid = 0;
    private int maxMsgid = 0;
    /**
     * Decides which branch every result, loading and error callback takes. Each listener must set
     * it before it calls the presenter.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTitle();
        llMessageToOpen.setVisibility(View.VISIBLE);
        llMessageToOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    SettingActivity.setAction(mContext);
                }
            }
        });
        mAdapter = new MyAdapter(this, R.layout.item_message_info);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View itemView, MessageBean item, int position) {
                // The row turns read at once; the server is told alongside.
                if (item.isUnRead()) {
                    item.setRead_sign(true);
                    mAdapter.alterObj(position, item);
                    mPresenter.lodeSetSingleNotifyMessageReadRequest(item.getMsgid());
                }
                // The target page opens whether or not the row was unread.
                jumpDetailPage(item);
            }
        });
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A cursor of 0 asks for the first page.
                msgid = 0;
                // Resetting the footer means a list that had reached THE_END can page again after
                // a refresh.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                mPresenter.lodeGetNotifyMessageListRequest(msgid);
            }
        });
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                if (irc.canLoadMore()) {
                    // This is set before the request, so the result is appended rather than
                    // replacing the list.
                    isRefresh = false;
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mPresenter.lodeGetNotifyMessageListRequest(msgid);
                }
            }
        });
        tvChangedUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // maxMsgid is 0 after an empty refresh or before any load, so nothing is sent
                // then.
                if (!FastClickUtil.isFastClick() && maxMsgid > 0) {
                    mPresenter.lodeSetAllNotifyMessageReadRequest(maxMsgid);
                }
            }
        });
        // Called after all the listeners are attached, so the refresh listener is in place when
        // the list starts refreshing.
        irc.setRefreshing(true);
    }

    private void initTitle() {
        ntb.setTitleText("消息中心");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the page the message points to, by new_key_name, as the notification's message center
     * does.
     */
    private void jumpDetailPage(MessageBean messageBean) {
        String keyName = messageBean.getNew_key_name();
        if (!TextUtils.isEmpty(keyName)) {
            if (keyName.equals("t_train")) {
                int portId = Integer.valueOf(messageBean.getNew_key_value());
                RailwayArriveListActivity.setAction(mContext, portId, portId != 2);
            } else if (keyName.equals("t_product")) {
                Bundle args = new Bundle();
                args.putInt("ARG_ID", Integer.valueOf(messageBean.getNew_key_value()));
                args.putString("ARG_TABLE_TYPE", "t_product");
                LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, args);
            } else if (keyName.equals("t_ctm_wagons_request")) {
                // 8位纯数字按车号查询(1)，否则按2查询
                int searchtype = 2;
                String carnum = messageBean.getKeyword1value();
                // For example, "12345678" has length 8 and parses, so searchtype becomes 1.
                // "AB345678" throws in Integer.valueOf and keeps 2, and a 7-character value skips
                // the check and keeps 2.
                if (carnum.length() == 8) {
                    try {
                        Integer.valueOf(carnum);
                        searchtype = 1;
                    } catch (Exception e) {
                    }
                }
                TrainDetailActivity.setAction(mContext, Integer.valueOf(messageBean.getNew_key_value()), searchtype, carnum, 0);
            } else if (keyName.equals("t_vipuser")) {
                UserInfoActivity.setAction(mContext);
            }
        } else if ("SYSTEMPLATE_NOTIFY".equals(messageBean.getTemplate_type())) {
            UserInfoActivity.setAction(mContext);
        }
    }

    @Override
    public void returnGetNotifyMessageListResult(List<MessageBean> resultBean) {
        // A null list leaves the rows, both cursors and the footer as they were.
        if (resultBean == null) {
            return;
        }
        if (isRefresh) {
            if (resultBean.size() > 0) {
                // If a refresh returns ids 90 down to 71, msgid becomes 71 for the next page and
                // maxMsgid becomes 90 for mark-all-read.
                msgid = resultBean.get(resultBean.size() - 1).getMsgid();
                maxMsgid = resultBean.get(0).getMsgid();
                mAdapter.setListAll(resultBean);
            } else {
                // With no rows, maxMsgid 0 turns the mark-all-read button into a no-op.
                maxMsgid = 0;
                mAdapter.clear();
            }
        } else {
            if (resultBean.size() > 0) {
                msgid = resultBean.get(resultBean.size() - 1).getMsgid();
                mAdapter.addItemsToLast(resultBean);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                // An empty page ends paging: THE_END is a status in which the footer's canLoadMore
                // is false.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    @Override
    public void returnChangeUnReadSingleResult(ResultBean resultBean) {
        if (resultBean != null) {
            // The result is only logged. The row stays marked read locally even if the server call
            // failed.
            Log.e(TAG, "returnChangeUnReadSingleResult: " + resultBean.isResult());
        }
    }

    /**
     * Local rows are marked read only after the server reports success.
     */
    @Override
    public void returnChangeUnReadAllResult(ResultBean resultBean) {
        if (resultBean != null && resultBean.isResult()) {
            ToastUtils.showInCenter(mContext, "已全部标为已读");
            // Only unread rows are changed, so rows that are already read are not touched.
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                MessageBean item = mAdapter.getData(i);
                if (item.isUnRead()) {
                    item.setRead_sign(true);
                    mAdapter.alterObj(i, item);
                }
            }
        }
    }

    /**
     * The full-page tip shows only while a refresh has nothing to show yet; load-more uses the
     * footer.
     */
    @Override
    public void showLoading(String title) {
        if (isRefresh && mAdapter.getItemCount() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (isRefresh) {
            irc.setRefreshing(false);
            // After a refresh, paging is enabled only when there are rows to page after.
            if (mAdapter.getItemCount() > 0) {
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
        Log.e(TAG, "showErrorTip: " + code + " " + msg);
        if (isRefresh) {
            // A failed refresh keeps any rows already shown, and the error tip replaces the list
            // only when it is empty.
            if (mAdapter.getItemCount() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            // ERROR keeps the footer's canLoadMore true, so the next load-more attempt retries the
            // same msgid.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }
}
