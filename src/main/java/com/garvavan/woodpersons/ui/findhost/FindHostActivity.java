/*
 * Hosts a tabbed pager of FindHostFragment pages under a title bar, a city selector and a search
 * box, and gets one device location fix each time the screen resumes. Each resume first checks
 * that the system location service is on, then checks the location permissions, then asks the
 * location manager for a single fix. When the fix succeeds, InnerLocationListener stores the
 * coordinates in public fields and posts an event five seconds later. Selecting a tab, searching
 * and picking a city each post the same refresh event with currentTab. The public fields
 * longitude, latitude, keyword, portid and portname are where the screen's current filters are
 * kept.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.widget.CleanableEditTextCs;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can hand
 * permission results back to onPermissionsGranted and onPermissionsDenied.
 */
public class FindHostActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static String TAG = FindHostActivity.class.getSimpleName();
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.home_tabs)
    TabLayout homeTabs;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.et_search)
    CleanableEditTextCs etSearch;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_select_city)
    LinearLayout llSelectCity;

    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Request code for the city picker started in toVideo; onActivityResult only accepts a city
     * when the result carries this same code.
     */
    private static int PUBLIHS_CITY_REQUESTCODE = 2454;
    /***腾讯地图定位监听器*/
    private InnerLocationListener mLocationListener;
    /**
     * 腾讯地图定位管理器
     */
    private TencentLocationManager mLocationManager;
    //经纬度
    public String longitude = "", latitude = "";
    /**
     * Index of the selected page, kept by onPageSelected and sent with every refresh and location
     * event.
     */
    private int currentTab = 0;
    //搜索条件
    public String keyword = "";

    private LinCustomDialogFragment comDialog;

    /**
     * Both start from the user's current city in initView and are replaced only by a valid city
     * picker result.
     */
    public int portid; //城市id
    public String portname;//城市名

    /**
     * Launches the screen with no extras; all starting state comes from LoginManager in initView.
     */
    public static void setAction(Context mContext) {
        Intent intent = new Intent(mContext, FindHostActivity.class);
        mContext.startActivity(intent);
    }

    private SlideBackLayout slideBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //滑动返回
        slideBackLayout = new SlideBackLayout(this);
        // The swipe-back layout is attached before super.onCreate, and the field stays set for the
        // activity's lifetime; setBackStartNormal and setBackStartSpecil still check it for null.
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            // A null outline provider removes the app bar's elevation shadow; outline providers
            // only exist from API 21.
            mAppBarLayout.setOutlineProvider(null);
        }
        // Expects a non-null city here, since its id and name are read right away to fill the city
        // label.
        CityBean defaultCity = LoginManager.getUserCurrentCity();
        portid = defaultCity.getPortid();
        portname = defaultCity.getCity();
        tvCity.setText(portname);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action runs a search and returns true to consume it;
                // any other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "onEditorAction: ");
                    searchData();

                    return true;
                }
                return false;
            }
        });

        comDialog = LinCustomDialogFragment.init();
        initTitle();
        initHomeTabs();

        // The listener holds the activity only through a WeakReference, so a pending location
        // callback does not by itself keep a finished activity alive.
        mLocationManager = ((MyApp) getApplication()).getLocationManager();
        mLocationListener = new InnerLocationListener(new WeakReference<>(this));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the last searched keyword. When the text becomes blank,
                // searchData runs at once: clearing "oak" in the box posts a refresh with keyword
                // "".
                keyword = "";
                Log.e(TAG, "afterTextChanged: " + s.toString());
                if (TextUtils.isEmpty(s.toString().trim())) {
                    searchData();
                }
            }
        });
    }


    /**
     * EasyPermissions calls this method again by itself once every permission requested under this
     * same request code has been granted.
     */
    @AfterPermissionGranted(1334)
    private void requirePermission() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        String[] permissions29 = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= 29) {
            // If both location permissions are held, the fix starts now; otherwise the system
            // request is shown with a rationale and the outcome comes back through the callbacks
            // below.
            if (EasyPermissions.hasPermissions(this, permissions29)) {
                Log.e(TAG, "requirePermission: 权限OK");
                startSingleLocation();
            } else {
                // Ask for the location permissions
                EasyPermissions.requestPermissions(this, "找货主需要位置权限\n查看货主与您的距离",
                        1334, permissions29);
            }
        } else {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                Log.e(TAG, "requirePermission: 权限OK");
                startSingleLocation();
            } else {
                // Ask for the location permissions
                EasyPermissions.requestPermissions(this, "找货主需要位置权限\n查看货主与您的距离",
                        1334, permissions);
            }
        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    private boolean judgeLocationServerState() {
        try {
            // LOCATION_MODE values above 1 are the battery-saving and high-accuracy modes. Off (0)
            // and sensor-only (1) count as off, and so does a missing setting.
            return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) > 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 单次定位
     */
    public void startSingleLocation() {
        if (null != mLocationManager) {
            // The callback is delivered on the main looper, so the listener updates fields on the
            // UI thread; the returned code is only logged.
            int re = mLocationManager.requestSingleFreshLocation(null, mLocationListener, Looper.getMainLooper());
            Log.i(TAG, "re: " + re);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        Log.e(TAG, "onPermissionsGranted: " + perms.toString());

        // Runs the full check again; once every requested permission is granted this starts the
        // fix.
        requirePermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionsDenied: " + requestCode);
        Log.e(TAG, "onPermissionsDenied: " + perms.toString());
        // Any denial only shows a toast; the app keeps working without coordinates, and a
        // permanent denial is only logged.
        ToastUtils.showInCenter(mContext, "无位置权限无法查看您与货主之间的距离");

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.e(TAG, "onPermissionsDenied: 胜多负少 ");

        }
    }


    private void initTitle() {
        ntb.setTitleText("找货主");
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings MainActivity back to the front through AppManager before this screen
                // closes.
                AppManager.getAppManager().returnToActivity(MainActivity.class);

                finish();
            }
        });
    }

    private void initHomeTabs() {
        // One fragment is made per title in the string array, and each gets its own index, so the
        // tab count follows the array.
        String[] nativeStrings = MyApp.getAppContext().getResources().getStringArray(R.array.find_host_tabs_names);
        List<String> titles = Arrays.asList(nativeStrings);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(FindHostFragment.newInstance(i));
        }
        // Reuses the existing adapter if one is already set, only swapping in the new fragments
        // and titles.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }

        viewPager.setAdapter(fragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        homeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to its plain text; selectTab puts a
                // bold custom view on the newly selected tab.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        homeTabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        Log.e(TAG, "initView: cccccccccccccccccccccc ");
        // Runs on every resume, so coming back from the location settings screen repeats the check
        // and, if the service is now on, starts a fix.
        if (!judgeLocationServerState()) {
            Log.e(TAG, "initView:judgeLocationServerState ");
            // The dialog cannot be dismissed by tapping outside. Confirming opens the system
            // location settings; cancelling does nothing, so no fix is requested on that resume.
            comDialog.setTitle("权限申请").setContent("需要开启位置信息开关").
                    setType(2).setCancelabled(false).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                @Override
                public void clickSure(String content) {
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
            // Runtime permissions only exist from Android M, so older versions start the fix
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //1.1业务申请必要权限
                requirePermission();
            } else {
                //1.2业务直接执行
                startSingleLocation();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart: ");
    }

    /**
     * Static, so it holds no implicit reference to the activity; it can only reach the activity
     * through the weak reference, which may already be cleared.
     */
    private static class InnerLocationListener implements TencentLocationListener {
        private WeakReference<FindHostActivity> mMainActivityWRF;

        public InnerLocationListener(WeakReference<FindHostActivity> mMainActivityWRF) {
            this.mMainActivityWRF = mMainActivityWRF;
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (null != mMainActivityWRF) {
                final FindHostActivity mainActivity = mMainActivityWRF.get();
                if (null != mainActivity) {
                    // Only a successful fix updates the coordinates. The event is posted 5 × 1000
                    // = 5000 ms later, carrying whatever currentTab is when the delay ends, and
                    // the runnable holds the activity strongly until then.
                    if (error == TencentLocation.ERROR_OK) {
                        mainActivity.longitude = String.valueOf(location.getLongitude());
                        mainActivity.latitude = String.valueOf(location.getLatitude());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                mainActivity.mRxManager.post("home_more_find_host_location_change", mainActivity.currentTab);
                            }
                        }, 5 * 1000);
                    }
                    //定位完成的回调
                    Log.e(TAG, "onLocationChanged:location " + location.toString());
                    Log.e(TAG, "onLocationChanged:getAddress " + location.getAddress());
                    Log.e(TAG, "onLocationChanged:getCity " + location.getCity());
                    Log.e(TAG, "onLocationChanged:getCityCode " + location.getCityCode());
                    Log.e(TAG, "onLocationChanged:getCityPhoneCode " + location.getCityPhoneCode());
                    Log.e(TAG, "onLocationChanged:getDistrict " + location.getDistrict());
                    Log.e(TAG, "onLocationChanged:getName " + location.getName());
                    Log.e(TAG, "onLocationChanged:getNation " + location.getNation());
                    Log.e(TAG, "onLocationChanged:getProvider " + location.getProvider());
                    Log.e(TAG, "onLocationChanged:getProvince " + location.getProvince());
                    Log.e(TAG, "onLocationChanged:getLongitude " + location.getLongitude());
                    Log.e(TAG, "onLocationChanged:getLatitude " + location.getLatitude());
                    Log.e(TAG, "onLocationChanged:getDirection " + location.getDirection());
                    Log.e(TAG, "onLocationChanged:getVillage " + location.getVillage());
                    Log.e(TAG, "onLocationChanged:getTown " + location.getTown());
                    Log.e(TAG, "onLocationChanged:getNation " + location.getNation());
                    Log.e(TAG, "onLocationChanged:error " + error);
                    Log.e(TAG, "onLocationChanged:reason " + reason);
                }
            }
        }

        @Override
        public void onStatusUpdate(String provider, int status, String desc) {
            //状态改变的回调
            Log.i(TAG, "name: " + provider + "status: " + status + "desc: " + desc);
        }
    }

    /**
     * The inflated layout's root must be a TextView for this cast to work; it copies the tab's
     * title and draws it in fake bold.
     */
    private void selectTab(TabLayout.Tab tab) {
        CharSequence title = tab.getText();
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_home_find_host_text, null);
        TextView textView = (TextView) view;
        textView.setText(title);
        textView.getPaint().setFakeBoldText(true);
        tab.setCustomView(textView);
    }

    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        // The city selector is shown only on the first page and hidden on every other page.
        if (llSelectCity != null) {
            if (position == 0) {
                llSelectCity.setVisibility(View.VISIBLE);
            } else {
                llSelectCity.setVisibility(View.GONE);

            }
        }
        // Records the page before posting so the event and later searches refer to it, and turns
        // normal swipe-back on again for each newly selected page.
        currentTab = position;
        setBackStartNormal();
        mRxManager.post("home_more_find_host_tab_change", position);
    }

    /**
     * 抽取一个方法，恢复滑动
     */
    public void setBackStartNormal() {
        // Gives the swipe-back layout its normal back gesture again; called on every page change.
        if (slideBackLayout != null) {
            slideBackLayout.setBackStartNormal();
        }
    }

    /**
     * 抽取一个方法，限制滑动
     */
    public void setBackStartSpecil() {
        // Puts the swipe-back layout into its restricted mode; it stays that way until the next
        // page change calls setBackStartNormal.
        if (slideBackLayout != null) {
            slideBackLayout.setBackStartSpecil();
        }
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_find_host;
    }

    /**
     * Handles both bound clicks. The city picker is seeded with the user's current city from
     * LoginManager, not with the city chosen here, and its result comes back under
     * PUBLIHS_CITY_REQUESTCODE.
     */
    @OnClick({R.id.ll_select_city, R.id.tv_to_search})
    public void toVideo(View view) {
        switch (view.getId()) {
            case R.id.ll_select_city:
                CityListActivity.setAction(this, LoginManager.getUserCurrentCity(), PUBLIHS_CITY_REQUESTCODE);
                break;
            case R.id.tv_to_search:
                searchData();
                break;
        }

    }

    private void searchData() {
        // Stores the trimmed text, hides the keyboard and posts the same event used for tab
        // changes, so listeners reload the current tab with the new keyword.
        keyword = etSearch.getText().toString().trim();
        hideKeyboard(etSearch);
        mRxManager.post("home_more_find_host_tab_change", currentTab);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PUBLIHS_CITY_REQUESTCODE) {
            // A city is applied only when the result is OK and carries a non-null CityBean extra;
            // cancelling or a missing extra leaves portid, portname and the label unchanged.
            if (resultCode == RESULT_OK && data != null) {
                Log.e(TAG, "onActivityResult: ");
                CityBean cityBean = (CityBean) data.getSerializableExtra("CityBean");
                if (cityBean != null) {
                    portid = cityBean.getPortid();
                    portname = cityBean.getCity();
                    tvCity.setText(portname);
                    mRxManager.post("home_more_find_host_tab_change", currentTab);
                }
            }
        }

        // returning from the app settings screen
        if (requestCode == 16061) {
            // Checks permissions again, which starts a fix if they are now granted.
            requirePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calls super first, then lets EasyPermissions route the result to onPermissionsGranted,
        // onPermissionsDenied and the annotated requirePermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //2.2请求权限结果的委托给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
