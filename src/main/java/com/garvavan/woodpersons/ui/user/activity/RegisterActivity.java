/*
 * Finishes a WeChat-based sign-up by verifying a phone number with an SMS code. The WxUserBean
 * passed to setAction supplies the WeChat fields. The user requests a code, the presenter returns
 * it in returnSmsCodeResult, and the register button compares the typed code with it before
 * sending the registration request. A successful registration stores the user, binds the push
 * account when the user id is positive, and opens the home screen. A keyboard watcher slides the
 * form up and shrinks the logo when the soft keyboard would cover the form.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.WxUserBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.ui.user.contract.RegisterContract;
import com.garvavan.woodpersons.ui.user.model.RegisterModel;
import com.garvavan.woodpersons.ui.user.prensenter.RegisterProsenter;
import com.garvavan.woodpersons.utils.CountDownTimerUtils;
import com.garvavan.woodpersons.utils.KeyboardWatcher;
import com.garvavan.woodpersons.widget.DrawableTextView;

public class RegisterActivity extends BaseActivity<RegisterProsenter, RegisterModel>implements KeyboardWatcher.SoftKeyboardStateListener , RegisterContract.View {


    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.btn_register)
    Button btnRegister;

    @BindView(R.id.logo)
    DrawableTextView logo;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.body)
    View body;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_clean_phone)
    ImageView iv_clean_phone;
    @BindView(R.id.clean_password)
    ImageView clean_password;

    @BindView(R.id.im_phone_show)
    ImageView im_phone_show;

    @BindView(R.id.im_password_show)
    ImageView im_password_show;


    /**
     * Holds the code from the last successful SMS response. It is reset to "" on each new request
     * and compared with what the user types into et_password.
     */
    private  String code = "";
    private CountDownTimerUtils countDownTimerUtils;
    private  WxUserBean wxUserBean = null;
    /**
     * Extra key for the WxUserBean, read back in initView.
     */
    private  static String ARG_WXBEAN = "ARG_WXBEAN";
    public static void setAction(Context context,WxUserBean bean) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(ARG_WXBEAN,bean);
        context.startActivity(intent);
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        wxUserBean = (WxUserBean) getIntent().getSerializableExtra(ARG_WXBEAN);
        // Full screen height in pixels, used in onSoftKeyboardOpened to find the free space below
        // the form.
        screenHeight =  getResources().getDisplayMetrics().heightPixels ;
        initSoftWatcher();
        // Countdown on the get-code text, 60000 ms in 1000 ms steps; it starts only after a code
        // is received.
        countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L , 1000L) ;

    }
    private  int screenHeight = 0;
    private KeyboardWatcher keyboardWatcher;

    private void initSoftWatcher() {
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
    }

    /**
     * Logo scale while the keyboard is open; zoomOut animates back from this value to 1.
     */
    private float scale = 0.8f;

    public void zoomIn(final View view, float dist) {
        // The pivot sits at the bottom centre, so the logo shrinks toward its lower edge while it
        // moves up.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist);
        // These two play/with calls put all three animators in one group, so the translation and
        // both scales run together for 300 ms.
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    public void zoomOut(final View view) {
        // A zero offset means the logo never moved (the keyboard fit without shifting), so there
        // is nothing to undo.
        if(view.getTranslationY()==0){
            return;
        }
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0.0f);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops keyboard callbacks once the screen is destroyed.
        keyboardWatcher.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {

        int[] location = new int[2];
        body.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // tempH is the free space between the bottom of body and the bottom of the screen.
        // Example: screen 2000, body top 1200, height 600 gives 200; an 800 px keyboard exceeds
        // that, so body and logo both move up by 600.
        int tempH = screenHeight - (y+body.getHeight()) ;
        if(keyboardSize> tempH) {
            ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(body, "translationY", 0.0f,  - (keyboardSize - tempH)  );
            mAnimatorTranslateY.setDuration(300);
            mAnimatorTranslateY.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimatorTranslateY.start();
            zoomIn(logo,(keyboardSize - tempH) );
        }




    }

    @Override
    public void onSoftKeyboardClosed() {
        // Animates from the current offset, so this has no visible effect when body was never
        // moved.
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(body, "translationY", body.getTranslationY(), 0.0f);
         mAnimatorTranslateY.setDuration(300);
         mAnimatorTranslateY.setInterpolator(new AccelerateDecelerateInterpolator());
         mAnimatorTranslateY.start();
        zoomOut(logo);
    }

    @OnTextChanged(value = {R.id.et_mobile}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneChanged(Editable s) {
        // The clear icon appears once text is typed and is hidden again when the field is emptied.
        if (!TextUtils.isEmpty(s)&& iv_clean_phone.getVisibility()==View.GONE) {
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

    @OnTextChanged(value = {R.id.et_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPasswordChanged(Editable s) {
        if (!TextUtils.isEmpty(s)&& clean_password.getVisibility()==View.GONE) {
            clean_password.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            clean_password.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(s)) {
            im_password_show.setImageResource(R.drawable.ic_password_login_xuanzhong);
        } else {
            im_password_show.setImageResource(R.drawable.ic_password_login);
        }
        // Empty text needs no check; this also ends the trimming below once the field is empty.
        if(s.toString().isEmpty()){
            return ;
        }

        // Only letters and digits are allowed. The last character is removed, and because the
        // delete fires this callback again, trimming repeats from the end until the text matches
        // or is empty. For example, "a#b" becomes "a#", then "a", with a toast at each step.
        if(!s.toString().matches("[A-Za-z0-9]+")){
            String temp = s.toString();
            ToastUitl.showShort(R.string.please_input_limit_pwd);
            s.delete(temp.length()-1,temp.length());
            // Moves the cursor back to the end after the deletion.
            et_password.setSelection(s.length());
        }



    }


    @OnClick( {
            R.id.btn_register,
            R.id.iv_clean_phone,
            R.id.clean_password,
            R.id.tv_get_code
            })
    public void onBindViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_phone:
                et_mobile.setText("");
                break;
            case R.id.clean_password:
                et_password.setText("");
                break;
            case R.id.tv_get_code:
                if (!FastClickUtil.isFastClick()) {
                    if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                        ToastUtils.showInCenter(mContext, "手机不能为空");
                        return;
                    }
                    if (FormatUtil.isMobileNO(et_mobile.getText().toString().trim()) == false) {
                        ToastUtils.showInCenter(mContext, "请输入正确手机号");
                        return;
                    }

                    // Clears the previous code so an older one can't pass while the new request is
                    // pending. Because empty input is rejected first, no entry can match until the
                    // response sets a code.
                    code ="";
                    mPresenter.loginSmsCodeRequest(et_mobile.getText().toString().trim());

                }
                break;
            case R.id.btn_register:
                // At this point et_password holds the SMS code; registration stops on empty input
                // or on a mismatch with code.
                if(TextUtils.isEmpty(et_password.getText().toString().trim())){
                    ToastUtils.showInCenter(mContext, "验证码不能为空");
                    return;
                }else if(!et_password.getText().toString().trim().equals(code)){
                    ToastUtils.showInCenter(mContext, "验证码错误");
                    return;
                }
                ToastUtils.showInCenter(mContext, "注册");
                if(!FastClickUtil.isFastClick()){
                    // Disabled to block repeat submits while the request runs; it is re-enabled
                    // only when returnWxRegisterResult reports failure.
                    btnRegister.setEnabled(false);

                    // Registration combines the WeChat profile from the launching intent with the
                    // typed mobile number.
                    mPresenter.getWxRegisterRequest(wxUserBean.getOpenid(),wxUserBean.getUnionid(), et_mobile.getText().toString().trim(),wxUserBean.getHeadimgurl(),wxUserBean.getProvince(),wxUserBean.getCity(),wxUserBean.getNickname());
                }

                Log.e(TAG, "onBindViewClick: ");
                break;

        }

    }


    @Override
    public void returnSmsCodeResult(ResultBean resultBean) {
        if(resultBean!=null){
            if(resultBean.isResult()){
                // Code entry and the register button are enabled only after a code arrives.
                et_password.setEnabled(true);
                btnRegister.setEnabled(true);
                code =resultBean.getCode();
                Log.e(TAG, "returnSmsCodeResult: code received");

                countDownTimerUtils.start();

            }else{
                ToastUtils.showInCenter(mContext, resultBean.getMsg());
            }
        }
    }





    private void bindAliyunAccount(int userid){

        Log.e(TAG, "bindAliyunAccount: "+ userid );
        // The push alias is "userid_" plus the id, e.g. "userid_42". Both callbacks go to the home
        // screen; only the toast differs.
        PushServiceFactory.getCloudPushService().bindAccount( "userid_" + userid , new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("LoginActivity", "bind account success");
                ToastUtils.showInCenter(RegisterActivity.this, "登录成功");
                goToHome();
            }
            @Override

            public void onFailed(String s, String s1) {
                Log.e("LoginActivity", "bind account failed. errorCode:" + s + ", errorMsg:" + s1);
                ToastUtils.showInCenter(RegisterActivity.this, "登录成功,绑定推送失败");
                goToHome();
            }
        });
    }

    private void goToHome(){
        MainActivity.setAction(mContext);
        // Closes registration, so pressing back from the home screen does not return here.
        finish();
    }


    private void loginSuccess(UserBean userBean) {

        // Stores the logged-in user before push binding, so the session is saved even if binding
        // fails.
        LoginManager.userLoginSuccess(userBean);
        int userid = userBean.getUserid();
        // A non-positive id skips push binding and goes straight to the home screen.
        if(userid>0){
            bindAliyunAccount(userid);
        }else{
            ToastUtils.showInCenter(this, "登录成功,但未绑定推送");
            goToHome();
        }

    }


    @Override
    public void returnWxRegisterResult(UserBean userBean) {
        // On failure the register button is re-enabled and the server's message is shown.
        if (userBean.isResult()) {

            loginSuccess(userBean);
        } else {
            btnRegister.setEnabled(true);
            ToastUtils.showInCenter(mContext, userBean.getMsg());
        }


    }

    @Override
    public void showLoading(String tip) {
        startProgressDialog(tip);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {
        ToastUtils.showInCenter(mContext, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

}
