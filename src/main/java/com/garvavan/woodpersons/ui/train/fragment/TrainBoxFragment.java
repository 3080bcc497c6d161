/*
 * Shows the user's container-number queries in a refreshable list and lets them pay for a new
 * query, either in money through WeChat Pay or partly in points. initView subscribes to two bus
 * events: switching to main tab 1, sub tab 1 calls getInitData, which builds the adapter, creates
 * the WeChat API handle and starts LoadQueryWagons; a successful WeChat payment reloads the list.
 * LoadQueryWagons returns both the list and the price info kept in money, which the price labels
 * and payData read. Paying runs paymoney, payData, goToPayPre, an optional confirm dialog, then
 * goToPay. getInitData must run before a "money" payment, since goToPay uses the wxapi it creates.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.ScoreMoney;
import com.garvavan.woodpersons.bean.WagonsBean;
import com.garvavan.woodpersons.bean.WagonsRsp;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.train.TrainDetailActivity;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.CleanableEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import rx.functions.Action1;

/**
 * @ClassName: TrainBoxFragment
 * @Description: 集装箱号查询
 */
public class TrainBoxFragment extends BaseFragment {

    private static final String TAG = "TrainBoxFragment";
    /**
     * Key under which newInstance stores the tab position in the arguments bundle.
     */
    private static final String ARG_TAB_POSITION = "ARG_TAB_POSITION";


    // 当前展示的二级切换界面的position
    private int mainPosition = 0;
    // 当前二级所选择的那一页
    private int curSubTabPosition = 0;
    private int currentPosition;
    /**
     * Its spinner is turned on by startRefreshing and off by stopRefreshing when a load ends,
     * whether it succeeds or fails.
     */
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    /**
     * When checked, the price shown and the amounts sent use the points-reduced price instead of
     * the full price.
     */
    @BindView(R.id.cb_train_score)
    CheckBox cbTrainScore;
    @BindView(R.id.tv_train_need_money)
    TextView tvTrainNeedMoney;
    @BindView(R.id.tv_train_remark)
    TextView tvTrainRemark;
    @BindView(R.id.ircWagon)
    IRecyclerView ircWagon;

    @BindView(R.id.et_input_text)
    CleanableEditText et_input_text;
    @BindView(R.id.tv_train_score_text)
    TextView tvTrainScoreText;

    /**
     * Rebuilt on every getInitData call, so each tab switch starts with a fresh, empty list.
     */
    private CommonRecycleViewAdapter<WagonsBean> wagonAdapter;
    /**
     * Created once in initView and reused for every repeat-query confirmation.
     */
    private LinCustomDialogFragment comDialog;


    /**
     * Created in getInitData; goToPay dereferences it on the "money" path.
     */
    private IWXAPI wxapi;
    /**
     * Latest price info from the server; stays null until a load returns it, and payData and
     * showRealMoney do nothing useful while it is null.
     */
    private ScoreMoney money;

    /**
     * Stores the position in the arguments before the fragment is attached.
     */
    public static TrainBoxFragment newInstance(int position) {
        TrainBoxFragment trainBoxFragment = new TrainBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TAB_POSITION, position);
        trainBoxFragment.setArguments(bundle);
        return trainBoxFragment;
    }

    @Override
    protected void initView() {
        // Created before the listeners are registered so a later payment attempt can show it.
        comDialog = LinCustomDialogFragment.init();

        // 监听到Tab切换
        mRxManager.on("TRAIN_TAB_CHANGE", new Action1<int[]>() {
            @Override
            public void call(int[] ints) {
                Log.e(TAG, "call:显示 " + isVisible());
                // Index 2 is the main tab and index 1 the sub tab, so the posted array needs at
                // least three elements.
                mainPosition = ints[2];
                curSubTabPosition = ints[1];
                Log.e(TAG, "call: " + mainPosition);
                Log.e(TAG, "call: " + curSubTabPosition);
                // Only main tab 1 with sub tab 1 is this container view; other combinations just
                // update the stored positions.
                if (mainPosition == 1 && curSubTabPosition == 1) {
                    Log.e(TAG, "call: 查集装箱");
                    getInitData();
                }
            }
        });
        mRxManager.on("WX_PAY_RESUTLY", new Action1<Integer>() {
            @Override
            public void call(Integer num) {
                Log.e(TAG, "call:支付成功 dddd");
                // A result of 0 counts as success, and the list reloads only if this container tab
                // is still the one showing.
                if (num == 0 && mainPosition == 1 && curSubTabPosition == 1) {
                    Log.e(TAG, "call:支付成功 ");
                    startRefreshing();
                }
            }
        });
    }

    public void getInitData() {
        // Done here rather than in initView, so a payment before the first tab switch finds wxapi
        // still null.
        wxapi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
        if (et_input_text == null)
            Log.e(TAG, "getInitData:空 ");
        else
            Log.e(TAG, "getInitData: 非空");
        // Clearing the old adapter before replacing it keeps stale rows from showing during the
        // swap.
        if (wagonAdapter != null) {
            wagonAdapter.clear();
        }
        initWagonsAdapter();
        startRefreshing();
        refreshView.setColorSchemeColors(Color.GREEN, Color.GREEN, Color.BLUE, Color.RED);
        // Registered on every call; each registration replaces the previous listener, so swipes
        // always reload through LoadQueryWagons.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                LoadQueryWagons();
            }
        });

    }

    /**
     * Empties the list and shows the spinner before the request, so the user sees only the reply
     * from the server.
     */
    private void startRefreshing() {
        if (wagonAdapter != null) {
            wagonAdapter.clear();
        }
        refreshView.setRefreshing(true);
        LoadQueryWagons();
    }

    private void stopRefreshing() {
        // Responses can arrive after unbind has set refreshView to null, so the null check
        // prevents a crash.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }

    }

    /**
     * With points checked the label shows needMoney, otherwise totalMoney; for example needMoney 8
     * and totalMoney 10 give "8" checked and "10" unchecked, formatted into an HTML string
     * resource.
     */
    private void showRealMoney() {
        if (money == null) return;
        String text;
        if (cbTrainScore.isChecked()) {
            text = String.valueOf(money.getNeedMoney());
        } else {
            text = String.valueOf(money.getTotalMoney());
        }
        String needMoney = String.format(getContext().getResources().getString(R.string.train_wagons_pay_money), text);
        tvTrainNeedMoney.setText(HtmlCompat.fromHtml(needMoney, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }


    private void initWagonsAdapter() {
        int wight = MyUtils.getScreenWith() * 2 / 3;
        wagonAdapter = new CommonRecycleViewAdapter<WagonsBean>(getContext(), R.layout.item_train_wagons) {
            @Override
            public void convert(ViewHolderHelper helper, WagonsBean item) {
                helper.setText(R.id.tv_train_item_querydate, item.getQuery_datetime());
                String itemText = "集装箱号:";
                // Status 0 is in progress, 1 succeeded, 2 failed; any other value shows only the
                // "集装箱号:" prefix and leaves the arrow's visibility untouched.
                if (item.getQuerystatus() == 0) {
                    itemText += item.getWagons() + " " + "正在努力查询...";
                    helper.setVisible(R.id.im_train_right, true);
                } else if (item.getQuerystatus() == 1) {
                    itemText += item.getWagons() + " " + "查询成功！";
                    helper.setVisible(R.id.im_train_right, true);
                } else if (item.getQuerystatus() == 2) {
                    itemText += item.getWagons() + " " + "查询失败！";
                    helper.setVisible(R.id.im_train_right, true);
                }
                helper.setText(R.id.tv_train_item_text, itemText);
            }
        };
        ircWagon.setAdapter(wagonAdapter);
        ircWagon.setLayoutManager(new LinearLayoutManager(getContext()));
        wagonAdapter.openLoadAnimation(new ScaleInAnimation());
        // The list's own pull-to-refresh clears rows and marks the page bean as a refresh before
        // reloading.
        ircWagon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                wagonAdapter.clear();
                wagonAdapter.getPageBean().setRefresh(true);
                LoadQueryWagons();
            }
        });
        wagonAdapter.setOnItemClickListener(new OnItemClickListener<WagonsBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, WagonsBean item, int position) {
                // Passes the request id, sign, container number and status so the detail screen
                // can show that one query.
                TrainDetailActivity.setAction(getContext(), item.getRequestid(),item.getWagon_sign(),item.getWagons(), item.getQuerystatus());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, WagonsBean item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Fetches the user's queries and price info with type 2; failures are routed through
     * HttpResponseFunc and arrive in _onError as an ApiException.
     */
    private void LoadQueryWagons() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi().LoadQueryWagons(token, 2)
                .map(new ServerResponseFunc<WagonsRsp>())
                .onErrorResumeNext(new HttpResponseFunc<WagonsRsp>())
                .compose(RxSchedulers.<WagonsRsp>io_main())
                .subscribe(new RxSubscribers<WagonsRsp>(getContext(), false) {
                    @Override
                    protected void _onNext(WagonsRsp wagonsRsp) {
                        Log.e(TAG, "returnVipPaymentData: " + wagonsRsp);
                        // Stopped before the guard below, so the spinner ends even when the rest
                        // of the reply is ignored.
                        stopRefreshing();
                        // Skips UI updates once the fragment is detached or its views are unbound.
                        if (getContext() == null || tvTrainScoreText == null) return;
                        Log.e(TAG, "returnVipPaymentData: " + wagonsRsp);
                        if (wagonsRsp != null) {
                            // money is replaced only when the reply carries price info; otherwise
                            // the previous value stays.
                            if (wagonsRsp.getMoney() != null) {
                                money = wagonsRsp.getMoney();
                                // Fills the score line with the points needed and the amount they
                                // cover.
                                String text = String.format(getContext().getResources().getString(R.string.train_wagons_score_money)
                                        , String.valueOf(money.getNeedScore()), String.valueOf(money.getScoreMoney()));
                                tvTrainScoreText.setText(text);
                                String remark = String.format(getContext().getResources().getString(R.string.train_wagons_remark), String.valueOf(money.getTotalMoney()));
                                tvTrainRemark.setText(HtmlCompat.fromHtml(remark, HtmlCompat.FROM_HTML_MODE_LEGACY));
                                // Recomputes the payable amount from the new money and the current
                                // checkbox state.
                                showRealMoney();
                            }
                            if (wagonsRsp.getList() != null) {
                                List<WagonsBean> listData = wagonsRsp.getList();
                                // Replaces the whole list rather than appending, matching the
                                // clear done before each load.
                                wagonAdapter.replaceAll(listData);
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopRefreshing();
                        ToastUtils.showInCenter(getContext(), e.getDisplayMessage());
                    }
                });
    }

    /**
     * The pay button starts a payment; tapping the score row toggles the checkbox.
     */
    @OnClick({R.id.btn_pay, R.id.ll_train_score_check})
    public void paymoney(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Extra guard against quick repeat taps, which would otherwise send duplicate
                // orders.
                if (!FastClickUtil.isFastClick()){
                    payData();
                }

                break;
            case R.id.ll_train_score_check:
                // The price label follows every toggle, so it always matches what payData will
                // send.
                cbTrainScore.setChecked(!cbTrainScore.isChecked());
                showRealMoney();
                break;
        }
    }

    /**
     * Checks input, then picks amounts: checked sends needMoney and needScore, unchecked sends
     * totalMoney and "0" points; the last argument is always totalMoney, e.g. 8, 5, 10 versus 10,
     * 0, 10.
     */
    private void payData() {
        String wagons = et_input_text.getText().toString().trim();
        if (TextUtils.isEmpty(wagons)) {
            ToastUtils.showInCenter(getContext(), "集装箱号不能为空");
            return;
        }
        if (money == null) {
            ToastUtils.showInCenter(getContext(), "支付失败");
            return;
        }
        String money_fact;
        String money_score;
        if (cbTrainScore.isChecked()) {
            //使用积分
            money_fact = String.valueOf(money.getNeedMoney());
            money_score = String.valueOf(money.getNeedScore());
        } else {
            money_fact = String.valueOf(money.getTotalMoney());
            money_score = "0";
        }
        goToPayPre(wagons, money_fact, money_score, String.valueOf(money.getTotalMoney()));
    }

    /**
     * Asks the server whether this container was already queried today before charging.
     */
    private void goToPayPre(String wagons, String money_fact, String money_score, String total_money) {

        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi().todayQueryCount(token, wagons)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main())
                .subscribe(new RxSubscribers<ResultBean>(getContext(), true) {
                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        Log.e(TAG, "goToPayPre: " + resultBean.toString());
                        // A true result means a query already exists today, so the user must
                        // confirm; false or a null bean goes straight to payment.
                        if (resultBean != null && resultBean.isResult()) {
                            showConfirmPay(wagons, money_fact, money_score, total_money);
                        } else {
                            goToPay(wagons, money_fact, money_score, total_money);
                        }

                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(getContext(), e.getDisplayMessage());
                    }
                });
    }

    /**
     * Type 2 dialog with sure and cancel; cancel sends nothing, so no order is made.
     */
    private void showConfirmPay(String wagons, String money_fact, String money_score, String total_money) {
        comDialog.setTitle("").setContent("今日已查询过此车号,是否继续查询？")
                .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
            @Override
            public void clickSure(String data) {
                goToPay(wagons, money_fact, money_score, total_money);
            }

            @Override
            public void clickCancle() {

            }
        }).show(getChildFragmentManager());
    }

    /**
     * Places the order with the chosen amounts and the fixed arguments 1 and 2.
     */
    private void goToPay(String wagons, String money_fact, String money_score, String total_money) {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi().QueryWagons(token, wagons, money_fact, money_score, total_money, 1, 2)
                .map(new ServerResponseFunc<PayBean>())
                .onErrorResumeNext(new HttpResponseFunc<PayBean>())
                .compose(RxSchedulers.<PayBean>io_main())
                .subscribe(new RxSubscribers<PayBean>(getContext(), true) {
                    @Override
                    protected void _onNext(PayBean payBean) {
                        Log.e(TAG, "returnVipPaymentData: " + payBean);
                        if (payBean != null) {
                            // A false result ends the flow silently, with no toast.
                            if (!payBean.isResult()) {
                                return;
                            }
                            // Only "money" needs WeChat; any other pay type is treated as already
                            // paid and the list reloads.
                            if ("money".equals(payBean.getPaytype())) {
                                // Both client checks run before the input is cleared, so the user
                                // keeps their text if WeChat can't pay.
                                if (!wxapi.isWXAppInstalled()) {
                                    ToastUtils.showInCenter(getContext(), "您未安装最新版本微信");
                                    return;
                                }
                                // Clients reporting a support level below this fixed minimum get a
                                // toast and no request.
                                if (wxapi.getWXAppSupportAPI() < 0x22000001) {
                                    ToastUtils.showInCenter(getContext(), "不支持微信支付，请安装或升级微信版本");
                                    return;
                                }
                                // Cleared only once payment is about to be handed off, so a
                                // rejected attempt keeps the input.
                                et_input_text.setText("");
                                // Every field is copied from the server-signed order, as the
                                // WeChat client checks it against the signature.
                                PayReq req = new PayReq();
                                req.appId = payBean.getData().getAppid();
                                req.partnerId = payBean.getData().getPartnerid();
                                req.prepayId = payBean.getData().getPrepayid();
                                req.nonceStr = payBean.getData().getNoncestr();
                                req.timeStamp = payBean.getData().getTimestamp();
                                req.packageValue =  payBean.getData().getPackageX();
                                req.sign = payBean.getData().getSign();
                                // The outcome comes back later through the WX_PAY_RESUTLY event,
                                // which reloads the list on success.
                                wxapi.sendReq(req);
                            } else {
                                et_input_text.setText("");
                                ToastUtils.showInCenter(getContext(), "支付成功！位置查询中");
                                // No external payment step, so the new query can be shown right
                                // away.
                                startRefreshing();
                            }

                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(getContext(), e.getDisplayMessage());
                    }
                });
    }

    /**
     * This fragment has no presenter; requests are made directly in its methods.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        // Must contain every view id bound in TrainBoxFragment_ViewBinding, or binding fails.
        return R.layout.fragment_train_box;
    }
}
