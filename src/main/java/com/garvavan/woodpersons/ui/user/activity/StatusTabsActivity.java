package com.garvavan.woodpersons.ui.user.activity;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen of one list per status, as TrainArriveActivity hosts TrainArriveFragment: the title bar,
 * the status tabs and their pages. A subclass names its layout, title, tab names, the page of each
 * status and the event that has the selected page reload.
 */
public abstract class StatusTabsActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.home_tabs)
    TabLayout homeTabs;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    private BaseFragmentAdapter fragmentAdapter;

    private SlideBackLayout slideBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    protected abstract String title();

    /** The string array of the tab names; tab i shows status i. */
    protected abstract int tabNames();

    protected abstract Fragment page(int status);

    /** The event, posted with the page's index, that has the selected page reload. */
    protected abstract String reloadEvent();

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            mAppBarLayout.setOutlineProvider(null);
        }
        initTitle();
        initTabs();
    }

    private void initTitle() {
        ntb.setTitleText(title());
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
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initTabs() {
        List<String> titles = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(tabNames()));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(page(i));
        }
        if (fragmentAdapter == null)
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        else
            fragmentAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(titles.size());
        homeTabs.setupWithViewPager(viewPager);
    }

    @OnPageChange({R.id.view_pager})
    void onPageSelected(int page) {
        if (page == 0) {
            if (slideBackLayout != null) slideBackLayout.setBackStartSpecil();
        } else {
            if (slideBackLayout != null) slideBackLayout.setBackStartNormal();
        }
        // The page whose status equals the index reloads its list.
        mRxManager.post(reloadEvent(), page);
    }
}
