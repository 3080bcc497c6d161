/*
 * A "me" tab screen that shows the signed-in user's profile, the app version status and an
 * optional "my manage" entry, and routes each tapped row to another screen. Profile data comes
 * from the presenter through returnUserData. checkUpgrade posts a signed form and sets the version
 * label from the reply. getMyManageList asks the manage API whether to show the manage row. All
 * three run when the view is set up. They run again when a MAIN_TAB_GET_DATA event carries this
 * fragment's tab index, while pull-to-refresh reloads only the profile and version.
 * onActivityResult reloads the profile after the VIP, score or user-info screens report a change.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.google.gson.Gson;
import com.garvavan.aliyuncommon.upgrade.AutoUpgradeClient;
import com.garvavan.aliyuncommon.upgrade.UpgradeBean;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baseapp.BasesLoginManager;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.basebean.RightBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.baserx.ServerException;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.security.WxSignUtils;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ShareDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.buy.WoodBuyMyActivity;
import com.garvavan.woodpersons.ui.manage.ManageListFragment;
import com.garvavan.woodpersons.ui.publish.activity.MySpecActivity;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.user.activity.GoodsListActivity;
import com.garvavan.woodpersons.ui.user.activity.HelpActivity;
import com.garvavan.woodpersons.ui.user.activity.LoginNewActivity;
import com.garvavan.woodpersons.ui.user.activity.RegisterActivity;
import com.garvavan.woodpersons.ui.user.activity.SettingActivity;
import com.garvavan.woodpersons.ui.user.activity.TrainArriveActivity;
import com.garvavan.woodpersons.ui.user.activity.UserCardActivity;
import com.garvavan.woodpersons.ui.user.activity.UserDocInfoActivity;
import com.garvavan.woodpersons.ui.user.activity.UserInfoActivity;
import com.garvavan.woodpersons.ui.user.activity.UserScoreActivity;
import com.garvavan.woodpersons.ui.user.activity.VipUserActivity;
import com.garvavan.woodpersons.ui.user.contract.UserContract;
import com.garvavan.woodpersons.ui.user.model.UserModel;
import com.garvavan.woodpersons.ui.user.prensenter.UserProsenter;
import com.garvavan.woodpersons.utils.WxShareUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment<UserProsenter, UserModel> implements UserContract.View {

    /**
     * Bundle key under which newInstance stores the tab index; initView reads it back into
     * currentPosition.
     */
    private static final String ARG_POSITION = "ARG_POSITION";

    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.im_user_img)
    ImageView imUserImg;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.im_user_vip)
    ImageView imUserVip;
    @BindView(R.id.tv_user_vipdate)
    TextView tvUserVipdate;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.ll_setting_version)
    LinearLayout llSettingVersion;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;

    /**
     * Obtained once in initView and reused by the share row, which sets a fresh listener before
     * each show.
     */
    private ShareDialogFragment shareDialogFragment;
    /**
     * Obtained once in initView and reused as the logout confirmation; each tap replaces its text
     * and listener before showing it.
     */
    private LinCustomDialogFragment comDialog;
    /**
     * Tab index this fragment answers to: the MAIN_TAB_GET_DATA handler reloads only when the
     * broadcast index equals it. It starts at 4 and is replaced from the arguments in initView.
     */
    private int currentPosition = 4;
    private String TAG = "MeFragment";

    /**
     * Factory that stores the tab index in the arguments. For example, newInstance(2) leads
     * initView to set currentPosition to 2, so only MAIN_TAB_GET_DATA events carrying 2 reload
     * this screen.
     */
    public static MeFragment newInstance(int position) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    //会员
    private static int REQUESTCODE_VIP = 254;
    //个人信息
    private static int REQUESTCODE_USERINFO = 256;
    //积分
    private static int REQUESTCODE_SCORE = 257;

    /**
     * Pull-to-refresh container; its spinner is cleared by stopLoading and whenever the fragment
     * is hidden.
     */
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    /**
     * Row and divider are shown or hidden together by getMyManageList, depending on whether the
     * manage list is empty.
     */
    @BindView(R.id.rl_user_my_manage)
    RelativeLayout rlUserMyManage;
    @BindView(R.id.line_my_manage)
    View line_my_manage;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, so the presenter's user-detail request
        // has a view to report to through the UserContract.View methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }
    
    @Override
    protected void initView() {
        // Arguments that lack the key yield 3; with no arguments at all, the field keeps its
        // initial 4.
        if (getArguments() != null) {
            currentPosition = getArguments().getInt(ARG_POSITION, 3);
        }
        //切换刷新数据
        mRxManager.on("MAIN_TAB_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e(TAG, "call: "+integer );
                // The Integer is unboxed for this test, so tab indexes are compared by value
                // rather than by reference.
                if(integer == currentPosition){
                    // A matching tab event reloads all three data sources, unlike pull-to-refresh,
                    // which skips the manage list.
                    mPresenter.getUserDetailRequest();
                    checkUpgrade();
                    getMyManageList();
                }
            }
        });
        initTitle();
        // The dialog instances are created here so the click handlers can reuse them rather than
        // build a new one per tap.
        shareDialogFragment = shareDialogFragment.init();
        comDialog = comDialog.init();

        // First load when the view is built; the manage list is requested at the end of this
        // method.
        mPresenter.getUserDetailRequest();
        checkUpgrade();

        refreshView.setColorSchemeColors(Color.GREEN, Color.GREEN, Color.BLUE, Color.RED);
        // A refresh reloads only the profile and the version status. The spinner is stopped later
        // through stopLoading or onHiddenChanged, not here.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("ewer", "onRefresh: ");
                mPresenter.getUserDetailRequest();
                //刷新的时候，检查新版本
                checkUpgrade();
            }
        });

        //获取我的管理类表
        getMyManageList();
    }

    @OnClick({R.id.btn_to_score, R.id.btn_to_vip, R.id.ll_setting_version,
            R.id.rl_mycard, R.id.rl_trainarrive, R.id.rl_user_agrenment, R.id.rl_user_exit, R.id.rl_user_help, R.id.rl_user_info
    , R.id.rl_user_my_buy,R.id.rl_user_my_manage, R.id.rl_user_myspec, R.id.rl_user_register, R.id.rl_user_secret, R.id.rl_user_setting, R.id.rl_user_to_share, R.id.rl_woodinfo, R.id.rl_to_score, R.id.rl_to_vip})
    public void jumpNextPage(View view) {
        // Every branch first checks FastClickUtil.isFastClick and does nothing for a tap it
        // reports as too quick, so repeated taps do not open the same screen twice.
        switch (view.getId()) {
            case R.id.rl_woodinfo:
                //货物信息管理
                if(!FastClickUtil.isFastClick()){
                    GoodsListActivity.setAction(getContext());
                }
                break;
            case R.id.rl_user_myspec:
                // 我的规格
                if(!FastClickUtil.isFastClick()){
                    MySpecActivity.setMySpecAction(getContext());
                }
                break;
            // The row and the button open the same score screen. The request code routes the
            // result back to onActivityResult, which reloads the profile.
            case R.id.rl_to_score:
            case R.id.btn_to_score:
                //详情积分列表
                if(!FastClickUtil.isFastClick()){
                    // This fragment is passed rather than a context, so the screen's result
                    // returns to this fragment's onActivityResult under REQUESTCODE_SCORE.
                    UserScoreActivity.setAction(this,REQUESTCODE_SCORE);
                }
                break;
            case R.id.rl_to_vip:
            case R.id.btn_to_vip:
                //会员空间界面
                if(!FastClickUtil.isFastClick()){
                    // Started for a result under REQUESTCODE_VIP; onActivityResult reloads the
                    // profile when it returns RESULT_OK with data.
                    VipUserActivity.setAction(this,REQUESTCODE_VIP);
                }
                break;
            // checkUpgrade makes this row clickable only when the server reports a newer version
            // code, so normally this branch runs only then. The cast requires the host activity to
            // be MainActivity, or a ClassCastException is thrown.
            case R.id.ll_setting_version:
                //版本升级检测
                if(!FastClickUtil.isFastClick()){
                    ((MainActivity)getActivity()).checkNewAppVersion(1);
                }
                break;
            case R.id.rl_user_info:
                //个人信息
                if(!FastClickUtil.isFastClick()){
                    // Returns under REQUESTCODE_USERINFO; the profile is reloaded only if the
                    // result carries ischange set to true.
                    UserInfoActivity.setFragmentAction(this,REQUESTCODE_USERINFO);
                }
                break;
            case R.id.rl_user_my_buy:
                //购买记录
                if(!FastClickUtil.isFastClick()){
                    WoodBuyMyActivity.setAction(getContext());
                }
                break;
            case R.id.rl_user_my_manage:
                //我的管理
                if(!FastClickUtil.isFastClick()){
                    Bundle bundle = new Bundle();
                    // The manage list fragment is opened inside the generic LoadFragmentActivity,
                    // with the screen title passed under this key.
                    bundle.putString("RAILWAY_SPOTPOSNAME","我的管理");
                    LoadFragmentActivity.lunchFragment(getContext(), ManageListFragment.class, bundle);
                }

                break;
            case R.id.rl_user_register:
                if(!FastClickUtil.isFastClick()){
                    startActivity(RegisterActivity.class);
                }
                break;
            case R.id.rl_mycard:
                if(!FastClickUtil.isFastClick()){
                    // Opens the card screen for the currently logged-in user's id.
                    UserCardActivity.setAction(getContext(), LoginManager.getUserID());
                }
                break;
            case R.id.rl_trainarrive:
                if(!FastClickUtil.isFastClick()){
                    TrainArriveActivity.setAction(getContext());
                }
                break;
            case R.id.rl_user_to_share:
                if(!FastClickUtil.isFastClick()){
                    // The nickname comes from the label that returnUserData filled. If it is
                    // empty, the share title is just the fixed app text, with no "recommended by"
                    // prefix.
                    final String nickName = tvUserNickName.getText().toString().trim();
                    String tip = "";
                    if(!TextUtils.isEmpty(nickName)){
                        tip = nickName + "给您推荐了";
                    }
                    final String finalTitle = tip + "木材人APP,实时视频看货";
                    // Both share buttons send the same link, title and description to
                    // WxShareUtils.shareWeb; they differ only in the final int argument.
                    shareDialogFragment.setOnClickListener(new ShareDialogFragment.OnSureCancleListener() {
                        @Override
                        public void clickWeixin() {
                            WxShareUtils.shareWeb(getContext(),
                                        "https://appserver.example/public/index.php/uploadapp/uploadapp",
                                        finalTitle,
                                        "点击下载安装",
                                        null,
                                        0);
                        }

                        @Override
                        public void clickComents() {
                            WxShareUtils.shareWeb(getContext(),
                                        "https://appserver.example/public/index.php/uploadapp/uploadapp",
                                        finalTitle,
                                        "点击下载安装",
                                        null,
                                        1);
                        }
                    }).show(getFragmentManager(), Gravity.BOTTOM);
                }
                break;
            case R.id.rl_user_setting:
                if(!FastClickUtil.isFastClick()){
                    SettingActivity.setAction(getContext());
                }
                break;
            case R.id.rl_user_exit:
                if(!FastClickUtil.isFastClick()){
                    // The content is replaced and a new listener attached on each tap, because the
                    // same dialog object is reused.
                    comDialog.setTitle("").setContent("是否退出登录？")
                            .setType(2)
                            .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                @Override
                                public void clickSure(String content) {
                                    // Clears the stored login, opens the login screen, then
                                    // finishes the host activity so that Back cannot return to the
                                    // logged-in screens.
                                    LoginManager.exitLogin();
                                    LoginNewActivity.setAction(getContext(), 0);
                                    getActivity().finish();
                                }

                                @Override
                                public void clickCancle() {

                                }
                            }).show(getChildFragmentManager());
                }
                break;
            case R.id.rl_user_secret:
                if(!FastClickUtil.isFastClick()){
                    // The privacy and agreement rows open the same document viewer and differ only
                    // in the server page they load.
                    UserDocInfoActivity.setAction(getContext(), "https://appserver.example/public/index.php/Agreement/secretContent");
                }
                break;
            case R.id.rl_user_agrenment:
                if(!FastClickUtil.isFastClick()){
                    UserDocInfoActivity.setAction(getContext(), "https://appserver.example/public/index.php/Agreement/useAgreement");
                }
                break;
            case R.id.rl_user_help:
                //帮助
                if(!FastClickUtil.isFastClick()){
                    HelpActivity.setAction(getContext());
                }
                break;
        }
    }

    private void initTitle() {
        ntb.setTitleText("个人中心");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    private UpgradeBean mUpgradeBean;

    /**
     * Builds the same four fields twice. They go into a sorted map so WxSignUtils signs them in a
     * fixed key order, and into the form that is actually posted together with that sign. A field
     * changed in one place but not the other makes the sign no longer match the posted values.
     */
    public void checkUpgrade() {
        String token = BasesLoginManager.getUserToken();
        SortedMap<Object,Object> params = new TreeMap<Object, Object>();
        String nonceStr = WxSignUtils.createNonceStr(6);
        params.put("token", token);
        params.put("platform", "APP");
        params.put("nonceStr", nonceStr);
        params.put("versioncode", "106");

        String signKey = "YOUR_SIGN_KEY";
        String sign = WxSignUtils.createWxPaySign(signKey,params);
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("token", token);
        requestParams.addFormDataPart("platform", "APP");
        requestParams.addFormDataPart("nonceStr", nonceStr);
        requestParams.addFormDataPart("versioncode", "106");
        requestParams.addFormDataPart("sign", sign);
        // The reply is handled asynchronously in the callback: onSuccess parses it and updates the
        // version row, and onFailure only logs.
        HttpRequest.post("https://appserver.example/public/index.php/Aliyun/getNewVersion", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    UpgradeBean upgradeBean = new Gson().fromJson(s, UpgradeBean.class);
                    // The parsed reply is kept in mUpgradeBean even when no newer version exists.
                    mUpgradeBean = upgradeBean;
                    int curVersionCode = AutoUpgradeClient.getVersionCode(MyApp.getAppContext());
                    String curVersionName = AutoUpgradeClient.getVersionName(MyApp.getAppContext());
                    Log.i(TAG, "当前版本code = " + curVersionCode+" ,最新版本code = " + upgradeBean.getVersionCode());
                    // A strictly greater server code means an update. For example, server code 5
                    // against installed code 4 turns the text red and makes the row clickable;
                    // equal codes show "latest" and disable the row.
                    if(upgradeBean.getVersionCode() > curVersionCode){
                        llSettingVersion.setClickable(true);
                        tvSettingVersion.setText("当前版本"+curVersionName+",发现新版本,点击更新");
                        tvSettingVersion.setTextColor(Color.RED);
                    }else{
                        tvSettingVersion.setText("当前版本"+curVersionName+",已是最新版本");
                        llSettingVersion.setClickable(false);
                    }

                }catch(Exception e) {
                    // A reply that cannot be parsed, or that parses to null, is only logged, and
                    // the version label keeps its earlier text.
                    Log.e(TAG, "自动升级，json解析失败" );
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "自动升级，servers request failure + \n + " + msg);
            }
        });

    }

    /**
     * Asks the manage API for the user's entries and shows or hides the "my manage" row and
     * divider according to whether any come back.
     */
    private void getMyManageList(){
        Log.e(TAG, "getMyManageList: 11111111111 ");
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getManageApi()
                .getManageList(token)
                .flatMap(new Func1<BaseRespose, Observable<List<RightBean>>>() {
                    @Override
                    public Observable<List<RightBean>> call(final BaseRespose baseRespose) {
                        // Code 0 copies rightData into a new list, which stays empty when
                        // rightData is null or empty, and emits that list once. Code 1 and every
                        // other code throw ServerException, each with its own message.
                        if (baseRespose.code == 0) {
                            final List<RightBean> allBuyBeans = new ArrayList<>();
                            if (baseRespose.rightData != null && baseRespose.rightData.size() > 0) {
                                allBuyBeans.addAll(baseRespose.rightData);
                            }
                            return Observable.create(new Observable.OnSubscribe<List<RightBean>>() {
                                @Override
                                public void call(Subscriber<? super List<RightBean>> subscriber) {
                                    subscriber.onNext(allBuyBeans);
                                    subscriber.onCompleted();
                                }
                            }).compose(RxSchedulers.<List<RightBean>>io_main());
                        } else if(baseRespose.code == 1) {
                            throw new ServerException(baseRespose.code, "登录过期，重新登录");
                        } else{
                            throw new ServerException(baseRespose.code, "无效请求");
                        }
                    }
                })
                .onErrorResumeNext(new HttpResponseFunc<List<RightBean>>())
                .compose(RxSchedulers.<List<RightBean>>io_main())
                .subscribe(new RxSubscribers<List<RightBean>>(getContext(), false) {
                    @Override
                    protected void _onNext(List<RightBean> baseBeen) {
                        // An empty or null list hides both the row and the divider, so the entry
                        // appears only for users who have entries.
                        if(baseBeen != null && baseBeen.size() > 0){
                            line_my_manage.setVisibility(View.VISIBLE);
                            rlUserMyManage.setVisibility(View.VISIBLE);
                        }else{
                            line_my_manage.setVisibility(View.GONE);
                            rlUserMyManage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(getContext(), e.getDisplayMessage());
                    }
                });
    }
    
    @Override
    public void returnUserData(UserBean userDetailBean) {
        Log.e(TAG, "returnUserData: ");
        // A null bean leaves every field with its previous text.
        if (userDetailBean != null) {
            String userName = userDetailBean.getUsername();
            String userImg = userDetailBean.getUserpic();
            String city = userDetailBean.getPortname();
            String phone = userDetailBean.getPhone();
            boolean isVip = userDetailBean.getIsvip();
            // VIP users get the VIP icon and their expiry date; everyone else gets the inactive
            // icon and a "not opened" label.
            if (isVip) {
                imUserVip.setImageResource(R.drawable.ic_user_vip);
                tvUserVipdate.setText(userDetailBean.getExpdate());
            } else {
                tvUserVipdate.setText("未开通");
                imUserVip.setImageResource(R.drawable.ic_user_vip_un);
            }
            Log.e(TAG, "returnUserData: " + userImg);
            ImageLoaderUtils.displayRound(getContext(), imUserImg, userImg);
            tvUserNickName.setText(userName);
            // The city is appended to the phone label only when it is non-empty, with two spaces
            // as a separator only when a phone exists. For example, phone P with city C gives "P
            // 城市: C", an empty phone gives "城市: C", and an empty city gives P alone.
            if(!TextUtils.isEmpty(city)){
                if(!TextUtils.isEmpty(phone)){
                    phone = phone + "  ";
                }
                phone += "城市: "+city;
            }
            tvUserPhone.setText(phone);
            tvUserScore.setText(String.valueOf(userDetailBean.getScore()));
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab stops any running refresh spinner, so it is not still spinning when the
        // tab is shown again.
        if (hidden) {
            if (refreshView != null && refreshView.isRefreshing()) {
                refreshView.setRefreshing(false);
            }
        }
    }
    
    @Override
    public void stopLoading() {
        // Part of the view contract. The null check covers a call made before the view is bound.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }
    
    @Override
    public void showLoading(String title) {
        
    }
    
    @Override
    public void showErrorTip(int code, String msg) {
        // Server and request errors from the presenter are shown as a centred toast.
        ToastUtils.showInCenter(getContext(), msg);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause:MeFragment ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop:MeFragment ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"onActivityResult: ");
        // VIP and score screens trigger a reload only when they return RESULT_OK with a non-null
        // Intent.
        if((requestCode == REQUESTCODE_VIP ||
                requestCode == REQUESTCODE_SCORE) &&
                resultCode == Activity.RESULT_OK){
            //会员修改，刷新界面
            if(data != null){
                mPresenter.getUserDetailRequest();
            }
        }
        // The user-info screen triggers a reload only when it returns RESULT_OK and its Intent
        // holds ischange set to true; a missing extra counts as false.
        if(requestCode == REQUESTCODE_USERINFO && resultCode == Activity.RESULT_OK){
            //用户信息修改，刷新界面
            if(data != null ){
                boolean ischange = data.getBooleanExtra("ischange", false);
                if(ischange)
                    mPresenter.getUserDetailRequest();
            }
        }
    }
}
