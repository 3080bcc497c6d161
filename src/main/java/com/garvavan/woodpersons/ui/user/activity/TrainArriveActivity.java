/*
 * Hosts the railway arrival screen: a title bar, and tabs over a ViewPager holding one
 * TrainArriveFragment per title in a string-array resource. A SlideBackLayout is attached before
 * the base onCreate runs. Its back gesture switches to a special start mode on the first page and
 * to the normal mode on the other pages. Each page change is also posted under
 * "USER_TRAIN_GET_DATA" with its index, for listeners on mRxManager.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.ui.user.fragment.TrainArriveFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainArriveActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.home_tabs)
    TabLayout homeTabs;
    private BaseFragmentAdapter fragmentAdapter;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;

    private SlideBackLayout slideBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created and attached before super.onCreate, so it is in place before the base class sets
        // up the screen. The null checks in the two setBackStart methods guard earlier calls.
        slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, TrainArriveActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_arrive;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, removing the outline provider stops the app bar from casting an
            // elevation shadow.
            mAppBarLayout.setOutlineProvider(null);
        }
        initTitle();
        initHomeTabs();
    }

    private void initTitle() {
        ntb.setTitleText("铁路到货");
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
                // The home icon returns to MainActivity through AppManager and then closes this
                // screen.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }


    private void initHomeTabs() {
        // Each title gets a fragment created with its index; for example, three titles give
        // fragments 0, 1 and 2, in tab order.
        List<String> titles = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.train_type_tabs_names));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(TrainArriveFragment.newInstance(i));
        }
        // An existing adapter is refilled instead of replaced.
        if (fragmentAdapter == null)
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        else
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps up to four pages on each side of the current one, so the fragments are not rebuilt
        // when swiping between tabs.
        viewPager.setOffscreenPageLimit(4);
        homeTabs.setupWithViewPager(viewPager);
    }

    @OnPageChange({R.id.view_pager})
    void onPageSelected(int page) {
        // Page 0 uses the special back-start mode. Every other page resets to the normal mode.
        if (page == 0) {
            setBackStartSpecil();
        } else {
            setBackStartNormal();
        }
        // Posts the page index so listeners on this event can load data for the selected tab.
        mRxManager.post("USER_TRAIN_GET_DATA", page);
    }

    public void setBackStartNormal() {
        if (slideBackLayout != null){
            slideBackLayout.setBackStartNormal();

        }
    }

    public void setBackStartSpecil() {
        if (slideBackLayout != null) slideBackLayout.setBackStartSpecil();
    }

}
