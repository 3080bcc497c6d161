/*
 * Hosts a single fragment whose class is passed in the launching intent. The static launch methods
 * put the class and any bundle into the intent. initView then shows the restored fragment after a
 * recreate, or otherwise builds a new one from that class and shows it through switchContent. A
 * title bar appears only when the intent carries a title. Back presses return to the main screen
 * when this activity is alone in its task.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

/**
 * 用于加载fragment
 */
public class LoadFragmentActivity extends BaseActivity {
    private static String TAG = LoadFragmentActivity.class.getSimpleName();
    /**
     * Intent key for a boolean, read in onCreate, that decides whether a SlideBackLayout is
     * attached.
     */
    private static String IS_SLIDE_BACK = "IS_SLIDE_BACK"; //是否可以滑动结束
    /**
     * Intent key for the Class object of the fragment to show.
     */
    private static String FRAGMENT_CLASS = "FRAGMENT_CLASS";
    private boolean isNeedBack = false;
    @BindView(R.id.ntb_common)
    NormalTitleBar ntbCommon;
    @BindView(R.id.title_line_bottom)
    View titleLineBottom;
    private FragmentManager manager;
    /**
     * The fragment that switchContent last showed; it is hidden when a different fragment is
     * switched in.
     */
    private Fragment current;
    private Fragment target;

    private SlideBackLayout slideBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag defaults to true, so callers that never set it get slide-back. When it is
        // false, slideBackLayout stays null and setBackStartNormal and setBackStartSpecil do
        // nothing.
        boolean isNeed = getIntent().getBooleanExtra(IS_SLIDE_BACK, true);
        if (isNeed) {
            slideBackLayout = new SlideBackLayout(this);
            slideBackLayout.attach2Activity(this, null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
        manager = getSupportFragmentManager();
        // After a recreate the fragment manager has already restored the fragment in contentPanel,
        // so it is reused here rather than a second instance being added over it.
        Fragment restored = manager.findFragmentById(R.id.contentPanel);
        if (restored != null) {
            target = restored;
            current = restored;
            return;
        }
        Class<?> cls = (Class<?>) getIntent().getSerializableExtra(FRAGMENT_CLASS);
        // If the intent has no class, the panel is left empty.
        if (cls == null) return;
        try {
            // newInstance needs an accessible no-argument constructor. If instantiation fails, the
            // exception is only printed and no fragment is added.
            target = (Fragment) cls.newInstance();
            // The fragment receives every intent extra as its arguments, including FRAGMENT_CLASS
            // and the title key.
            target.setArguments(getIntent().getExtras());
            switchContent(target);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("RAILWAY_SPOTPOSNAME");
        // With a null or empty RAILWAY_SPOTPOSNAME, both the title bar and its bottom line are
        // hidden. Otherwise the title bar shows the title, a back button and a home icon.
        if (TextUtils.isEmpty(title)) {
            ntbCommon.setVisibility(View.GONE);
            titleLineBottom.setVisibility(View.GONE);
        } else {
            ntbCommon.setVisibility(View.VISIBLE);
            titleLineBottom.setVisibility(View.VISIBLE);
            ntbCommon.setTitleText(title);
            ntbCommon.setRightImagVisibility(true);
            ntbCommon.setRightImagSrc(R.drawable.ic_home_black_white);
            ntbCommon.setTvLeftVisiable(true);
            ntbCommon.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ntbCommon.setOnRightImagListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home icon unwinds to MainActivity through AppManager and then also
                    // finishes this activity.
                    AppManager.getAppManager().returnToActivity(MainActivity.class);
                    finish();
                }
            }); }
    }

    /**
     * Names the fragment class in the intent. The bundle is optional; the fragment's arguments are
     * the intent's extras.
     */
    public static void lunchFragment(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, LoadFragmentActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra(FRAGMENT_CLASS, cls);
        context.startActivity(intent);
    }

    /**
     * Same intent as lunchFragment, but it is started from the given fragment, so the result is
     * delivered back to that fragment under requestcode.
     */
    public static void lunchFragmentForResult(Fragment fragment, Class<?> cls, Bundle bundle, int requestcode) {
        Intent intent = new Intent(fragment.getContext(), LoadFragmentActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra(FRAGMENT_CLASS, cls);
        fragment.startActivityForResult(intent, requestcode);
    }

    public void switchContent(Fragment to) {
        // Switching to the fragment already shown does nothing. Otherwise the current fragment is
        // hidden, and the new one is added to contentPanel on first use or shown again if it is
        // already added.
        if (this.current != to) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (current != null) transaction.hide(current);
            if (!to.isAdded()) transaction.add(R.id.contentPanel, to).commit();
            else transaction.show(to).commit();
            // current is updated right after commit is called, not when the transaction runs.
            current = to;
        }
    }

    public void setBackStartNormal() {
        if (slideBackLayout != null) slideBackLayout.setBackStartNormal();
    }

    public void setBackStartSpecil() {
        if (slideBackLayout != null) slideBackLayout.setBackStartSpecil();
    }

    @Override
    public void onBackPressed() {
        go_back();

    }

    private void go_back() {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Takes the first task from getRunningTasks, which is read here as the one this
            // activity runs in.
            ActivityManager.RunningTaskInfo taskInfo = activityManager.getRunningTasks(12).get(0);
            String package_name = taskInfo.topActivity.getPackageName(); //包名
            String topclassname = taskInfo.topActivity.getClassName(); //最上层类名
            String baseclassname = taskInfo.baseActivity.getClassName(); //最底层类名
            int acitivitynum = taskInfo.numActivities; //堆栈总的成员数
            Log.e(TAG, "go_back:acitivitynum " + acitivitynum);
            Log.e(TAG, "go_back:topclassName " + topclassname);
            Log.e(TAG, "go_back:baseclassname " + baseclassname);
            // For example, with numActivities 1 and the top class equal to the base class, this
            // page is alone in its task, so MainActivity is opened and this page finishes instead
            // of leaving the app. With 3 activities, the normal back handling runs.
            if (acitivitynum == 1 && topclassname.equals(baseclassname)) { //任务栈中只有当前页面时回到主页
                MainActivity.setAction(mContext);
                this.finish();

            } else { //正常按返回键
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while querying the task, such as an empty task list, falls back to the
            // normal back handling.
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume:111 ");
        super.onResume();
        Log.e(TAG, "onResume:22 ");
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "onRestart:111 ");
        super.onRestart();
        Log.e(TAG, "onRestart:222 ");
    }
}
