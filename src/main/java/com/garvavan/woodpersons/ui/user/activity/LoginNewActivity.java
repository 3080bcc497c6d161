/*
 * Drives the WeChat sign-in screen. It opens a WeChat authorization request, and through the
 * presenter turns the returned code into a WeChat profile and then into an app login. The flow
 * runs in a fixed order across callbacks: the "WEIXIN_CODE" event sends the auth code to
 * getWxUserDataRequest, returnWxUserInfoData stores the profile and calls loginByWx, and
 * returnWxUserData either completes login or opens registration with that stored profile. A
 * checkbox must be ticked before any WeChat request starts. Clickable spans in the agreement text
 * open two document pages.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.WxUserBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.user.contract.LoginContract;
import com.garvavan.woodpersons.ui.user.model.LoginModel;
import com.garvavan.woodpersons.ui.user.prensenter.LoginProsenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import rx.functions.Action1;

public class LoginNewActivity extends BaseActivity<LoginProsenter, LoginModel> implements LoginContract.View {
    @BindView(R.id.tv_login_user_auth)
    TextView tvLoginUserAuth;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    private LinCustomDialogFragment comDialog;
    /**
     * Holds the "from" intent extra, which is 0 when the activity was started by the one-argument
     * setAction.
     */
    private int from;
    /**
     * The WeChat profile from the most recent successful info request. It is reset to null at the
     * start of every new attempt, so returnWxUserData never registers with a profile left over
     * from an earlier try.
     */
    private WxUserBean wxUserBean = null;
    public static void setAction(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);

    }

    public static void setAction(Context context, int from) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);

    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter. Without this call the presenter
        // callbacks below, such as returnWxUserInfoData, would not reach this activity.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Log.e(TAG, "initView:222 "+from );
    comDialog = LinCustomDialogFragment.init();
    from = getIntent().getIntExtra("from", 0);
        Log.e(TAG, "initView: " +from );
        if (from==0){
            Log.e(TAG, "initView:2 "+from );
        }

        //监听微信登录
        mRxManager.on("WEIXIN_CODE", new Action1<SendAuth.Resp>() {
            @Override
            public void call(SendAuth.Resp resp) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //获取用户信息
                    mPresenter.getWxUserDataRequest(resp.code);
                } else {
                    stopLoading();
                    LoginManager.showAuthWxError(resp);
                }
            }
        });


        //设置下划线 前面
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvLoginUserAuth.getText().toString());
        //设置点击字体颜色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserDocInfoActivity.setAction(mContext, "https://appserver.example/public/index.php/Agreement/useAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_ff9000));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserDocInfoActivity.setAction(mContext, "https://appserver.example/public/index.php/Agreement/secretContent");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_ff9000));
                ds.setUnderlineText(true);
            }
        };
        // A transparent highlight keeps the text view from flashing a colored background when a
        // link is tapped.
        tvLoginUserAuth.setHighlightColor(getResources().getColor(android.R.color.transparent));

        spannableString.setSpan(clickableSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan onClick methods to receive touches
        // at all.
        tvLoginUserAuth.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginUserAuth.setText(spannableString);
        // A click on the agreement text toggles the consent checkbox, so the text works as a label
        // for it.
        tvLoginUserAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: 点击了 " );
                cbLogin.setChecked(!cbLogin.isChecked());
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }


    @OnClick(R.id.iv_weixin)
    public void onBindViewClick(View view) {
        // Only iv_weixin is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_weixin:
                // With consent given, the request is skipped when FastClickUtil reports a fast
                // click. The loading dialog is shown only when LoginManager.getWxCode() returns
                // true, so a failed start leaves no dialog to dismiss.
                if (cbLogin.isChecked()) {
                    if (!FastClickUtil.isFastClick()) {
                        wxUserBean = null;
                        if (LoginManager.getWxCode()){
                            showLoading("登录中");
                        }
                    }
                } else {
                    // Without consent, a type-2 dialog shows the user_use_auth3 string. Its sure
                    // and cancel callbacks do nothing, so the user has to tick the checkbox
                    // themselves.
                    comDialog.setTitle("")
                            .setContent(MyApp.getAppContext().getResources().getString(R.string.user_use_auth3))
                            .setType(2)
                            .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                @Override
                                public void clickCancle() {

                                }

                                @Override
                                public void clickSure(String var) {

                                }
                            }).show(getSupportFragmentManager());
                }
                break;
        }
    }




    /* 绑定推送账号
     *   */
    private void bindAliyunAccount(final int uid) {
        Log.e(TAG, "bindAliyunAccount: "+uid );
        // Binds the user id, converted to a string, as the push account. Both the success and
        // failure callbacks go to the home screen and differ only in the toast text, so a push
        // binding failure never blocks login.
        PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(uid), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("LoginActivity", "bind account success");
                ToastUtils.showInCenter(mContext, "登录成功");
                goToHome();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.e("LoginActivity", "bind account failed. errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                ToastUtils.showInCenter(mContext, "登录成功,绑定推送失败");
                goToHome();
            }
        });
    }

    private void goToHome(){
        MainActivity.setAction(mContext);
        // Finishing here removes the login screen from the back stack, so Back from the home
        // screen does not return to it.
        finish();
    }

    /**
     * Sets the real-user flag and registers for push before LoginManager stores the user, then
     * shows the success toast and leaves for the home screen.
     */
    private void loginSuccess(UserBean userBean) {

        SPUtils.setSharedBooleanData("USER_IS_REAL_SUC", true);
        //注册阿里推送服务
        MyApp application = (MyApp) getApplicationContext();
        application.registerPush(mContext);
        LoginManager.userLoginSuccess(userBean);
        ToastUtils.showInCenter(mContext, "登录成功");
        goToHome();

    }

    @Override
    public void returnWxUserInfoData(WxUserBean data) {
        Log.e(TAG, "returnWxUserInfoData: "+data.toString() );
        // Only errcode 0 counts as success. The profile is stored before loginByWx so that
        // returnWxUserData can pass it to registration if the server responds with code 0.
        if (data.getErrcode()==0){
            wxUserBean = data;
            mPresenter.loginByWx(data.getOpenid(),data.getUnionid());
        }else {
            ToastUtils.showInCenter(mContext, "微信登录失败");
        }

    }

    @Override
    public void returnUserData(UserBean data) {

    }

    @Override
    public void returnWxUserData(UserBean data) {
        if (data != null) {
            if (data.getCode() == 0) {
                if (wxUserBean != null) {
                    RegisterActivity.setAction(mContext, wxUserBean);
                } else {
                    ToastUtils.showInCenter(mContext, "微信登录失败");
                }

            } else if (data.getCode() == 1) {
                loginSuccess(data);
            } else {
                ToastUtils.showInCenter(mContext, "微信登录失败，重新登录");
            }
        } else {
            ToastUtils.showInCenter(mContext, "微信登录失败");
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {

        // Shows only the message text. The numeric code is ignored.
        ToastUitl.showShort(msg);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("111111", "onBackPressed: ");
        // After the default back handling, AppManager is asked to finish every activity it tracks,
        // so backing out of this screen closes the whole tracked stack, not just this screen.
        AppManager.getAppManager().finishAllActivity();

    }
}
