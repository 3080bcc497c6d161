/*
 * Login screen offering phone-and-password login and WeChat login; it sends requests through the
 * presenter and handles the replies in the LoginContract.View callbacks. Phone login sends the
 * trimmed phone number with an MD5 hash of the trimmed password. WeChat login waits for an auth
 * response on the "WEIXIN_CODE" event and fetches the WeChat user info. It then either logs in or
 * opens registration with that profile. A successful login saves the user, registers the push
 * device and opens MainActivity. A keyboard watcher slides the form up and shrinks the logo when
 * the keyboard would cover the form, and undoes both when it closes.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.WxUserBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.security.Md5Security;
import com.garvavan.woodpersons.ui.user.contract.LoginContract;
import com.garvavan.woodpersons.ui.user.model.LoginModel;
import com.garvavan.woodpersons.ui.user.prensenter.LoginProsenter;
import com.garvavan.woodpersons.utils.KeyboardWatcher;
import com.garvavan.woodpersons.widget.DrawableTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity<LoginProsenter, LoginModel> implements LoginContract.View, KeyboardWatcher.SoftKeyboardStateListener {

    public static String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.logo)
    DrawableTextView logo;
    @BindView(R.id.body)
    View body;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.clean_password)
    ImageView clean_password;
    @BindView(R.id.iv_clean_phone)
    ImageView iv_clean_phone;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.im_password_show)
    ImageView im_password_show;
    @BindView(R.id.im_phone_show)
    ImageView im_phone_show;
    @BindView(R.id.iv_show_pwd)
    ImageView iv_show_pwd;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.service)
    View service;

    @BindView(R.id.root)
    View root;
    /**
     * Read from the "from" extra, 0 when absent; only 0 makes initView unbind the push account and
     * phone number.
     */
    private int from;

    /**
     * Filled in initView and used to measure how far the form's bottom edge sits above the screen
     * bottom.
     */
    private int screenHeight = 0;//屏幕高度
    /**
     * zoomIn animates the logo from 1.0 down to this value and zoomOut animates it back.
     */
    private float scale = 0.8f; //logo的缩放比例

    /**
     * True while the password shows as plain text; toggled by iv_show_pwd.
     */
    private boolean flag = false;

    private KeyboardWatcher keyboardWatcher;

    /**
     * Set only when WeChat user info comes back with errcode 0, and reset on each WeChat tap;
     * returnWxUserData needs it to open registration.
     */
    private WxUserBean wxUserBean = null;

    /**
     * Starts without a "from" extra, so initView reads 0 and unbinds the push account.
     */
    public static void setAction(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void setAction(Context context, int from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        from = getIntent().getIntExtra("from", 0);
        Log.e(TAG, "initView: " + from);

        if (from == 0) {

            // Both unbind results are only logged; the screen continues either way.
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("LoginActivity", "unbind account success");
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.e("LoginActivity", "unbind account failed. errorCode:" + s + ", errorMsg:" + s1);
                }
            });
            PushServiceFactory.getCloudPushService().unbindPhoneNumber(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("LoginActivity", "unbindPhoneNumber success:");
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.e("LoginActivity", "unbindPhoneNumber failed. errorCode:" + s + ", errorMsg:" + s1);
                }
            });
        }
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        initSoftWatcher();

        // A successful response passes its code to the presenter, which replies via
        // returnWxUserInfoData; any other errCode closes the dialog opened by the WeChat button.
        mRxManager.on("WEIXIN_CODE", new Action1<SendAuth.Resp>() {
            @Override
            public void call(SendAuth.Resp resp) {
                if (resp.errCode == 0) { //成功, 0 表示用户同意授权
                    mPresenter.getWxUserDataRequest(resp.code);
                } else {
                    stopLoading();

                    LoginManager.showAuthWxError(resp);

                }
            }
        });
    }


    // 初始化键盘监听
    private void initSoftWatcher() {
        // Watches the content view; onDestroy removes this listener again.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
    }

    @OnClick({R.id.clean_password, R.id.iv_clean_phone, R.id.iv_show_pwd, R.id.btn_login, R.id.iv_weixin, R.id.close, R.id.forget_password, R.id.service})
    public void onBindViewClick(View view) {
        switch (view.getId()) {
            case R.id.close://关闭登陆界面
                finish();
                break;
            case R.id.btn_login: //登陆
                // A tap that FastClickUtil.isFastClick() reports as fast is ignored, so repeated
                // taps do not send repeated login requests.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                loginByPhone();
                break;
            case R.id.iv_show_pwd://是否显示密码
                if (flag) {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_show_pwd.setImageResource(R.drawable.pass_gone);
                    flag = false; //不显示密码
                } else {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_show_pwd.setImageResource(R.drawable.pass_visuable);
                    flag = true;//显示密码
                }
                // The cursor is put back at the end of the text after the display mode changes.
                String str = et_password.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    et_password.setSelection(str.length());
                }
                break;
            case R.id.clean_password: //清空密码
                et_password.setText("");
                break;
            case R.id.iv_clean_phone://清空手机号
                et_mobile.setText("");
                break;
            case R.id.iv_weixin:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Cleared so that returnWxUserData cannot use the profile from an earlier attempt.
                wxUserBean = null;
                // The dialog opens only when LoginManager.getWxCode() returns true; it is closed
                // by stopLoading or left open until the screen finishes.
                if (LoginManager.getWxCode()) {
                    showLoading("登录中");
                }
                break;
            default:
                break;
        }
    }

    //手机号输入事件
    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforePhoneChanged(CharSequence s, int start, int count, int after) {

    }

    //手机号输入事件
    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneChanged(CharSequence s, int start, int before, int count) {


    }

    //手机号输入事件
    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneChanged(Editable s) {
        // The clear button appears once text exists and hides when the field is empty; the icon
        // below shows the selected style while there is text.
        if (!TextUtils.isEmpty(s) && iv_clean_phone.getVisibility() == View.GONE) {
            iv_clean_phone.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            iv_clean_phone.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(s)) {

            im_phone_show.setImageResource(R.drawable.ic_phone_login_xuanzhong);
        } else {
            im_phone_show.setImageResource(R.drawable.ic_phone_login);
        }
    }

    //密码输入事件
    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPasswordChanged(Editable s) {
        if (!TextUtils.isEmpty(s) && clean_password.getVisibility() == View.GONE) {
            clean_password.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            clean_password.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(s)) {

            im_password_show.setImageResource(R.drawable.ic_password_login_xuanzhong);
        } else {
            im_password_show.setImageResource(R.drawable.ic_password_login);
        }


        // Empty text stops here, because the scan below reads charAt and would run past the end of
        // an empty string.
        if (s.toString().isEmpty()) return;

        // 只允许字母和数字, 否则删掉非法字符
        if (!s.toString().matches("[A-Za-z0-9]+")) {
            String temp = s.toString();
            ToastUitl.showShort(R.string.please_input_limit_pwd);

            // The full match failed, so at least one character is not a letter or digit, and the
            // scan stops at the first one. Only that character is deleted. For example, "ab#c"
            // gives i = 2 and becomes "abc". The delete changes the text again and re-enters this
            // watcher, so each further illegal character is removed on a later pass.
            int i = 0;
            while (String.valueOf(temp.charAt(i)).matches("[A-Za-z0-9]")) i++;
            s.delete(i, i + 1);

            // The cursor goes to where the character was removed, capped at the new length.
            et_password.setSelection(Math.min(i, s.length()));
        }

    }

    /**
     * 缩小  动画
     *
     * @param view
     */
    public void zoomIn(final View view, float dist) {
        // Pivoting at the bottom centre makes the logo shrink toward its lower edge while it moves
        // up.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        // The logo moves up by the same distance as the form, so it keeps its place above the
        // form.
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * 放大 动画
     *
     * @param view
     */
    public void zoomOut(final View view) {
        // A logo that zoomIn never moved is left alone, so closing the keyboard without a prior
        // lift does not animate it.
        if (view.getTranslationY() == 0f) return;
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f);
        // Starting from the current offset keeps the reverse smooth even if the shrink had not
        // finished.
        float mAnimatorTranslateYy = view.getTranslationY();
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", mAnimatorTranslateYy, 0f);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the watcher would keep calling into the destroyed activity.
        keyboardWatcher.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        int[] location = new int[2];

        body.getLocationOnScreen(location);//获取当前控件距离屏幕左上角的位置

        int x = location[0];
        int y = location[1];
        // Example: screenHeight 1920, body top at 1000 and height 600 give bottomMargin 320. An
        // 800 px keyboard then lifts the form and the logo by 480. A keyboard of 320 or less moves
        // nothing.
        int bottomMargin = (screenHeight - (y + body.getHeight()));

        if (keyboardHeightInPx > bottomMargin) {
            //整体上移
            ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", 0f, -(keyboardHeightInPx - bottomMargin));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();

            ///logo缩放
            zoomIn(logo, keyboardHeightInPx - bottomMargin);
        }
    }

    /**
     * The form is always animated from its current offset back to 0, even when it was never
     * lifted.
     */
    @Override
    public void onSoftKeyboardClosed() {
        //整体下移 恢复
        ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", body.getTranslationY(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        //logo缩放恢复
        zoomOut(logo);
    }

    /**
     * 手机号登录验证
     */
    private void loginByPhone() {
        // Blank fields, counted after trimming, stop the login with a toast before any request.
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            ToastUitl.showShort("手机不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            ToastUitl.showShort("密码不能为空");
            return;
        }
        // Only the MD5 of the trimmed password is sent, never the typed text.
        String md5 = Md5Security.getMD5(et_password.getText().toString().trim());
        mPresenter.loginByPhoneRequest(et_mobile.getText().toString().trim(), md5);
    }


    /**
     * 绑定阿里云的账号，主要用于阿里推送
     */
    private void bindAliyunAccount(int userId) {
        Log.e(TAG, "bindAliyunAccount: " + userId);
        // Both outcomes go to the home screen; a failed binding only changes the toast.
        PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(userId), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("LoginActivity", "bind account success");
                ToastUtils.showInCenter(LoginActivity.this, "登录成功");
                goToHome();
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e("LoginActivity", "bind account failed. errorCode:" + s + ", errorMsg:" + s1);
                ToastUtils.showInCenter(LoginActivity.this, "登录成功,绑定推送失败");
                goToHome();
            }
        });
    }

    /**
     * 去首页
     */
    private void goToHome() {
        // Finishing this screen means back from the home screen does not return to login.
        MainActivity.setAction(mContext);
        finish();

    }

    /**
     * 注册推送设备
     */
    public void registerPush() {
        // Success is only logged and failure is ignored, so the login flow does not wait on
        // registration.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(mContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("推送1", "init cloudchannel success" + s);
                Log.e("推送1", "onSuccess: " + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * 登录成功， 保存相关数据
     *
     * @param userBean
     */
    private void loginSuccess(UserBean userBean) {
        // Order on success: save the user, set the flag, register push, show the toast, then leave
        // for home.
        LoginManager.userLoginSuccess(userBean); //保存用户信息
        SPUtils.setSharedBooleanData("USER_IS_REAL_SUC", true);
        registerPush();

        ToastUtils.showInCenter(this, "登录成功");
        //去首页面
        goToHome();
    }


    @Override
    public void returnUserData(UserBean userBean) {
        String token = userBean.getToken();
        // Login counts as successful only when the result flag is set and a non-empty token came
        // back; otherwise the server's message is shown.
        if (userBean.isResult() && !TextUtils.isEmpty(token)) {
            loginSuccess(userBean);
        } else {
            ToastUitl.showShort(userBean.getMsg());
        }
    }

    @Override
    public void returnWxUserInfoData(WxUserBean wxUserBean) {
        Log.e(TAG, "returnWxUserInfoData: " + wxUserBean.toString());
        // On errcode 0 the profile is kept and the presenter logs in with its openid and unionid,
        // answering through returnWxUserData.
        if (wxUserBean.getErrcode() == 0) { //成功
            this.wxUserBean = wxUserBean;
            mPresenter.loginByWx(wxUserBean.getOpenid(), wxUserBean.getUnionid());
        } else {
            ToastUtils.showInCenter(mContext, "微信登录失败");
        }
    }

    @Override
    public void returnWxUserData(UserBean userBean) {
        if (userBean != null) {
            // Code 0 opens registration with the stored WeChat profile, code 1 logs in directly,
            // and any other code or a null reply shows a failure toast.
            if (userBean.getCode() == 0) {
                if (wxUserBean != null) {
                    RegisterActivity.setAction(mContext, wxUserBean);
                } else {
                    ToastUtils.showInCenter(mContext, "微信登录失败");
                }
            } else if (userBean.getCode() == 1) { //微信账号已注册, 直接登录
                loginSuccess(userBean);
            } else {
                ToastUtils.showInCenter(mContext, "微信登录失败，重新登录");
            }
        } else {
            ToastUtils.showInCenter(mContext, "微信登录失败");
        }
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("111111", "onBackPressed: ");
        // Default back handling runs first, then AppManager finishes every activity, so leaving
        // login closes the app's screens.
        AppManager.getAppManager().finishAllActivity();
    }
}
