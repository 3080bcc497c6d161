/*
 * Shows the user's notification message list, opened from a push notification or through
 * setAction, with pull-to-refresh, cursor-based paging and read marking. onCreate binds the views,
 * reads the launch source into from, and wires the list so that refresh and load-more both call
 * lodeGetNotifyMessageListRequest. Its result goes to returnGetNotifyMessageListResult, which
 * fills the adapter and moves the msgid cursor and maxMsgid. Tapping an item marks it read locally
 * and on the server, then jumpDetailPage picks a screen from the message's key name. The all-read
 * button sends maxMsgid and then marks every shown item read, and getBack uses from to decide
 * whether leaving also opens MainActivity.
 */
package com.garvavan.woodpersons.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.garvavan.aliyuncommon.utils.ThreadUtils;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.commonwidget.StatusBarCompat;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.railway.activity.RailwayArriveListActivity;
import com.garvavan.woodpersons.ui.train.TrainDetailActivity;
import com.garvavan.woodpersons.ui.user.activity.SettingActivity;
import com.garvavan.woodpersons.ui.user.activity.UserInfoActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Popup activity from the push library, so it also receives the opened-notification callback
 * onSysNoticeOpened besides the normal lifecycle.
 */
public class ThirdPushPopupActivity extends AndroidPopupActivity {

    private static String TAG = ThirdPushPopupActivity.class.getSimpleName();
    private static final String ARG_FROM = "ARG_FROM";
    private static final String ARG_TITLE = "title";
    public Activity mActivity;
    public Context mContext;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.ll_message_to_open)
    LinearLayout llMessageToOpen;
    @BindView(R.id.irc_message)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_changed_unread)
    TextView tvChangedUnRead;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    /**
     * Holds the shown messages; the refresh and load-more listeners use it, so it must be set
     * before the first refresh fires.
     */
    private MyAdapter mAdapter;
    /**
     * Launch source read by getBack: 0 when no title extra was given, 1 from setAction, 2 after
     * onSysNoticeOpened.
     */
    private int from;

    /**
     * Puts both ARG_FROM and a non-empty title, because onCreate only reads ARG_FROM when the
     * title is non-empty; the result is from = 1.
     */
    public static void setAction(Context context) {
        Intent actionIntent = new Intent(context, ThirdPushPopupActivity.class);
        actionIntent.putExtra(ARG_FROM, 1);
        actionIntent.putExtra(ARG_TITLE, "首页数据");
        context.startActivity(actionIntent);
    }

    /**
     * msgid is the paging cursor, the msgid of the last loaded message, reset to 0 on refresh;
     * maxMsgid is the first message's msgid, sent by the all-read request.
     */
    private int msgid = 0;
    private int maxMsgid = 0;
    private static final int GO_TO_DETAIL_IS_HAVE_READ = 100;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Clears full-screen mode so the status bar color and dark font set next are visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarCompat.setStatusBarColor( this, ContextCompat.getColor(this, R.color.main_color));
        StatusBarCompat.setStatusBarDarkFont( this, true);
        setContentView(R.layout.activity_third_push );
        // Binding must come before initView and initTitle, which use the bound views.
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        String titleData = getIntent().getStringExtra( ARG_TITLE);
        Log.e(TAG, "onCreate:titledata "+titleData );
        if (!TextUtils.isEmpty(titleData)) {
            // Without a title extra, from keeps its default 0, so getBack only finishes.
            from = getIntent().getIntExtra( ARG_FROM, 0);
        }
        initView();
        initTitle();
    }

    private void initView() {
        // Shows the entry that opens SettingActivity; FastClickUtil filters repeated taps.
        llMessageToOpen.setVisibility( View.VISIBLE);
        llMessageToOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    SettingActivity.setAction( mContext);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager( this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setFootViewText( "拼命加载中", "已经全部");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                Log.e(TAG, "onRefresh: ");
                // Resets the cursor and empties the adapter before requesting, so the first page
                // replaces the old list instead of adding to it.
                msgid = 0;
                mAdapter.clear();
                lodeGetNotifyMessageListRequest(msgid, true );

            }

            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore: " + mRecyclerView.isLoadingMore());
                // Sends the current cursor, e.g. after a first page ending at msgid 31 this asks
                // for messages after 31.
                lodeGetNotifyMessageListRequest(msgid, false );

            }
        });
        //设置适配器
        mAdapter = new MyAdapter(this, R.layout.item_message_info );
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener( new BaseRecyclerViewAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View itemView, MessageBean item, final int position) {
                Log.e(TAG, "onItemClick: " + position);
                // Only unread items are marked: the local change comes first so the row updates at
                // once, then the server call runs on a worker thread. The detail screen opens
                // whether or not the item was unread.
                if (item.isUnRead()) {
                    changSign(position);
                    ThreadUtils.runOnSubThread( new Runnable() {
                        @Override
                        public void run() {
                            lodeSetSingleNotifyMessageReadRequest(item, position);
                        }
                    });

                }


                jumpDetailPage(item, position);

            }


        } );
        // Puts the list into the refreshing state on start.
        mRecyclerView.setRefreshing(true);
        tvChangedUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    // maxMsgid is 0 until a refresh returns at least one message, so the button
                    // does nothing on an empty or unloaded list.
                    if (maxMsgid > 0) {
                        lodeSetAllNotifyMessageReadRequest(maxMsgid);
                    }
                }
            }
        });
    }

    private void initTitle() {
        ntb.setTitleText( "消息中心");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBack();
            }
        });
    }

    /**
     * Requests one page of messages starting from MsgId for the current user's token, mapping
     * server errors into ApiException. Results come back on the main thread, where they are
     * applied to the list. Both outcomes end the refresh or load-more indicator.
     */
    private void lodeGetNotifyMessageListRequest(int MsgId, final boolean isRefresh) {
        String userToken = LoginManager.getUserToken();
        HttpManager.getInstance().getIndexApi().getNotifyMessageList(userToken, MsgId)
                .map( new ServerResponseFunc<List<MessageBean>>())
                .onErrorResumeNext( new HttpResponseFunc<List<MessageBean>>())
                .compose( RxSchedulers.<List<MessageBean>>io_main())
                .subscribe( new RxSubscribers<List<MessageBean>>(this, false
                ) {
                    @Override
                    protected void _onNext(List<MessageBean> messageBeanList) {
                        returnGetNotifyMessageListResult(messageBeanList, isRefresh);
                        stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopLoading();
                        showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                });
    }


    /**
     * Asks the server to mark messages up to MaxMsgid read; only a true result updates the local
     * list, through returnChangeUnReadAllResult. Errors are only logged.
     */
    private void lodeSetAllNotifyMessageReadRequest(int MaxMsgid) {
        String userToken = LoginManager.getUserToken();
        HttpManager.getInstance().getIndexApi().setAllNotifyMessageRead(userToken, MaxMsgid)
                .map( new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext( new HttpResponseFunc<ResultBean>())
                .compose( RxSchedulers.<ResultBean>io_main())
                .subscribe( new RxSubscribers<ResultBean>(this, true ) {
                    @Override
                    protected void _onNext(ResultBean result) {
                        returnChangeUnReadAllResult(result);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                });
    }

    /**
     * Picks the target screen from the message's key name and numeric key value: t_train opens the
     * arrival list, t_product the product detail fragment, t_ctm_wagons_request the train detail,
     * and t_vipuser the user info page. Any other name opens nothing.
     */
    private void jumpDetailPage(MessageBean messageBean, int position) {
        if (!TextUtils.isEmpty(messageBean.getNew_key_name())) {
            if (messageBean.getNew_key_name().equals("t_train")) {
                // Value 1 and any value other than 2 pass true; only 2 passes false.
                if (Integer.valueOf( messageBean.getNew_key_value()) == 1) {
                    RailwayArriveListActivity.setAction(mContext, Integer.valueOf( messageBean.getNew_key_value()), true);
                } else if (Integer.valueOf( messageBean.getNew_key_value()) == 2) {
                    RailwayArriveListActivity.setAction(mContext, Integer.valueOf( messageBean.getNew_key_value()), false);
                } else {
                    RailwayArriveListActivity.setAction(mContext, Integer.valueOf( messageBean.getNew_key_value()), true);
                }
            } else if (messageBean.getNew_key_name().equals("t_product")) {
                Bundle args = new Bundle();
                args.putInt("ARG_ID", Integer.valueOf( messageBean.getNew_key_value()));
                args.putString("ARG_TABLE_TYPE", "t_product");
                LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, args);
            } else if (messageBean.getNew_key_name().equals("t_ctm_wagons_request")) {
                // 8位纯数字按车号查询(1)，否则按2查询
                int searchtype = 2;
                String carnum = messageBean.getKeyword1value();
                // Example: "12345678" has 8 characters and parses, so searchtype becomes 1;
                // "1234567A" fails to parse and "1234" is too short, so both stay 2.
                if (messageBean.getKeyword1value().length() == 8) {
                    try {
                        Integer.valueOf( messageBean.getKeyword1value());
                        searchtype = 1;

                    } catch (Exception e) {
                    }
                }
                TrainDetailActivity.setAction(mContext, Integer.valueOf( messageBean.getNew_key_value()), searchtype, carnum, 0);
            } else if (messageBean.getNew_key_name().equals("t_vipuser")) {
                UserInfoActivity.setAction(mContext);
            }
        } else {
            // With no key name, only system notify templates open a screen.
            if (messageBean.getTemplate_type().equals("SYSTEMPLATE_NOTIFY")) {
                UserInfoActivity.setAction(mContext);
            }
        }
    }

    /**
     * Marks one message read on the server for the current user's token. Callbacks run on a new
     * background thread rather than the main thread, so they must not touch views; the result is
     * only logged and errors are dropped.
     */
    public void lodeSetSingleNotifyMessageReadRequest(MessageBean messageBean, final int Position) {
        String userToken = LoginManager.getUserToken();

        HttpManager.getInstance().getIndexApi().setSingleNotifyMessageRead(
                userToken, messageBean.getMsgid(), 1 )
                .map( new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext( new HttpResponseFunc<ResultBean>())
                .subscribeOn( Schedulers.io())
                .observeOn( Schedulers.newThread())
                .subscribe( new RxSubscribers<ResultBean>(this, false ) {
                    @Override
                    protected void _onNext(ResultBean result) {
                        Log.e(TAG, "_onNext: " + result.isResult());

                    }

                    @Override
                    protected void _onError(ApiException e) {
                    }
                });
    }

    /**
     * Sets the adapter's item at position to read and passes it back through alterObj to redraw
     * that row.
     */
    private void changSign(int position) {
        MessageBean item = mAdapter.getData(position);
        item.setRead_sign(true);
        mAdapter.alterObj(position, item);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        //从通知栏打开，返回时跳转到MainActivity
        from = 2;
    }

    //全部已读
    private void setAllHaveRead() {
        ToastUtils.showInCenter( mContext, "已全部标为已读");
        // Only items still unread are changed, each through alterObj so its row is redrawn.
        if (mAdapter.getList().size() > 0) {
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                if (mAdapter.getData(i).isUnRead()) {
                    MessageBean item = mAdapter.getData(i);
                    item.setRead_sign(true);
                    mAdapter.alterObj(i, item);
                }
            }
        }

    }

    /**
     * @param messageBeanList 消息列表数据
     */
    public void returnGetNotifyMessageListResult(List<MessageBean> messageBeanList, boolean isRefresh) {
        // A null list leaves the adapter and cursors as they were.
        if (messageBeanList != null) {
            Log.e(TAG, "returnHomeVideoList:111  ");
            if (isRefresh) {
                if (messageBeanList.size() > 0) {
                    // Example: a refresh returning msgids 50 down to 31 sets msgid to 31 for the
                    // next load-more and maxMsgid to 50 for the all-read request.
                    msgid = messageBeanList.get(messageBeanList.size() - 1).getMsgid();
                    maxMsgid = messageBeanList.get( 0).getMsgid();
                    mAdapter.setListAll(messageBeanList);
                    llEmptyView.setVisibility(View.GONE);
                } else {
                    // An empty first page clears maxMsgid so the all-read button does nothing, and
                    // shows the empty view.
                    maxMsgid = 0;
                    mAdapter.clear();
                    llEmptyView.setVisibility(View.VISIBLE);
                }


            } else {
                if (messageBeanList.size() > 0) {
                    msgid = messageBeanList.get(messageBeanList.size() - 1).getMsgid();
                    mAdapter.addItemsToLast(messageBeanList);
                } else {
                    Log.e(TAG, "messageBeanList: 空");
                    // An empty further page leaves the cursor as it is and tells the list that no
                    // more pages exist.
                    mRecyclerView.setNoMore(true);
                }
            }
        }
    }


    /**
     * @param resultBean 全部设置已读
     */
    public void returnChangeUnReadAllResult(ResultBean resultBean) {
        if (resultBean != null) {
            Log.e(TAG, "returnChangeUnReadAllResult: " + resultBean.isResult());
            // A null or false result leaves the list unchanged.
            if (resultBean.isResult()) {
                setAllHaveRead();
            }
        }
    }

    public void showLoading(String msg) {
        mRecyclerView.isRefreshing();
    }

    /**
     * Ends whichever indicator is active, so the same call works after both refresh and load-more.
     */
    public void stopLoading() {
        if (mRecyclerView.isRefreshing()) {
            mRecyclerView.refreshComplete();
        }
        if (mRecyclerView.isLoadingMore()) {
            mRecyclerView.loadMoreComplete();
        }
    }

    public void showErrorTip(int code, String msg) {
        Log.e(TAG, "showErrorTip:errcode  " + code);
        Log.e(TAG, "showErrorTip:msg " + msg);
    }


    @Override
    public void onBackPressed() {
        getBack();
    }

    private void getBack() {
        // Any value other than 0 or 1 opens MainActivity first.
        if (from == 0) {
            finish();
        } else if (from == 1) {
            finish();
        } else {
            MainActivity.setAction(this);
            finish();
        }
    }
}
