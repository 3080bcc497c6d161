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
import com.garvavan.woodpersons.ui.user.fragment.GoodsListItemFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的货物信息: my published goods and info messages, one GoodsListItemFragment per status in
 * goods_type_tabs_names (0 on sale, 1 taken down), as TrainArriveActivity hosts TrainArriveFragment.
 */
public class GoodsListActivity extends BaseActivity {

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

    public static void setAction(Context context) {
        context.startActivity(new Intent(context, GoodsListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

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
        ntb.setTitleText("货物信息管理");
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
        List<String> titles = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.goods_type_tabs_names));
        List<Fragment> fragments = new ArrayList<>();
        // Tab i lists the goods of status i.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(GoodsListItemFragment.newInstance(i));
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
        // The tab whose status equals the page reloads its list.
        mRxManager.post("USER_GOODS_GET_DATA", page);
    }
}
