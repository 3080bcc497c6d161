/*
 * Shows a screen where the user enters car numbers, pays for a location query and sees a list of
 * past queries with their status. initView calls getInitData, which builds the list adapter and
 * calls startRefreshing; that calls LoadQueryWagons, which fills the list and stores the server
 * pricing in money. The pay button runs payData, then goToPayPre, which checks whether the number
 * was already queried today and may ask for confirmation, then goToPay. goToPay either hands off
 * to the WeChat SDK or treats the query as paid from balance and refreshes. Tab-change and
 * pay-result events from mRxManager trigger reloads, gated by the static isCanDo flag that every
 * instance shares.
 */
package com.garvavan.woodpersons.ui.train.fragment;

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

public class TrainCarnumFragment extends BaseFragment {
    private final static String ARG_TAB_POSITION = "ARG_TAB_POSITION";
    private static String TAG = TrainCarnumFragment.class.getSimpleName();
    /**
     * Static, so every instance of this fragment shares it, and it outlives any one view. True
     * means the next time this sub tab is entered, the list should be reloaded.
     */
    private static boolean isCanDo = true;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.et_input_text)
    CleanableEditText et_input_text;
    @BindView(R.id.tv_train_score_text)
    TextView tvTrainScoreText;
    @BindView(R.id.cb_train_score)
    CheckBox cbTrainScore;
    @BindView(R.id.tv_train_need_money)
    TextView tvTrainNeedMoney;
    @BindView(R.id.tv_train_remark)
    TextView tvTrainRemark;
    @BindView(R.id.ircWagon)
    IRecyclerView ircWagon;
    /**
     * Pricing from the last successful LoadQueryWagons. It stays null until then; while it is
     * null, payData refuses to pay and showRealMoney does nothing.
     */
    private ScoreMoney money;
    private CommonRecycleViewAdapter<WagonsBean> wagonAdapter;

    private LinCustomDialogFragment comDialog;
    // 主标签位置，1 为查车皮
    private int mainPosition = 0;
    /**
     * Sub tab taken from the last TRAIN_TAB_CHANGE event. A pay result only refreshes when it is 0
     * and mainPosition is 1.
     */
    private int curSubTabPosition = 0;
    private int currentPosition;

    /**
     * The position is stored in the argument bundle, so the platform can restore it when it
     * recreates the fragment.
     */
    public static TrainCarnumFragment newInstance(final int position) {
        TrainCarnumFragment fragment = new TrainCarnumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_train_carnum;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // One dialog instance is created per view setup and reused by every showConfirmPay call.
        comDialog = LinCustomDialogFragment.init();

        Log.e(TAG, "initView: " + isCanDo);
        // The first view setup after the flag was set loads the data and clears the flag. A later
        // tab-switch event then does not load a second time.
        if (isCanDo) {
            getInitData();
            isCanDo = false;
        }
        // Payload layout: ints[0] is 0 for an explicit refresh and anything else for a tab switch,
        // ints[1] is the sub tab, ints[2] is the main tab. For example, {0,0,1} always reloads.
        // {1,0,1} reloads only if isCanDo is true. {1,1,1} sets isCanDo so that returning to sub
        // tab 0 reloads. Events with a main tab other than 1 only update the two fields.
        mRxManager.on("TRAIN_TAB_CHANGE", new Action1<int[]>() {
            @Override
            public void call(int[] ints) {

                Log.e(TAG, "call:显示 " + isVisible());

                mainPosition = ints[2];
                curSubTabPosition = ints[1];

                if (mainPosition == 1) {
                    if (curSubTabPosition == 0) {
                        if (ints[0] == 0) {
                            //刷新
                            Log.e(TAG, "call: 查车皮");
                            getInitData();
                        } else {
                            //判断是否第一次切换页面
                            if (isCanDo) {
                                //执切换页面
                                Log.e(TAG, "call: 查车皮");
                                getInitData();
                                isCanDo = false;
                            } else {
                                Log.e(TAG, "call: 查车皮  已执行");
                            }
                        }
                    } else {
                        //切换后立马赋值true,以便下次判断是否是切换tab
                        isCanDo = true;
                    }
                }
            }
        });
        // Carries the pay result code from elsewhere in the app. Code 0 refreshes the list only
        // while this sub tab is the one on screen.
        mRxManager.on("WX_PAY_RESUTLY", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e(TAG, "call:支付成功 dddd");
                if (integer == 0 && mainPosition == 1 && curSubTabPosition == 0) {
                    //支付成功，去刷新页面
                    Log.e(TAG, "call:支付成功 ");
                    startRefreshing();
                }
            }
        });
        // Loads whenever no pricing has arrived yet, whatever the static gate says.
        if (money == null) {
            getInitData();
        }
    }

    private IWXAPI wxapi;

    /**
     * Must run after view binding, because refreshView is used directly. Each call replaces the
     * WeChat API handle that goToPay uses, builds a fresh adapter and starts a load.
     */
    public void getInitData() {
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        if (et_input_text == null) {
            Log.e(TAG, "getInitData:空 ");
        } else {
            Log.e(TAG, "getInitData: 非空");
        }
        if (wagonAdapter != null) {
            wagonAdapter.clear();
        }
        initWagonsAdapter();
        startRefreshing();
        // The spinner cycles through these four colours while refreshing.
        refreshView.setColorSchemeColors(0xff00ff00, 0xff00ff00, 0xff0000ff, 0xffff0000);
        // A manual swipe only reloads data. Unlike startRefreshing, it does not clear the list
        // first.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                LoadQueryWagons();
            }
        });
    }

    /**
     * Both bound views route here; see the binding class for the click wiring.
     */
    @OnClick({R.id.ll_train_score_check, R.id.btn_pay})
    public void paymoney(View view) {
        switch (view.getId()) {
            case R.id.ll_train_score_check:
                // Tapping the row toggles the checkbox, so the displayed price is recomputed
                // straight away.
                cbTrainScore.setChecked(!cbTrainScore.isChecked());
                showRealMoney();
                break;
            case R.id.btn_pay:
                // Guards against rapid double taps sending two payment requests.
                if (!FastClickUtil.isFastClick()) {
                    payData();
                }
                break;
        }

    }

    private void payData() {
        // The input is trimmed, so whitespace-only input counts as empty.
        String wagons = et_input_text.getText().toString().trim();
        if (TextUtils.isEmpty(wagons)) {
            ToastUtils.showInCenter(getContext(), "车号不能为空");
            return;
        }
        if (money == null) {
            ToastUtils.showInCenter(getContext(), "支付失败");
            return;
        }
        String payMoney = "";
        String useScore = "";
        // The choice matches showRealMoney, so the amount shown is the amount sent. For example,
        // with the box checked the call is (wagons, needMoney, needScore, totalMoney). With it
        // unchecked it is (wagons, totalMoney, "0", totalMoney).
        if (cbTrainScore.isChecked()) {
            payMoney = String.valueOf(money.getNeedMoney());
            useScore = String.valueOf(money.getNeedScore());
        } else {
            payMoney = String.valueOf(money.getTotalMoney());
            useScore = "0";
        }
        goToPayPre(wagons, payMoney, useScore, String.valueOf(money.getTotalMoney()));
    }

    /**
     * 在去支付
     *
     * @param wagons
     * @param payMoney
     * @param useScore
     * @param total_money
     */
    private void goToPayPre(final String wagons, final String payMoney, final String useScore, final String total_money) {
        // Asks the server whether these car numbers were already queried today. A true result
        // leads to confirmation; any other result goes straight to payment. On error, only a toast
        // is shown and nothing is paid.
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi()
                .todayQueryCount(token, wagons)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<ResultBean>(getContext(), true) {
                    @Override
                    protected void _onNext(ResultBean bean) {
                        Log.e(TAG, "goToPayPre: " + bean.toString());
                        if (bean != null && bean.isResult()) {
                            showConfirmPay(wagons, payMoney, useScore, total_money);
                        } else {
                            goToPay(wagons, payMoney, useScore, total_money);
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(TrainCarnumFragment.this.getContext(), e.getDisplayMessage());
                    }
                });
    }

    private void showConfirmPay(String wagons, String payMoney, String useScore, String total_money) {
        // Type-2 dialog asking whether to query again. Sure continues to goToPay; cancel does
        // nothing, so the payment is dropped.
        comDialog
                .setTitle("")
                .setContent("今日已查询过此车号,是否继续查询？")
                .setType(2)
                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String content) {
                        goToPay(wagons, payMoney, useScore, total_money);
                    }

                    @Override
                    public void clickCancle() {

                    }
                })
                .show(getChildFragmentManager());
    }

    /**
     * 支付查询车辆费用
     *
     * @param wagons
     * @param money
     * @param useScore
     */
    private void goToPay(String wagons, String money, String useScore, String total_money) {
        // Creates the paid query on the server. A paytype of "money" means third-party payment
        // through the WeChat SDK, and its result comes back later through WX_PAY_RESUTLY. Any
        // other paytype means the server has already settled the query, so the list is refreshed
        // at once. If the result is false, nothing happens.
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi()
                .QueryWagons(token,
                        wagons,
                        money,
                        useScore,
                        total_money,
                        1,
                        1)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<PayBean>(getContext(), true) {
                    @Override
                    protected void _onNext(PayBean bean) {
                        Log.e(TAG, "returnVipPaymentData: " + bean.toString());
                        if (bean != null && bean.isResult()) {
                            if ("money".equals(bean.getPaytype())) {
                                //第三方支付
                                if (!wxapi.isWXAppInstalled()) {
                                    ToastUtils.showInCenter(TrainCarnumFragment.this.getContext(), "您未安装最新版本微信");
                                    return;
                                } else if (wxapi.getWXAppSupportAPI() < 570425345) {
                                    ToastUtils.showInCenter(TrainCarnumFragment.this.getContext(), "不支持微信支付，请安装或升级微信版本");
                                    return;
                                }
                                //清空数据
                                et_input_text.setText("");
                                // Every request field is copied unchanged from the server
                                // response.
                                PayReq request = new PayReq();
                                request.appId = bean.getData().getAppid();
                                request.partnerId = bean.getData().getPartnerid();
                                request.prepayId = bean.getData().getPrepayid();
                                request.nonceStr = bean.getData().getNoncestr();
                                request.timeStamp = bean.getData().getTimestamp();
                                request.packageValue = bean.getData().getPackageX();
                                request.sign = bean.getData().getSign();
                                wxapi.sendReq(request);
                            } else {
                                //余额支付
                                et_input_text.setText("");
                                ToastUtils.showInCenter(TrainCarnumFragment.this.getContext(), "支付成功！位置查询中");
                                //支付成功，去刷新页面
                                startRefreshing();
                            }

                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(TrainCarnumFragment.this.getContext(), e.getDisplayMessage());
                    }
                });
    }

    /**
     * 获取查询车皮信息
     */
    private void LoadQueryWagons() {
        // Loads the query list and pricing together. The spinner is stopped on both success and
        // error.
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getQueryWagonsApi()
                .LoadQueryWagons(token, 1)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<WagonsRsp>(getContext(), false) {
                    @Override
                    protected void _onNext(WagonsRsp rsp) {
                        stopRefreshing();
                        // getContext() returns null once the fragment is detached. A late response
                        // is then ignored, and no views or strings are touched.
                        if (rsp != null && TrainCarnumFragment.this.getContext() != null) {
                            // Without new pricing in the response, the previous money and labels
                            // are kept.
                            if (rsp.getMoney() != null) {
                                money = rsp.getMoney();
                                // Fills the score text with needScore and scoreMoney, in that
                                // order.
                                String text1 = String.format(TrainCarnumFragment.this.getContext().getResources().getString(R.string.train_wagons_score_money),
                                        String.valueOf(money.getNeedScore()),
                                        String.valueOf(money.getScoreMoney()));
                                tvTrainScoreText.setText(text1);

                                String text2 = String.format(TrainCarnumFragment.this.getContext().getResources().getString(R.string.train_wagons_remark),
                                        String.valueOf(money.getTotalMoney()));
                                // Flag 0 is the legacy HTML mode, so the remark string can carry
                                // simple markup.
                                tvTrainRemark.setText(HtmlCompat.fromHtml(text2, 0));

                                // Reprices the current checkbox state against the new pricing.
                                showRealMoney();
                            }

                            if (rsp.getList() != null) {
                                List<WagonsBean> list = rsp.getList();
                                // The server list replaces the rows; it is not appended to them.
                                wagonAdapter.replaceAll(list);
                            }
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopRefreshing();
                        ToastUtils.showInCenter(TrainCarnumFragment.this.getContext(), e.getDisplayMessage());
                    }
                });
    }

    /**
     * 开始触发刷新
     */
    private void startRefreshing() {
        // Clears old rows so stale results vanish while loading. setRefreshing(true) only shows
        // the spinner and does not fire the swipe listener, so the load is called directly.
        if (wagonAdapter != null) {
            wagonAdapter.clear();
        }
        refreshView.setRefreshing(true);
        LoadQueryWagons();
    }

    /**
     * 停止触发刷新
     */
    private void stopRefreshing() {
        // The views are nulled on unbind, so a response that arrives later must not dereference
        // them.
        if (refreshView != null && refreshView.isRefreshing())
            refreshView.setRefreshing(false);
    }

    /**
     * 显示车皮查询价格
     */
    private void showRealMoney() {
        // No pricing yet means the price label keeps whatever it showed before.
        if (money == null) {
            return;
        }
        String p = "";
        if (cbTrainScore.isChecked()) {
            p = String.valueOf(money.getNeedMoney());
        } else {
            p = String.valueOf(money.getTotalMoney());
        }
        String text = String.format(getContext().getResources().getString(R.string.train_wagons_pay_money), p);
        tvTrainNeedMoney.setText(HtmlCompat.fromHtml(text, 0));

    }

    /**
     * 初始化车皮查询列表适配器
     */
    private void initWagonsAdapter() {
        int width = MyUtils.getScreenWith() * 2 / 3;
        // querystatus 0 means in progress, 1 success and 2 failure. Any other value leaves only
        // the "车号:" prefix, without the car numbers.
        wagonAdapter = new CommonRecycleViewAdapter<WagonsBean>(getContext(), R.layout.item_train_wagons) {
            @Override
            public void convert(ViewHolderHelper holder, WagonsBean bean) {
                holder.setText(R.id.tv_train_item_querydate, bean.getQuery_datetime());
                String text = "车号:";
                if (bean.getQuerystatus() == 0) {
                    text += bean.getWagons() + " 正在努力查询...";
                } else if (bean.getQuerystatus() == 1) {
                    text += bean.getWagons() + " 查询成功！";
                } else if (bean.getQuerystatus() == 2) {
                    text += bean.getWagons() + " 查询失败！";
                }
                holder.setText(R.id.tv_train_item_text, text);
            }
        };
        ircWagon.setAdapter(wagonAdapter);// 设置adapter
        ircWagon.setLayoutManager(new LinearLayoutManager(getContext()));

        wagonAdapter.openLoadAnimation(new ScaleInAnimation());
        // Pull-to-refresh on the list clears it and marks the page bean as a refresh before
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
            public void onItemClick(ViewGroup parent, View view, WagonsBean t, int position) {
                // Opens the detail screen with the row's request id, wagon sign, car numbers and
                // status.
                TrainDetailActivity.setAction(getContext(), t.getRequestid(), t.getWagon_sign(), t.getWagons(), t.getQuerystatus());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WagonsBean t, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

}
