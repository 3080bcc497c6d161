/*
 * Hosts the main screen: a five-item bottom tab bar whose selection swaps one fragment at a time
 * into the main_fragment container, and which also drives the upgrade check. initView first
 * recovers any fragments the FragmentManager restored by tag, shows the home fragment, then builds
 * the tabs. Each selection lazily creates its fragment, posts the index through mRxManager and
 * calls switchFragment, which hides the previous fragment rather than removing it. onResume starts
 * an upgrade check, and the permission and activity-result callbacks continue that check with the
 * stored show type and request codes 10001 to 10004.
 */
package com.garvavan.woodpersons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garvavan.aliyuncommon.upgrade.AutoUpgradeClient;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.baseapp.GuideManager;
import com.garvavan.woodpersons.common.commonutils.PermissionUtils;
import com.garvavan.woodpersons.ui.calculator.fragment.CalculatorFragment;
import com.garvavan.woodpersons.ui.main.fragment.HomeFragment;
import com.garvavan.woodpersons.ui.main.fragment.StockFragment;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.train.fragment.TrainFragment;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.widget.SpecialTab;
import com.garvavan.woodpersons.widget.SpecialTabRound;
import com.tencent.map.geolocation.TencentLocationManager;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

/**
 * @description: app首页，主要用于存放各fragment栈对象
 **/
public class MainActivity extends BaseActivity {
    /**
     * Tag for every log call in this class.
     */
    private static String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.main_fragment)
    FrameLayout rlframlayout;
    @BindView(R.id.tab)
    PageNavigationView tab;
    @BindView(R.id.im_home_guide_main)
    ImageView imHomeGuideMain;
    /**
     * One instance per tab, created on first selection and then reused, so switching tabs only
     * hides and shows them and keeps their state.
     */
    private HomeFragment homeFragment;

    private TrainFragment trainFragment;

    private PublishTypeFragment publishTypeFragment;

    private StockFragment stockFragment;

    private MeFragment meFragment;

    private CalculatorFragment calculatorFragment;
    private AlertDialog dialog;
    /**
     * Fragment now visible; switchFragment hides it before showing the next one and compares
     * against it to skip reselecting the same fragment.
     */
    private Fragment mCurrentFragment;
    /**
     * Written on each tab selection; getCurrentPosition reads the navigation controller instead of
     * this field.
     */
    private int currentPosition = 0;
    private NavigationController navigationController;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {


    }

    public static void setAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Set before the rest of the screen is set up, ahead of any location use from the
        // fragments.
        TencentLocationManager.setUserAgreePrivacy(true);
        // The size and density values below are only logged and change no state.
        int screenWidth1 = MyUtils.getScreenWith();
        int screenWidth = com.garvavan.woodpersons.common.commonutils.DisplayUtil.getScreenWidth(getApplicationContext());
        Log.e(TAG, "initView:screenWith " + screenWidth1);
        Log.e(TAG, "initView:screenWidth " + screenWidth);
        int i = com.garvavan.woodpersons.common.commonutils.DisplayUtil.dip2px(85);
        Log.e(TAG, "initView:i " + i);
        int i1 = com.garvavan.woodpersons.common.commonutils.DisplayUtil.px2dip(i);//px转化dp
        Log.e(TAG, "initView:i1 " + i1);
        float density = getResources().getDisplayMetrics().density;
        Log.e(TAG, "initView:density " + density);
        Log.e(TAG, "initView: 11111111111" + com.garvavan.woodpersons.common.commonutils.DisplayUtil.px2dip(40));
        boolean showHomeGuideMain = GuideManager.isShowHomeGuideMain();//引导页面
        Log.e(TAG, "initView: isShowHomeGuideMain " + showHomeGuideMain);
        // After the activity is recreated, the FragmentManager has already re-added fragments
        // under their class-name tags; picking them up here keeps a second copy from being added
        // on top of the restored one.
        retrieveFragment();
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        // Shown before the tab bar exists so the visible fragment matches the first tab, which the
        // bar selects by default.
        switchFragment(homeFragment);
        // The order of addItem calls fixes the indices 0 to 4 that the selection listener below
        // maps to fragments.
        navigationController = tab.custom()
                .addItem(newItem(R.drawable.ic_home_main_l, R.drawable.ic_home_main_h, "首页"))
                .addItem(newItem(R.drawable.ic_home_train_l, R.drawable.ic_home_train_h, "铁路运踪"))
                .addItem(newItem(R.drawable.ic_home_publish_l, R.drawable.ic_home_publish_h, "发布"))
                .addItem(newItem(R.drawable.ic_home_calculator_l, R.drawable.ic_home_calculator_h, "库存"))
                .addItem(newItem(R.drawable.ic_home_user_l, R.drawable.ic_home_user_h, "我的"))
                .build();

        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                Log.e(TAG, "SimpleTabItem onSelected: index:" + index + " old:" + old);
                currentPosition = index;
                // Tells subscribers which tab became active, sent before the fragment switch.
                mRxManager.post("MAIN_TAB_GET_DATA", index);
                // Example: selecting the fourth item gives index 3, which creates StockFragment
                // with 3 the first time and shows it; later selections reuse it.
                if (index == 0) {
                    if (homeFragment == null) {
                        homeFragment = HomeFragment.newInstance();
                    }
                    switchFragment(homeFragment);
                } else if (index == 1) {
                    if (trainFragment == null) {
                        trainFragment = TrainFragment.newInstance(index);
                    }
                    switchFragment(trainFragment);
                } else if (index == 2) {
                    if (publishTypeFragment == null) {
                        publishTypeFragment = PublishTypeFragment.newInstance(index);
                    }
                    switchFragment(publishTypeFragment);
                } else if (index == 5) {

                } else if (index == 3) {
                    if (stockFragment == null) {
                        stockFragment = StockFragment.newInstance(index);
                    }
                    switchFragment(stockFragment);
                } else if (index == 4) {
                    if (meFragment == null) {
                        meFragment = MeFragment.newInstance(index);
                    }
                    switchFragment(meFragment);
                }
            }
        });
    }


    /**
     * Stores the show type so the permission and activity-result callbacks can repeat the check in
     * the same mode.
     */
    public void checkNewAppVersion(int showTyp) {
        mShowType = showTyp;
        AutoUpgradeClient.checkUpgrade(this, mShowType);
    }

    public int getCurrentPosition() {
        return navigationController.getSelected();
    }

    /**
     * 0 is the mode used from onResume; with 0, a storage refusal where the system may still ask
     * again closes the activity.
     */
    private int mShowType = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: ");
        // Only the first permission's result is read, and only for request codes 10001 and 10002
        // on Android 6.0 and later.
        if ((requestCode == 10001 || requestCode == 10002) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && grantResults.length > 0) {
            // 说明权限被拒绝
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 判断是否选择了不再提醒
                boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[0]);
                Log.e(TAG, "onRequestPermissionsResult: " + shouldShowRequestPermissionRationale);
                // After a refusal, a false rationale result means the system will not prompt
                // again, so the user is sent to a dialog about the app settings instead.
                if (!shouldShowRequestPermissionRationale) {
                    AutoUpgradeClient.showDialogTipUserGoToAppSettting();
                } else {
                    ToastUtils.showInCenter(mContext, "需要手机存储权限！");
                    if (mShowType == 0) {
                        finish();
                    } else {
                        Log.e(TAG, "onRequestPermissionsResult: " + mShowType);
                    }
                }
            } else {//权限通过检测更新
                // Permission granted, so the same upgrade check is run again with the stored mode.
                AutoUpgradeClient.checkUpgrade(this, mShowType);
            }
        }
    }


    /**
     * Builds one tab with gray text that turns teal (ARGB 0xFF009688) when checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(Color.GRAY);
        mainTab.setTextCheckedColor(0xFF009688);
        return mainTab;
    }

    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xFF888888);
        mainTab.setTextCheckedColor(0xFF009688);
        return mainTab;
    }

    /**
     * Returns at once if the target is already shown. Otherwise it hides the current fragment and
     * either shows the target or adds it under its class name, the tag retrieveFragment looks up.
     */
    public void switchFragment(Fragment target) {
        if (mCurrentFragment == target) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != mCurrentFragment) {
            transaction.hide(mCurrentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_fragment, target, target.getClass().getName());
        }
        // Allowing state loss lets a switch after onSaveInstanceState go through instead of
        // throwing, at the cost that such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = target;
    }

    /**
     * findFragmentByTag returns null for a tab never opened, which leaves that field for lazy
     * creation.
     */
    private void retrieveFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getName());
        trainFragment = (TrainFragment) fragmentManager.findFragmentByTag(TrainFragment.class.getName());
        publishTypeFragment = (PublishTypeFragment) fragmentManager.findFragmentByTag(PublishTypeFragment.class.getName());
        stockFragment = (StockFragment) fragmentManager.findFragmentByTag(StockFragment.class.getName());
        meFragment = (MeFragment) fragmentManager.findFragmentByTag(MeFragment.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String s = AppManager.getAppManager().currentActivity().getLocalClassName();
        Log.e(TAG, "onResume: " + s);
        // Every return to this screen starts a new upgrade check in mode 0.
        checkNewAppVersion(0);
        Log.e(TAG, "onResume:MainActivity ");
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: ");
        // From any other tab, back first returns to the home tab; only on the home tab does it
        // count toward leaving.
        if (navigationController.getSelected() != 0) {
            navigationController.setSelect(0);
        } else {
            againstClick(this);
        }
    }

    /**
     * Static, so the last press time is shared by every instance and survives recreation of the
     * activity.
     */
    private static long firstTime = 0;

    /**
     * Example: with firstTime 0, a press at 10000 ms differs by more than 2000, so it shows the
     * toast and stores 10000. A press at 11500 ms differs by 1500, so the task moves to the
     * background, and the activity is not finished.
     */
    public void againstClick(Activity context) {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause:MainActivity ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop:MainActivity ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart:MainActivity ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");
        // Result of the install-unknown-apps settings screen: OK continues the install; otherwise,
        // on Android 8.0 and later, the user is prompted to open that setting again.
        if (requestCode == 10004) {
            Log.e(TAG, "onActivityResult: 10086");
            // 调用系统安装APK文件
            if (resultCode == RESULT_OK) {
                AutoUpgradeClient.installProcess(this);
            } else {
                Log.e(TAG, "onActivityResult:拒绝 ");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//Android 8.0 及以上被拒绝
                    ToastUtils.showInCenter(mContext, "请开启未知应用安装权限", Toast.LENGTH_LONG);
                    AutoUpgradeClient.showJumpToInstallSettingDialog();//弹窗去打开设置界面
                }
            }
        }
        // Back from settings: storage is checked again, and the upgrade check resumes only if no
        // storage permission is still denied.
        if (requestCode == 10003 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean isStorageDenied = PermissionUtils.isAnyPermissionDenied(mContext, PermissionUtils.PERMISSION_STORAGE);
            Log.e(TAG, "onActivityResult: " + isStorageDenied);
            if (isStorageDenied) {
                AutoUpgradeClient.showDialogTipUserGoToAppSettting();
            } else {
                AutoUpgradeClient.checkUpgrade(this, mShowType);
            }
        }
    }

}
