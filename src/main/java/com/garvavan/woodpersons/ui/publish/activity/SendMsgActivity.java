/*
 * Screen with five buttons for sending train messages. Four of them open the shared dialog
 * comDialog, which is reconfigured on each click, and on confirmation call sendData with a type
 * code and an optional lane. The fifth opens SendMsgFragment inside LoadFragmentActivity instead.
 * sendData posts the request with the logged-in user's token and shows the outcome in a centred
 * toast. initView must run before any click, because it creates comDialog.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.fragment.SendMsgFragment;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

public class SendMsgActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    /**
     * One dialog instance serves every button; each click overwrites its title, type and listener
     * before showing it, so only the latest listener is active.
     */
    private LinCustomDialogFragment comDialog;

    /**
     * Static launcher; the intent carries no extras.
     */
    public static void setAction(Context context) {
        Intent intent = new Intent(context, SendMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        comDialog = LinCustomDialogFragment.init();
        initTitle();
    }

    private void initTitle() {
        ntb.setTitleText("信息发布");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_msg;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * These five ids match the ones wired in SendMsgActivity_ViewBinding; each branch below
     * handles one of them, and any other id passes through the switch with no effect.
     */
    @OnClick({R.id.btn_send_mzl_notify, R.id.btn_send_mzl_group, R.id.btn_send_mzl_arrive, R.id.btn_send_mzl_wrong, R.id.btn_send_mzl_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // After confirmation the group message is sent as type 2 with an empty lane and
            // message. The string the dialog passes to clickSure is ignored here, and cancel does
            // nothing.
            case R.id.btn_send_mzl_group:
                comDialog.setTitle("").setContent("确定要发送编组信息吗？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String psw) {
                                sendData(2, "", "");
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());
                break;
            // Same confirmation flow as the group branch, but sends type 3.
            case R.id.btn_send_mzl_arrive:
                comDialog.setTitle("").setContent("确定要发送到货信息吗？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String psw) {
                                sendData(3, "", "");
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());
                break;
            // This branch uses dialog type 3 and sets no content text. Whatever string the dialog
            // returns to clickSure is sent as the lane with type 4, passed on as is.
            case R.id.btn_send_mzl_start:
                comDialog.setTitle("请输入第几道").setType(3)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String lane) {
                                Log.e(TAG, "clickSure: " + lane);
                                sendData(4, lane, "");
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());

                break;
            // Sends type 5 after confirmation, like the group and arrive branches.
            case R.id.btn_send_mzl_wrong:
                comDialog.setTitle("").setContent("确定要发送故障通知吗？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String psw) {
                                sendData(5, "", "");
                            }

                            @Override
                            public void clickCancle() {

                            }
                        }).show(getSupportFragmentManager());
                break;
            // No request is made here; the fragment opens with the key RAILWAY_SPOTPOSNAME set to
            // the notice label.
            case R.id.btn_send_mzl_notify:
                Bundle bundle = new Bundle();
                bundle.putString("RAILWAY_SPOTPOSNAME", "通知");
                LoadFragmentActivity.lunchFragment(mContext, SendMsgFragment.class, bundle);
                break;
        }
    }

    /**
     * Every caller in this class passes an empty msg, and every caller except the type 4 branch
     * passes an empty lane.
     */
    private void sendData(int type, String lane, String msg) {
        String userToken = LoginManager.getUserToken();
        // onErrorResumeNext sits after map, so errors from the request and from the
        // ServerResponseFunc mapping both reach HttpResponseFunc.
        HttpManager.getInstance().getOperatorApi().sendTrainMsgMZL(userToken, type, lane, msg)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main())
                .subscribe(new RxSubscribers<ResultBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        Log.e(BaseActivity.TAG, "_onNext: " + resultBean);
                        // A response whose result is false still arrives in _onNext, and the
                        // server's message is shown instead of the success text.
                        if (resultBean.isResult()) {
                            ToastUtils.showInCenter(SendMsgActivity.this.mContext, "发送成功", 1);
                        } else {
                            ToastUtils.showInCenter(SendMsgActivity.this.mContext, resultBean.getMsg(), 1);
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // Failures show the exception's display message in the same centred toast.
                        ToastUtils.showInCenter(SendMsgActivity.this.mContext, e.getDisplayMessage(), 1);
                    }
                });
    }
}
