/*
 * Hosts the subscription tabs: a title bar with a back button, a tab strip, and a view pager whose
 * pages come from the sub_tabs_names string array. initView sets the title, removes the app bar
 * outline and builds one child fragment per tab name, reusing the adapter if one already exists.
 * Each page change is stored in currentposition. When the host is a LoadFragmentActivity, the
 * first tab selects its special back behaviour and the other tabs select its normal one.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubGoodsFragment extends BaseFragment {
    private static String TAG = "SubGoodsFragment";
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.sub_tabs)
    TabLayout subTabs;
    @BindView(R.id.sub_view_pager)
    ViewPager subViewPager;
    private static final String ARG_PARAM1 = "SubGoodsFragment";
    private BaseFragmentAdapter fragmentAdapter;


    private int currentposition=0;

    public static SubGoodsFragment newInstance(String param1) {
        SubGoodsFragment fragment = new SubGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initTitle();
        getArguments();
        // Clearing the outline provider removes the app bar's elevation shadow. The setter exists
        // only from Lollipop onward, which is why the version check is there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        mAppBarLayout.setOutlineProvider(null);

        }
        initHomeTabs();
    }
    private void initHomeTabs() {

        // Tab titles and the page count both come from the string array, so adding an entry adds a
        // page.
        List<String> tabslist=Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.sub_tabs_names));
        List<Fragment>   fragments=new ArrayList<>();
        for (int i = 0; i < tabslist.size(); i++) {
            fragments.add(createListFragments(tabslist.get(i),i));
        }
        // Pages are attached to the child fragment manager, so they belong to this fragment. On a
        // repeated initView the existing adapter receives the new lists instead of being replaced.
        if (fragmentAdapter == null){
            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(),fragments,tabslist);
        }else {
            fragmentAdapter.setFragments(getChildFragmentManager(),fragments,tabslist);
        }
        subViewPager.setAdapter(fragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving among the first
        // four tabs does not recreate them.
        subViewPager.setOffscreenPageLimit(3);
        subTabs.setupWithViewPager(subViewPager);
    }
    @OnPageChange(value = R.id.sub_view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        Log.e(TAG, "onPageSelected: "+position);
        currentposition=position;
        // Only a LoadFragmentActivity host is told about the page change; any other host sees
        // nothing.
        if (getActivity() instanceof LoadFragmentActivity) {
            Log.e(TAG, "onPageSelected: 33333");
            if (position==0){
                ((LoadFragmentActivity) getActivity()).setBackStartSpecil();
            }else{
                ((LoadFragmentActivity) getActivity()).setBackStartNormal();
            }
        }
    }

    /**
     * The tab name is unused, and the page type depends only on the index. Index 0 or any index
     * above 2 gives a SubSpecFragment, and every page is created with the argument 1.
     */
    private BaseFragment createListFragments(String s, int i) {
        if(i == 0){
            return SubSpecFragment.newInstance(1);
        }else if(i == 1){
            return SubHostFragment.newInstance(1);
        }else if(i == 2){
            return SubCarnumFragment.newInstance(1);
        }else {
            return SubSpecFragment.newInstance(1);
        }
    }

    @Override
    public void initPresenter() {

    }

    private void initTitle() {
        ntb.setTitleText("关注管理");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sub_goods;
    }
}
