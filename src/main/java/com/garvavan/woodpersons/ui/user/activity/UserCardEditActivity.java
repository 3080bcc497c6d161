/*
 * Lets the user edit a user card's company name, main business and company address, then send the
 * change to the server. setAction starts it for a result with the card as a serializable extra,
 * and initView reads that card back into the form. Each resume checks the system location switch
 * and the location permissions, then asks for one location fix whose coordinates seed
 * LocationActivity when the address row is tapped. A picked address returns through
 * onActivityResult as locationBean, which overrides the card's stored address during validation
 * and saving; after a successful save the updated card goes back to the caller.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.findhost.LocationActivity;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserCardEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Extra key under which setAction stores the card and initView reads it back.
     */
    private static String ARG_MAIN_USER_CARD = "usercardinfp";
    private static String ARG_COMPANY_NAME = "companyname";
    private static String ARG_MAIN_BUSINUSS = "mainbusiness";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_publish_bulk_address)
    LinearHorizontalWithEditView layoutPublishBulkAddress;
    private UserCardBean mUserCardBean;
    @BindView(R.id.ll_publish_company_name)
    LinearHorizontalWithEditView llPublishCompanyName;
    @BindView(R.id.tv_user_mainbusiness)
    EditText tvUserMainbusiness;
    private TencentLocationManager mLocationManager;
    /**
     * Address picked in LocationActivity. It stays null until a pick succeeds, and while it is
     * null the card's own stored address is validated and sent.
     */
    private UserCardBean locationBean = null;
    /**
     * Last fixed coordinates as text, written by InnerLocationListener on a successful fix and
     * handed to LocationActivity as its starting point. They stay empty before the first fix.
     */
    public String longitude = "";
    public String latitude = "";
    private InnerLocationListener mLocationListener;
    /**
     * Set once the user denies location permission, so later resumes stop asking again unless the
     * permissions have been granted in the meantime, for instance in system settings.
     */
    private boolean mLocationPermissionDenied = false;
    /**
     * Request code that ties the LocationActivity result to its branch in onActivityResult.
     */
    private static int SELECT_LOCATION_REQUESTCODE = 2434;

    /**
     * The context must be an Activity, because it is cast in order to start this screen for a
     * result with the caller's request code. The result carries the edited card under hostdata.
     */
    public static void setAction(Context mContext, UserCardBean usercardinfo, int requestcode) {
        Intent intent = new Intent(mContext, UserCardEditActivity.class);
        intent.putExtra(ARG_MAIN_USER_CARD, usercardinfo);
        ((Activity) mContext).startActivityForResult(intent, requestcode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card_edit;
    }

    @Override
    public void initPresenter() {

    }
    private LinCustomDialogFragment comDialog;

    @Override
    public void initView() {
        initTitle();
        comDialog = LinCustomDialogFragment.init();
        // The location manager comes from the application object, so the listener holds only a
        // weak reference to this activity to avoid keeping it alive after it finishes.
        mLocationManager = ((MyApp) getApplication()).getLocationManager();
        mLocationListener = new InnerLocationListener(new WeakReference<>(this));
        mUserCardBean = (UserCardBean) getIntent().getSerializableExtra(ARG_MAIN_USER_CARD);
        // Each form field is filled only when the card has a non-empty value; otherwise the layout
        // defaults stay. The cursor is placed after the main business text.
        if (!TextUtils.isEmpty(mUserCardBean.getCompanyname()))
            llPublishCompanyName.setText(mUserCardBean.getCompanyname());
        if (!TextUtils.isEmpty(mUserCardBean.getMainbusiness())) {
            tvUserMainbusiness.setText(mUserCardBean.getMainbusiness());
            tvUserMainbusiness.setSelection(mUserCardBean.getMainbusiness().length());
        }
        if (!TextUtils.isEmpty(mUserCardBean.getCompanyaddressName())) {
            layoutPublishBulkAddress.setText(mUserCardBean.getCompanyaddressName());
        }
    }

    private void initTitle() {
        ntb.setTitleText("编辑");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Runs only after the server reports success, so the card handed back to the caller reflects
     * what was saved. Without a picked address, the card keeps its stored address fields.
     */
    private void getUpdateData() {
        mUserCardBean.setCompanyname(llPublishCompanyName.getText());
        mUserCardBean.setMainbusiness(tvUserMainbusiness.getText().toString().trim());
        if (locationBean != null) {
            mUserCardBean.setCityname(locationBean.getCityname());
            mUserCardBean.setCompanyaddr(locationBean.getCompanyaddr());
            mUserCardBean.setCompanyaddress(locationBean.getCompanyaddress());
            mUserCardBean.setCompanylatitude(locationBean.getCompanylatitude());
            mUserCardBean.setCompanylongitude(locationBean.getCompanylongitude());
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: the company name is present,
     * the trimmed main business is non-empty, and, when no new address was picked, the card's
     * stored latitude, longitude, address and city are all non-empty.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(llPublishCompanyName.getText())) {
            ToastUtils.showInCenter(mContext, "公司名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tvUserMainbusiness.getText().toString().trim())) {
            ToastUtils.showInCenter(mContext, "主营业务不能为空");
            return false;
        }
        if (locationBean == null) {
            if (TextUtils.isEmpty(mUserCardBean.getCompanylatitude()) || TextUtils.isEmpty(mUserCardBean.getCompanylongitude()) || TextUtils.isEmpty(mUserCardBean.getCompanyaddress()) || TextUtils.isEmpty(mUserCardBean.getCityname())) {
                ToastUtils.showInCenter(mContext, "请选择地址");
                return false;
            }
        }
        return true;
    }

    private void updateData() {
        String token = LoginManager.getUserToken();
        // The address fields come either all from the picked address or all from the stored card,
        // never mixed.
        String cityname = "", companyaddr = "", companyaddress = "", companylongitude = "", companylatitude = "";
        if (locationBean == null) {
            cityname = mUserCardBean.getCityname();
            companyaddr = mUserCardBean.getCompanyaddr();
            companyaddress = mUserCardBean.getCompanyaddress();
            companylongitude = mUserCardBean.getCompanylongitude();
            companylatitude = mUserCardBean.getCompanylatitude();
        } else {
            cityname = locationBean.getCityname();
            companyaddr = locationBean.getCompanyaddr();
            companyaddress = locationBean.getCompanyaddress();
            companylongitude = locationBean.getCompanylongitude();
            companylatitude = locationBean.getCompanylatitude();
        }

        // Server replies are mapped through ServerResponseFunc, and failures are handed to
        // HttpResponseFunc through onErrorResumeNext, so _onError receives an ApiException. The
        // work runs on the io scheduler, and results arrive on the main thread, where the toasts
        // and finish must run.
        HttpManager.getInstance().getUserCardApi()
                .editHostUserCard(token, llPublishCompanyName.getText(), tvUserMainbusiness.getText().toString().trim(), cityname, companyaddr, companyaddress, companylongitude, companylatitude)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main())
                .subscribe(new RxSubscribers<ResultBean>(mContext, true) {
                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        // A null body and a false result are both reported as failures and keep
                        // the screen open. Only a true result updates the card, sets RESULT_OK
                        // with the card under hostdata, and finishes.
                        if (resultBean != null) {
                            if (resultBean.isResult()) {
                                ToastUtils.showInCenter(mContext, "修改成功");
                                getUpdateData();
                                Intent intent1 = new Intent();
                                intent1.putExtra("hostdata", mUserCardBean);
                                setResult(RESULT_OK, intent1);
                                finish();
                            } else {
                                ToastUtils.showInCenter(mContext, resultBean.getMsg());
                            }
                        } else {
                            ToastUtils.showInCenter(mContext, "修改失败");
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
                    }
                });


    }

    @OnClick({R.id.layout_publish_bulk_address, R.id.btn_cord_commit})
    public void saveData(View view) {
        // Bound by @OnClick to the address row and the commit button. The address row opens
        // LocationActivity seeded with the current fix; the button saves only when verify passes.
        switch (view.getId()) {
            case R.id.layout_publish_bulk_address:
                Log.e(TAG, "saveData: "+longitude);
                Log.e(TAG, "saveData: "+latitude);
                LocationActivity.setAction(mContext, longitude, latitude, SELECT_LOCATION_REQUESTCODE);
                break;
            case R.id.btn_cord_commit:
                if (verify()) {
                    updateData();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the checks repeat when the user comes back from the settings
        // screen or the permission prompt.
        boolean server = judgeLocationServerState();
        // With location switched off, a non-cancelable dialog offers the location settings screen.
        // Its cancel does nothing, and no fix is requested until a later resume finds the switch
        // on.
        if (!server) {
            Log.e(TAG, "initView:judgeLocationServerState ");
            comDialog.setTitle("权限申请")
                    .setContent("需要开启位置信息开关").setType(2)
                    .setCancelabled(false)
                    .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                        @Override
                        public void clickSure(String str) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void clickCancle() {
                        }
                    }).show(getSupportFragmentManager());
        } else {
            Log.e(TAG, "onResume: 已开启");
            Log.e(TAG, "onResume: 已开启" + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android M on, permissions are requested at run time, so the code asks again
                // only if the user has not denied before or the permissions are held now. Older
                // versions hold the permissions from install and locate directly.
                if (!mLocationPermissionDenied || EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requirePermission();
                }
            } else {
                startSingleLocation();
            }
        }

    }

    /**
     * 1334 is the request code used in the requests below, so EasyPermissions calls this method
     * again once both permissions are granted, and that call starts the fix.
     */
    @AfterPermissionGranted(1334)
    private void requirePermission() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        String[] permissionsAndroidQ = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both branches check the same two permissions and ask for them when missing, passing a
        // rationale text to EasyPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (EasyPermissions.hasPermissions(this, permissionsAndroidQ)) {
                Log.e(TAG, "requirePermission: 权限OK");
                startSingleLocation();
            } else {
                EasyPermissions.requestPermissions(this, "找货主需要位置权限\n查看货主与您的距离", 1334, Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? permissions : permissionsAndroidQ);
            }
        } else {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                Log.e(TAG, "requirePermission: 权限OK");
                startSingleLocation();
            } else {
                EasyPermissions.requestPermissions(this, "找货主需要位置权限\n查看货主与您的距离", 1334, Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? permissions : permissionsAndroidQ);
            }

        }

    }

    private boolean judgeLocationServerState() {
        // 获取当前的定位模式
        try {
            // Reads the system location mode. Only a value above 1 counts as enabled, and a
            // missing setting counts as disabled.
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode > 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 开始腾讯地图看单次定位
     */
    public void startSingleLocation() {
        // Asks for one fresh fix delivered on the main looper to InnerLocationListener; the call's
        // return code is only logged.
        if (null != mLocationManager) {
            int re = mLocationManager.requestSingleFreshLocation(null, mLocationListener, Looper.getMainLooper());
            Log.i(TAG, "re: " + re);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        Log.e(TAG, "onPermissionsGranted: " + perms.toString());
        // Re-runs the check, which starts the fix if both permissions are now held and otherwise
        // asks again.
        requirePermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsDenied: " + requestCode);
        Log.e(TAG, "onPermissionsDenied: " + perms.toString());
        // Marks the denial so that the next onResume does not prompt again right away.
        mLocationPermissionDenied = true;
        ToastUtils.showInCenter(mContext, "无位置权限无法查看您与货主之间的距离");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.e(TAG, "onPermissionsDenied: 胜多负少 ");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data replaces locationBean and the shown address text; a
        // canceled pick keeps any earlier choice.
        if (requestCode == SELECT_LOCATION_REQUESTCODE && resultCode == RESULT_OK && null != data) {
            locationBean = (UserCardBean) data.getSerializableExtra("COMPANYADDRESS");
            Log.e(TAG, "onActivityResult: " + locationBean.getCompanylongitude());
            Log.e(TAG, "onActivityResult: " + locationBean.getCompanylatitude());
            Log.e(TAG, "onActivityResult: " + locationBean.getCompanyaddr());
            Log.e(TAG, "onActivityResult: " + locationBean.getCompanyaddress());
            Log.e(TAG, "onActivityResult: " + locationBean.getCityname());
            layoutPublishBulkAddress.setText(locationBean.getCompanyaddressName());
        }
        // A result with request code 16061 re-runs the permission check whatever its resultCode,
        // so permissions granted in the meantime start the fix.
        if (requestCode == 16061) {
            requirePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and any @AfterPermissionGranted method of this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * 内部定位Listener
     */
    private static class InnerLocationListener implements TencentLocationListener {
        /**
         * Held weakly so the long-lived location manager does not keep a finished activity in
         * memory; once the reference is cleared, the callbacks do nothing.
         */
        private WeakReference<UserCardEditActivity> mMainActivityWRF;

        public InnerLocationListener(WeakReference<UserCardEditActivity> mMainActivityWRF) {
            this.mMainActivityWRF = mMainActivityWRF;
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String s) {
            if (null != mMainActivityWRF) {
                UserCardEditActivity mMainActivity = mMainActivityWRF.get();

                if (null != mMainActivity) {
                    // Only a fix with error code 0 updates the coordinates. On failure the
                    // previous values, possibly empty, remain.
                    if (errorCode == 0) {
                        mMainActivity.longitude = String.valueOf(tencentLocation.getLongitude());
                        mMainActivity.latitude = String.valueOf(tencentLocation.getLatitude());
                    }
                    Log.e(TAG, "onLocationChanged:location " + tencentLocation.toString());
                    Log.e(TAG, "onLocationChanged:getAddress " + tencentLocation.getAddress());
                    Log.e(TAG, "onLocationChanged:getCity " + tencentLocation.getCity());
                    Log.e(TAG, "onLocationChanged:getCityCode " + tencentLocation.getCityCode());
                    Log.e(TAG, "onLocationChanged:getCityPhoneCode " + tencentLocation.getCityPhoneCode());
                    Log.e(TAG, "onLocationChanged:getDistrict " + tencentLocation.getDistrict());
                    Log.e(TAG, "onLocationChanged:getName " + tencentLocation.getName());
                    Log.e(TAG, "onLocationChanged:getNation " + tencentLocation.getNation());
                    Log.e(TAG, "onLocationChanged:getProvider " + tencentLocation.getProvider());
                    Log.e(TAG, "onLocationChanged:getProvince " + tencentLocation.getProvince());
                    Log.e(TAG, "onLocationChanged:getLongitude " + tencentLocation.getLongitude());
                    Log.e(TAG, "onLocationChanged:getLatitude " + tencentLocation.getLatitude());
                    Log.e(TAG, "onLocationChanged:getDirection " + tencentLocation.getDirection());
                    Log.e(TAG, "onLocationChanged:getVillage " + tencentLocation.getVillage());
                    Log.e(TAG, "onLocationChanged:getTown " + tencentLocation.getTown());
                    Log.e(TAG, "onLocationChanged:getNation " + tencentLocation.getNation());
                    Log.e(TAG, "onLocationChanged:error " + errorCode);
                    Log.e(TAG, "onLocationChanged:reason " + s);

                }
            }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {
            // Status changes of location providers are only logged.
            Log.i(TAG, "name: " + s + "status: " + i + "desc: " + s1);
        }
    }

}
