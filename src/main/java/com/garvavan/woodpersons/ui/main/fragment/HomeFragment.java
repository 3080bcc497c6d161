package com.garvavan.woodpersons.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.AppConstant;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MyAppConfig;
import com.garvavan.woodpersons.app.TablayoutManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.push.ThirdPushPopupActivity;
import com.garvavan.woodpersons.ui.calculator.fragment.CalculatorFragment;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.search.activity.SearchHomeActivity;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页: the first main tab. A city and search bar over the home tabs, whose pages are numbered by
 * MyAppConfig.HOME_MAIN_FOCUS … HOME_CALCULATOR_MSG. Selecting a page posts HOME_TAB_GET_DATA with
 * its index, a picked city is saved and posted as CITY_CHANGE, and the back-to-top button posts the
 * list-to-top event of the page shown. 消息 opens the message centre, marked while the user has
 * unread notices. The pages call back through changCity, setFabUnShow and
 * getCurrentShow.
 */
public class HomeFragment extends BaseFragment {
    private static final int CITY_REQUEST = 12051;

    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_home_city)
    TextView tvHomeCity;
    @BindView(R.id.home_tabs)
    TabLayout homeTabs;
    @BindView(R.id.home_view_pager)
    ViewPager homeViewPager;
    @BindView(R.id.tv_home_to_top)
    TextView tvHomeToTop;
    @BindView(R.id.v_home_message_unread)
    View vHomeMessageUnread;

    private BaseFragmentAdapter fragmentAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        TablayoutManager.removeTopShadow(appBarLayout);
        tvHomeCity.setText(LoginManager.getUserCurrentCity().getCity());
        // The bar leaves the screen once a list scrolls down; the button then offers the way
        // back, and hides again once the list is back at the top.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < 0) {
                    tvHomeToTop.setVisibility(View.VISIBLE);
                } else {
                    setFabUnShow();
                }
            }
        });
        initHomeTabs();
    }

    private void initHomeTabs() {
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.home_tabs_names));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FocusFragment.newInstance(MyAppConfig.HOME_MAIN_FOCUS));
        fragmentList.add(HomeMainFragment.newInstance(MyAppConfig.HOME_MAIN_MSG));
        fragmentList.add(HomeVideoFragment.newInstance(MyAppConfig.HOME_VIDEO_MSG));
        fragmentList.add(HomeFilterFragment.newInstance());
        fragmentList.add(HomeMoreFragment.newInstance());
        fragmentList.add(HomePriceFragment.newInstance(MyAppConfig.HOME_PRICE_MSG));
        fragmentList.add(CalculatorFragment.newInstance(MyAppConfig.HOME_CALCULATOR_MSG));
        // A rebuilt view hands the new pages to the adapter it already has.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, stringList);
        } else {
            fragmentAdapter.setFragments(getChildFragmentManager(), fragmentList, stringList);
        }
        homeViewPager.setAdapter(fragmentAdapter);
        homeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setFabUnShow();
                mRxManager.post(AppConstant.HOME_TAB_GET_DATA, position);
            }
        });
        homeTabs.setupWithViewPager(homeViewPager);
        MyUtils.dynamicSetTabLayoutMode(homeTabs);
        // The message page opens first; it loads itself, the others load when selected.
        homeViewPager.setCurrentItem(MyAppConfig.HOME_MAIN_MSG, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadMessageHint();
    }

    /**
     * Asked on each return to the home page, so the mark goes once the notices have been read.
     */
    private void loadUnreadMessageHint() {
        mRxManager.add(HttpManager.getInstance().getIndexApi()
                .getUnreadMessageHint(LoginManager.getUserToken())
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main())
                .subscribe(new RxSubscribers<ResultBean>(getContext(), false) {
                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        vHomeMessageUnread.setVisibility(resultBean != null && resultBean.isResult() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // the mark stays as it was
                    }
                }));
    }

    /**
     * Opens the city list; the picked city comes back in onActivityResult.
     */
    public void changCity() {
        CityListActivity.setAction(this, LoginManager.getUserCurrentCity(), CITY_REQUEST);
    }

    public void setFabUnShow() {
        if (tvHomeToTop != null) {
            tvHomeToTop.setVisibility(View.GONE);
        }
    }

    /**
     * The index of the page shown, as numbered in MyAppConfig.
     */
    public int getCurrentShow() {
        return homeViewPager == null ? MyAppConfig.HOME_MAIN_MSG : homeViewPager.getCurrentItem();
    }

    @OnClick({R.id.tv_home_city, R.id.tv_home_search, R.id.tv_home_to_top, R.id.fl_home_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_city:
                changCity();
                break;
            case R.id.tv_home_search:
                SearchHomeActivity.startAction(getContext());
                break;
            case R.id.tv_home_to_top:
                scrollCurrentToTop();
                break;
            case R.id.fl_home_message:
                ThirdPushPopupActivity.setAction(getContext());
                break;
        }
    }

    /**
     * Each list page's presenter listens to its own event; the other pages have no list to
     * scroll.
     */
    private void scrollCurrentToTop() {
        int current = getCurrentShow();
        switch (current) {
            case MyAppConfig.HOME_MAIN_FOCUS:
                mRxManager.post(AppConstant.FOCUS_LIST_TO_TOP, current);
                break;
            case MyAppConfig.HOME_MAIN_MSG:
                mRxManager.post(AppConstant.MSG_LIST_TO_TOP, current);
                break;
            case MyAppConfig.HOME_VIDEO_MSG:
                mRxManager.post(AppConstant.VIDEO_LIST_TO_TOP, current);
                break;
            case MyAppConfig.HOME_PRICE_MSG:
                mRxManager.post(AppConstant.PRICE_LIST_TO_TOP, current);
                break;
        }
        appBarLayout.setExpanded(true);
        setFabUnShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CITY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            CityBean cityBean = (CityBean) data.getSerializableExtra("CityBean");
            if (cityBean != null) {
                LoginManager.saveUserCurrentCity(cityBean);
                tvHomeCity.setText(cityBean.getCity());
                mRxManager.post(AppConstant.CITY_CHANGE, cityBean);
            }
        }
    }
}
