/*
 * Drives the settings screen: a version label fed by a remote version check, on/off switches for
 * train and arrival notifications, logout, and an about link. An asynchronous HTTP request stores
 * the latest version info in mUpgradeBean, and a tap on the version row then hands over to
 * AutoUpgradeClient. The results of that upgrade flow come back through onRequestPermissionsResult
 * and onActivityResult. Each onResume re-reads the system notification setting into isOpenNotify
 * and asks the presenter to load or reset the notification config. The click handlers send changes
 * through the presenter, and the return* callbacks update the switches only for results marked
 * state 1.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.google.gson.Gson;
import com.garvavan.aliyuncommon.upgrade.AutoUpgradeClient;
import com.garvavan.aliyuncommon.upgrade.UpgradeBean;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.PermissionUtils;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.user.contract.SettingContract;
import com.garvavan.woodpersons.ui.user.model.SettingModel;
import com.garvavan.woodpersons.ui.user.prensenter.SettingProsenter;
import com.garvavan.woodpersons.utils.NotificationCheckUtil;

public class SettingActivity extends BaseActivity<SettingProsenter, SettingModel> implements SettingContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @BindView(R.id.ll_setting_version)
    LinearLayout llSettingVersion;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;


    /**
     * Set only by a successful version response. The version-row click does nothing while it is
     * null.
     */
    private UpgradeBean mUpgradeBean;
    @BindView(R.id.tv_setting_train)
    TextView tvSettingTrain;
    @BindView(R.id.switch_train)
    Switch switchTrain;
    @BindView(R.id.tv_setting_arrive)
    TextView tvSettingArrive;
    @BindView(R.id.switch_arrive)
    Switch switchArrive;
    /**
     * A single dialog instance, created in initView and shared by the logout prompt and both
     * notification prompts. Each use sets its title, content, type and listener again before
     * showing it.
     */
    private LinCustomDialogFragment comDialog;
    /**
     * Refreshed from the system notification setting in every onResume. The train and arrival
     * click branches read it to choose between sending a change and showing a prompt.
     */
    private boolean isOpenNotify = false;
    @BindView(R.id.ll_message_to_open)
    LinearLayout llMessageToOpen;

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Must be created before any click handler can reach the dialog.
        comDialog = LinCustomDialogFragment.init();
        initTitle();
        checkUpgrade();
    }

    private void initTitle() {
        ntb.setTitleText("设 置");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including coming back from the system
        // notification settings, so the panel and the switches follow changes to that toggle.
        isOpenNotify = NotificationCheckUtil.notificationIsOpen(mContext);
        if (isOpenNotify) {
            llMessageToOpen.setVisibility(View.GONE);
            mPresenter.loadGetNotifyMessageConfigRequest();
        } else {
            llMessageToOpen.setVisibility(View.VISIBLE);
            llMessageToOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationCheckUtil.goToNotificationSetting(mContext);
                }
            });
            // With system notifications off, both settings are sent with status 0 and state 0. The
            // result callbacks ignore state 0, so these calls change no switch and show no toast.
            mPresenter.loadSetProductNotifyMessageConfigRequest(0, 0);
            mPresenter.loadSetTrainNotifyMessageConfigRequest(0, 0);
        }
    }

    /**
     * 检查版本升级信息
     */
    public void checkUpgrade() {
        // The request is asynchronous. The version label keeps its layout text until onSuccess
        // parses a response.
        HttpRequest.get("https://appserver.example/public/index.php/Aliyun/getNewVersion", null, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    Gson gson = new Gson();
                    UpgradeBean upgradeBean = gson.fromJson(data, UpgradeBean.class);
                    mUpgradeBean = upgradeBean;
                    int currentVersionCode = AutoUpgradeClient.getVersionCode(MyApp.getAppContext());
                    String currentVersionName = AutoUpgradeClient.getVersionName(MyApp.getAppContext());
                    Log.i(TAG, "当前版本code = " + currentVersionCode + " ,最新版本code = " + upgradeBean.getVersionCode());
                    // Example: with installed code 5 and server code 6, the row becomes clickable
                    // and shows red "new version" text. With server code 5 or 4, it shows "latest"
                    // and is not clickable.
                    if (upgradeBean.getVersionCode() > currentVersionCode) {
                        llSettingVersion.setClickable(true);
                        tvSettingVersion.setText("当前版本" + currentVersionName + ",发现新版本,点击更新");
                        tvSettingVersion.setTextColor(Color.RED);
                    } else {
                        tvSettingVersion.setText("当前版本" + currentVersionName + ",已是最新版本");
                        llSettingVersion.setClickable(false);
                    }

                } catch (Exception e) {
                    // Malformed JSON lands here. An empty body makes Gson return null, which also
                    // lands here through the null dereference above, leaving mUpgradeBean null and
                    // the label unchanged.
                    Log.e(TAG, "自动升级，json解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failure is only logged. mUpgradeBean stays null, so taps on the version row do
                // nothing.
                Log.e(TAG, "自动升级，servers request failure + \n + " + msg);
            }
        });
    }

    /**
     * The loading and error hooks are empty, so presenter requests show no progress or error here.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(int type, String msg) {
    }


    /**
     * The binding class wires this handler to the version row, the logout button, the about row
     * and the two notification rows.
     */
    @OnClick({R.id.ll_setting_version, R.id.btn_exit_login, R.id.rl_setting_aboutme,R.id.ll_setting_train,R.id.ll_setting_arrive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_version:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (null != mUpgradeBean){
                        // Runs only once a version response has arrived. Permission and install
                        // steps come back through the two result callbacks below.
                        AutoUpgradeClient.checkUpgrade(this, 1);
                    }
                } else {
                    if (null != mUpgradeBean){
                        AutoUpgradeClient.checkUpgrade(this, 1);
                    }
                }

                break;
            case R.id.btn_exit_login:
                // The fast-click guard keeps a double tap from stacking dialogs or opening the
                // next screen twice.
                if (!FastClickUtil.isFastClick()) {
                    comDialog
                            .setTitle("")
                            .setContent("是否退出登录？")
                            .setType(2)
                            .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                @Override
                                public void clickSure(String content) {
                                    // Login data is cleared before the login screen opens, and
                                    // this screen then finishes so back does not return to it.
                                    LoginManager.exitLogin();//清除用户信息
                                    LoginNewActivity.setAction(mContext, 0);
                                    finish();
                                }

                                @Override
                                public void clickCancle() {
                                }
                            })
                            .show(getSupportFragmentManager());

                }

                break;
            case R.id.rl_setting_aboutme:
                if (!FastClickUtil.isFastClick()) {
                    AboutMeActivity.setAction(mContext);
                }

                break;
            case R.id.ll_setting_train:
                Log.e(TAG, "onViewClicked:switchTrain " + switchTrain.isChecked());
                if (!FastClickUtil.isFastClick()) {
                    if (isOpenNotify) {
                        // The request asks for the opposite of the current switch: checked sends
                        // 0, unchecked sends 1. The switch itself only flips when
                        // returnSetTrainNotifyMessageConfigResult reports success.
                        int notify_status = switchTrain.isChecked() ? 0 : 1;
                        mPresenter.loadSetTrainNotifyMessageConfigRequest(notify_status, 1);
                    } else {
                        Log.e(TAG, "onViewClicked:请先开启通知开关111 ");
                        // With system notifications off, no request is sent. The user is offered a
                        // jump to the system notification settings instead.
                        comDialog
                                .setTitle("")
                                .setContent("需要先开启手机本身的通知开关权限")
                                .setType(2)
                                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                    @Override
                                    public void clickSure(String content) {
                                        NotificationCheckUtil.goToNotificationSetting(mContext);
                                    }

                                    @Override
                                    public void clickCancle() {
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }
                }
                break;
            case R.id.ll_setting_arrive:
                Log.e(TAG, "onViewClicked:switchArrive " + switchArrive.isChecked());
                if (!FastClickUtil.isFastClick()) {
                    if (isOpenNotify) {
                        // Same inversion as the train row: an arrival switch that is on sends 0.
                        // State 1 marks this as a user change, so the result callback updates the
                        // UI.
                        int arrive_notify_status = switchArrive.isChecked() ? 0 : 1;
                        mPresenter.loadSetProductNotifyMessageConfigRequest(arrive_notify_status, 1);
                    } else {
                        comDialog
                                .setTitle("")
                                .setContent("需要先开启手机本身的通知开关权限")
                                .setType(2)
                                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                    @Override
                                    public void clickSure(String content) {
                                        NotificationCheckUtil.goToNotificationSetting(mContext);
                                    }

                                    @Override
                                    public void clickCancle() {
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }
                }
                break;
        }
    }


    /**
     * 接收权限请求结果
     *
     * @param requestCode  请求权限结果的标志
     * @param permissions  权限数组
     * @param grantResults 授权结果数组， 授权的时候是PERMISSION_GRANTED， 未授权的时候是PERMISSION_DENIED
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //10001和10002为自动升级的权限请求码
        if ((requestCode == 10001) || (requestCode == 10002)) {
            if (Build.VERSION.SDK_INT >= 23) {
                // 只判断第一项权限
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 用户勾选了不再询问 提示用户手动打开权限
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        // When the system would show no rationale, the user is pointed to app
                        // settings. When a rationale is still available, the denial closes this
                        // screen instead.
                        AutoUpgradeClient.showDialogTipUserGoToAppSettting();
                    } else
                        finish();
                } else {
                    // Permission granted, so the upgrade flow is started again from the beginning.
                    AutoUpgradeClient.checkUpgrade(this, 1);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //10004为自动升级的安装请求码
        if (requestCode == 10004) {
            Log.e(TAG, "onActivityResult: 10086");
            // RESULT_OK continues the install. Otherwise, on Android 8.0 and later, where
            // installing unknown apps needs a per-app permission, a toast and a settings dialog
            // follow. On older versions a refusal is only logged.
            if (resultCode == Activity.RESULT_OK) {
                AutoUpgradeClient.installProcess(this);
            } else {
                Log.e(TAG, "onActivityResult:拒绝 ");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    ToastUtils.showInCenter(mContext, "请开启未知应用安装权限", 1);

                    AutoUpgradeClient.showJumpToInstallSettingDialog();
                }
            }
        }


        //处理权限返回
        if (requestCode == 10003 && Build.VERSION.SDK_INT >= 23) {
            // Back from the settings page, the storage permission state is read directly rather
            // than taken from resultCode. It decides between the settings dialog and a fresh
            // upgrade attempt.
            boolean isStorageDenied = PermissionUtils.isAnyPermissionDenied(mContext, PermissionUtils.PERMISSION_STORAGE);
            Log.e(TAG, "onActivityResult: " + isStorageDenied);
            if (isStorageDenied) {
                AutoUpgradeClient.showDialogTipUserGoToAppSettting();
            } else {
                AutoUpgradeClient.checkUpgrade(this, 1);
            }
        }
    }

    @Override
    public void returnGetNotifyMessageConfigResult(UserBean bean) {
        // A null config leaves labels and switches untouched. A status of exactly 1 turns a switch
        // on, and any other value turns it off.
        if (bean != null) {
            String train_notify_desc = bean.getTrain_notify_desc();
            int train_notify_status = bean.getTrain_notify_status();
            String product_notify_desc = bean.getProduct_notify_desc();
            int product_notify_status = bean.getProduct_notify_status();

            tvSettingTrain.setText(train_notify_desc);
            tvSettingArrive.setText(product_notify_desc);

            switchTrain.setChecked(train_notify_status == 1);
            switchArrive.setChecked(product_notify_status == 1);
        }
    }

    @Override
    public void returnSetProductNotifyMessageConfigResult(ResultBean bean, int state) {
        Log.e(TAG, "returnSetProductNotifyMessageConfigResult: " + bean);
        // Only state 1, which the row clicks send, updates the UI. On success the switch is
        // flipped to match the value just sent; for example, on becomes off with a "closed" toast.
        // On failure the switch is left as it was.
        if (state == 1) {
            if (bean.isResult()) {//修改成功
                boolean isChecked = switchArrive.isChecked();
                switchArrive.setChecked(!isChecked);
                if (isChecked)//当前开关状态是打开的
                    ToastUtils.showInCenter(mContext, "到货通知开关已关闭");
                else {
                    ToastUtils.showInCenter(mContext, "到货通知开关已开启");
                }
            } else {
                ToastUtils.showInCenter(mContext, "修改失败");
            }
        }
    }

    @Override
    public void returnSetTrainNotifyMessageConfigResult(ResultBean bean, int state) {
        Log.e(TAG, "returnSetTrainNotifyMessageConfigResult: " + bean);
        if (state == 1) {
            // Same handling as the arrival result: a successful state-1 result flips the train
            // switch and the toast reports the new position. A failure only shows a toast.
            if (bean.isResult()) {//修改成功
                boolean isChecked = switchTrain.isChecked();
                switchTrain.setChecked(!isChecked);
                if (isChecked)//当前开关状态是打开的
                    ToastUtils.showInCenter(mContext, "车皮通知开关已关闭");
                else
                    ToastUtils.showInCenter(mContext, "车皮通知开关已开启");
            } else {
                ToastUtils.showInCenter(mContext, "修改失败");
            }
        }
    }
}
