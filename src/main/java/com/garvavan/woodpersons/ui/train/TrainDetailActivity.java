/*
 * Shows the result of one wagon or container lookup, identified by a request id in the launching
 * Intent, and fills its text views from the server's detail record. setAction and setManageAction
 * put the same extras in the Intent and differ only in the query type, which decides whether the
 * owner name and phone row is shown. initView reads the extras, draws the title and the number and
 * status from them with blank detail fields, then loads from the server, and a pull-down reloads
 * the same id. A loaded record is redrawn through showQueryStatus before the remaining fields are
 * filled, and both success and error stop the refresh spinner. Back from the title bar or the
 * system button opens MainActivity instead when this page is the only one in its task.
 */
package com.garvavan.woodpersons.ui.train;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.WagonsBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.utils.WxShareUtils;

public class TrainDetailActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.tv_train_detail_wagons)
    TextView tvTrainDetailWagons;//车号或者箱号
    @BindView(R.id.tv_train_detail_status)
    TextView tvTrainDetailStatus;//查车状态

    @BindView(R.id.ll_wagon_user)
    LinearLayout ll_wagon_user;
    @BindView(R.id.tv_train_detail_username)
    TextView tvTrainDetailUsername;//货主名称
    @BindView(R.id.tv_train_detail_phone)
    TextView tvTrainDetailPhone;//货主电话


    @BindView(R.id.tv_train_detail_operation_date)
    TextView tvTrainDetailOperationDate;//最后完成作业的时间
    @BindView(R.id.tv_train_detail_curstation)
    TextView tvTrainDetailCurstation;//目前所在站点
    @BindView(R.id.tv_train_detail_fromstation)
    TextView tvTrainDetailFromstation;//货物发站
    @BindView(R.id.tv_train_detail_tostation)
    TextView tvTrainDetailTostation;//货物到站
    @BindView(R.id.tv_train_detail_rest_days)
    TextView tvTrainDetailRestDays;//剩余天数
    @BindView(R.id.tv_train_detail_approx_date)
    TextView tvTrainDetailApproxDate;//预计到达时间
    @BindView(R.id.tv_train_detail_distance)
    TextView tvTrainDetailDistance;//剩余公里数
    @BindView(R.id.tv_train_detail_cargo_weight)
    TextView tvTrainDetailCargoWeight;//货物重量

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;


    /**
     * Zero means there is nothing to load: LoadQueryWagonsDetail returns at once for 0 and the
     * share button does nothing unless the id is above 0.
     */
    private int requestid = 0;//请求ID查询
    private String wagons;//车号或者箱号
    /**
     * Overwritten in initView from ARG_QUERY_TYPE; only the value 1 hides the owner row, and any
     * other value shows it.
     */
    private int show_type = 1;//页面显示状态，1：不显示货主信息，2：显示货主信息

    /**
     * Intent extra keys shared by both launch methods and initView; a key changed on one side only
     * makes initView fall back to its defaults.
     */
    private static String ARG_REQUESTID = "ARG_REQUESTID";
    private static String ARG_WAGON_SIGN = "wagon_sign";
    private static String ARG_WAGONS = "wagon";
    private static String ARG_QUERY_STATUS = "ARG_QUERY_STATUS";//0:查询中、1：查询成功、2：查询失败
    private static String ARG_QUERY_TYPE = "ARG_QUERY_TYPE";//查询来源，1：查询页面，正常进入。2：查询管理，货主查询


    /**
     * @param wagonSign 0:车号和箱号查询、1车号、2箱号
     */
    public static void setAction(Context context, int requestid, int wagonSign, String wagons, int queryStatus) {
        // initView reads these extras back; query type 1 makes it hide the owner row.
        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra(ARG_REQUESTID, requestid);
        intent.putExtra(ARG_WAGON_SIGN, wagonSign);
        intent.putExtra(ARG_WAGONS, wagons);
        intent.putExtra(ARG_QUERY_STATUS, queryStatus);
        intent.putExtra(ARG_QUERY_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Same extras as setAction except query type 2, so the owner name and phone are shown.
     */
    public static void setManageAction(Context context, int requestid, int wagonSign, String wagons, int queryStatus) {
        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra(ARG_REQUESTID, requestid);
        intent.putExtra(ARG_WAGON_SIGN, wagonSign);
        intent.putExtra(ARG_WAGONS, wagons);
        intent.putExtra(ARG_QUERY_STATUS, queryStatus);
        intent.putExtra(ARG_QUERY_TYPE, 2);
        context.startActivity(intent);
    }

    /**
     * The layout must hold every id that TrainDetailActivity_ViewBinding looks up, or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_train_detail;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 1、处理跳转事件，
     */
    @Override
    public void initView() {
        //1、获取参数，判断页面显示
        requestid = getIntent().getIntExtra(ARG_REQUESTID, 0);
        // Defaults for a missing extra: sign 1 gives the wagon title and label, status 0 gives the
        // first status text, and request id 0 makes every load stop without a request.
        int wagonSign = getIntent().getIntExtra(ARG_WAGON_SIGN, 1);
        int queryStatus = getIntent().getIntExtra(ARG_QUERY_STATUS, 0);
        wagons = getIntent().getStringExtra(ARG_WAGONS);
        show_type = getIntent().getIntExtra(ARG_QUERY_TYPE, 1);

        // Only type 1 hides the owner row; 2 or any other value shows it.
        if (show_type == 1) {
            ll_wagon_user.setVisibility(View.GONE);
        } else {
            ll_wagon_user.setVisibility(View.VISIBLE);
        }

        // Title, number and status are drawn from the extras first, so the page shows them before
        // the server answers.
        initTitle(wagonSign);
        showQueryStatus(wagonSign, queryStatus, wagons);

        //1、从服务器拉取明细数据
        startRefreshing();

        //2、下拉刷新
        refreshView.setColorSchemeColors(Color.GREEN, Color.GREEN, Color.BLUE, Color.RED
        );
        // A swipe turns the spinner on itself, so the listener calls LoadQueryWagonsDetail
        // directly with the field requestid rather than startRefreshing.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                LoadQueryWagonsDetail(requestid);
            }
        });
    }

    /**
     * 初始化标题
     *
     * @param wagonSign
     */
    private void initTitle(int wagonSign) {
        // The right-hand title text acts as the share button wired below.
        ntb.setRightTitleVisibility(true);
        ntb.setRightTitleBackgroundRes(R.drawable.selector_corners_green);
        ntb.setRightTitle("分享");

        // Sign 1 and 2 get their own titles; 0 or any other value gets the generic one.
        if (wagonSign == 1) {
            ntb.setTitleText("车皮查询详情结果");
        } else if (wagonSign == 2) {
            ntb.setTitleText("集装箱查询详情结果");
        } else {
            ntb.setTitleText("查询详情结果");
        }

        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_back();
            }
        });
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickUtil reports a tap too soon after the last, it is dropped so one
                // share is not opened twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // With id 0 the tap does nothing; otherwise the link carries the request id and
                // the share title carries the wagons string.
                if (requestid > 0) {
                    String url = "https://share.example/index.php/Home/QueryWagons/appWagonsResultDetail/requestid/" + requestid;
                    String title = "车号：" + wagons + "查车结果";
                    WxShareUtils.shareWeb(mContext, url, title, "点击查看详细信息。", null, 0);
                }

            }
        });
    }


    /**
     * 1、根据是车号或者集装箱显示文字内容
     * 2、显示查车状态，并清空详情数据
     */
    private void showQueryStatus(int wagonSign, int queryStatus, String wagons) {
        //设置箱号或者车号
        String numStr = mContext.getResources().getString(R.string.train_wagons_carnum);
        // The empty branch keeps the car-number resource for sign 1; any other sign, including 0
        // for a mixed query, uses the box resource.
        if (wagonSign == 1) {
        } else {
            numStr = mContext.getResources().getString(R.string.train_wagons_box);
        }
        // The wagons string is put into the resource's format, and the result is parsed as HTML so
        // any markup in the resource styles the text.
        numStr = String.format(numStr, wagons);
        tvTrainDetailWagons.setText(HtmlCompat.fromHtml(numStr, HtmlCompat.FROM_HTML_MODE_LEGACY));

        //设置查车状态
        String statusStr = "";
        // Statuses other than 0, 1 and 2 leave the string empty, so the status label is blank.
        if (queryStatus == 0) {
            statusStr = mContext.getResources().getString(R.string.train_wagons_status_ing);
        } else if (queryStatus == 1) {
            statusStr = mContext.getResources().getString(R.string.train_wagons_status_succ);
        } else if (queryStatus == 2) {
            statusStr = mContext.getResources().getString(R.string.train_wagons_status_fail);
        }
        tvTrainDetailStatus.setText(HtmlCompat.fromHtml(statusStr, HtmlCompat.FROM_HTML_MODE_LEGACY));


        // Blanks every detail field so values from an earlier record do not stay on screen;
        // showPositionData calls this first and then refills them.
        tvTrainDetailOperationDate.setText("");//最后完成作业的时间
        tvTrainDetailCurstation.setText("");//目前所在站点
        tvTrainDetailFromstation.setText("");//货物发站
        tvTrainDetailTostation.setText("");//货物到站
        tvTrainDetailRestDays.setText("");//剩余天数
        tvTrainDetailApproxDate.setText("");//预计到达时间
        tvTrainDetailDistance.setText("");//剩余公里数
        tvTrainDetailCargoWeight.setText("");//货物重量
    }

    /**
     * 显示查询详情数据
     *
     * @param positionBean
     */
    private void showPositionData(WagonsBean positionBean) {
        // A null record leaves whatever is currently shown untouched.
        if (positionBean == null) {
            return;
        }

        //1、车号或者箱号
        showQueryStatus(positionBean.getWagon_sign(), positionBean.getQuerystatus(), positionBean.getWagons());
        //2、组织数据
        tvTrainDetailOperationDate.setText(positionBean.getOperation_date());//最后完成作业的时间
        tvTrainDetailFromstation.setText(positionBean.getFromstation());
        tvTrainDetailCurstation.setText(positionBean.getCurstation());
        tvTrainDetailTostation.setText(positionBean.getTostation());
        // Days and distance left are shown only for status 1; for any other status they are
        // blanked.
        if (positionBean.getQuerystatus() == 1) {
            tvTrainDetailRestDays.setText(positionBean.getRest_days());//剩余天数
            tvTrainDetailDistance.setText(positionBean.getDistance());//剩余公里数
        } else {
            tvTrainDetailRestDays.setText("");//剩余天数
            tvTrainDetailDistance.setText("");//剩余公里数
        }
        tvTrainDetailApproxDate.setText(positionBean.getApprox_date_of_arrival());//预计到达时间
        tvTrainDetailCargoWeight.setText(positionBean.getCargo_weight());//货物重量


        //3、货主信息
        String username = mContext.getResources().getString(R.string.train_wagons_username);
        username = String.format(username, positionBean.getUsername());
        tvTrainDetailUsername.setText(HtmlCompat.fromHtml(username, HtmlCompat.FROM_HTML_MODE_LEGACY));

        String phone = mContext.getResources().getString(R.string.train_wagons_phone);
        phone = String.format(phone, positionBean.getPhone());
        tvTrainDetailPhone.setText(HtmlCompat.fromHtml(phone, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * 从服务器获取查车详情
     */
    private void LoadQueryWagonsDetail(int requestid) {
        // The spinner is stopped even though nothing is sent, so a swipe with id 0 does not leave
        // it spinning.
        if (requestid == 0) {
            stopRefreshing();
            return;
        }
        //构造请求参数
        String TOKEN = LoginManager.getUserToken();
        //发送请求
        HttpManager.getInstance().getQueryWagonsApi().getWagonsRequestDetail(TOKEN, requestid).map(new ServerResponseFunc<WagonsBean>())
                .onErrorResumeNext(new HttpResponseFunc<WagonsBean>())
                .compose(RxSchedulers.<WagonsBean>io_main())
                .subscribe(new RxSubscribers<WagonsBean>(mContext, true) {
                    @Override
                    protected void _onNext(WagonsBean positionBean) {
                        // The spinner is stopped before the record is drawn.
                        stopRefreshing();

                        Log.e(BaseActivity.TAG, "LoadQueryWagonsDetail: " + positionBean.toString());
                        showPositionData(positionBean);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // A failure only stops the spinner and shows the error message centered;
                        // fields drawn earlier stay as they were.
                        stopRefreshing();
                        ToastUtils.showInCenter(TrainDetailActivity.this.mContext, e.getDisplayMessage());
                    }
                });
    }

    //開始刷新
    private void startRefreshing() {
        // The first load has no swipe gesture, so the spinner is turned on here by hand before the
        // request.
        refreshView.setRefreshing(true);
        LoadQueryWagonsDetail(requestid);
    }

    //结束刷新
    private void stopRefreshing() {
        // refreshView can be null once the binding's unbind has cleared it, so a response arriving
        // after that must not touch it.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }


    /**
     * 返回监听：当前任务只有本页面时跳转到MainActivity，否则正常返回
     */
    @Override
    public void onBackPressed() {
        // System back and the title-bar back both go through go_back.
        Log.e("SDFSFSDF", "返回建");
        go_back();
    }

    /**
     * 返回处理
     */
    private void go_back() {
        try {
            // The first entry of getRunningTasks is taken as the task this page is running in.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo topActivity = am.getRunningTasks(12).get(0);
            String topPackageName = topActivity.topActivity.getPackageName();
            String topClassName = topActivity.topActivity.getClassName();

            String baseClassName = topActivity.baseActivity.getClassName();
            // One activity whose top class equals its base class means this page is the root of
            // its task, so back starts MainActivity and finishes here instead of leaving the app.
            if (topActivity.numActivities == 1
                    && topClassName.equals(baseClassName)) {//只有一个页面的时候
                MainActivity.setAction(mContext);
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            // Any failure, such as an empty task list, falls back to the default back behavior.
            ex.printStackTrace();
            super.onBackPressed();
        }
    }
}
