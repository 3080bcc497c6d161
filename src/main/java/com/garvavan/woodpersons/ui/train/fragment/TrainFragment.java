/*
 * Hosts a tabbed railway screen: a title bar, a TabLayout and a ViewPager whose pages come from
 * the train_tabs_names string array, one child fragment per name. It tells those pages what is
 * selected by posting an int[3] on the RxManager bus under "TRAIN_TAB_CHANGE". Index 0 names the
 * trigger: 0 when the main screen reports its tab through "MAIN_TAB_GET_DATA", 1 when a tab here
 * is tapped. Index 1 is the tab selected here and index 2 the last main-screen position. The web
 * pages listen for this array and load only when index 1 equals their own slot.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 铁路
 */
public class TrainFragment extends BaseFragment {

    private static String TAG = TrainFragment.class.getSimpleName();

    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.train_tabs)
    TabLayout trainTabs;

    @BindView(R.id.train_view_pager)
    ViewPager trainViewPager;

    private static final String ARG_TRAIN_POSITION = "ARG_TRAIN_POSITION";

    private int currentPosition;

    /**
     * Puts the position into the arguments Bundle, which Android restores when it recreates the
     * fragment through the no-argument constructor.
     */
    public static TrainFragment newInstance(int position) {
        TrainFragment trainFragment = new TrainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TRAIN_POSITION, position);
        trainFragment.setArguments(args);
        return trainFragment;
    }

    public TrainFragment() {
        currentPosition = 1;
    }

    private BaseFragmentAdapter fragmentAdapter;

    /**
     * Index of the tab last selected here; it starts at 0 and is sent as element 1 of every
     * TRAIN_TAB_CHANGE array.
     */
    private int currentTabPosition = 0;

    /**
     * Last position received from MAIN_TAB_GET_DATA; it is 1 until the first message arrives and
     * is sent as element 2.
     */
    private int mainPosition = 1;

    @Override
    protected void initView() {
        Log.e(TAG, "initView: " + currentPosition);
        /*获取主页是点击第几个  等待 TRAIN_TAB_CHANGE 消息 一并发送给 子 fragment*/
        mRxManager.on("MAIN_TAB_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                mainPosition = position;
                Log.e("TrainFragment", "call:mainPosition " + mainPosition);
                int[] tabPositionArray = new int[3];
                tabPositionArray[0] = 0;
                tabPositionArray[1] = currentTabPosition;
                tabPositionArray[2] = mainPosition;
                mRxManager.post("TRAIN_TAB_CHANGE", tabPositionArray);
            }
        });
        initTitle();
        // setOutlineProvider exists only from API 21 on; a null provider removes the outline the
        // app bar's elevation shadow is drawn from.
        if (Build.VERSION.SDK_INT >= 21) {
            mAppBarLayout.setOutlineProvider(null);
        }
        initTrainTabs();
    }

    private void initTitle() {
        ntb.setTitleText("铁路运踪");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    private void initTrainTabs() {
        // This array sets both the tab titles and the page count; createListFragments maps index 0
        // and 1 to their own pages, index 2 to TrainWebOneFragment and any index of 3 or more to
        // TrainWebTwoFragment.
        List<String> stringList = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.train_tabs_names));

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            fragmentList.add(createListFragments(stringList.get(i), i));
        }
        // A later call keeps the same adapter object and swaps in the new fragments and titles.
        if (fragmentAdapter == null) {
            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, stringList);
        } else {
            fragmentAdapter.setFragments(getChildFragmentManager(), fragmentList, stringList);
        }
        trainViewPager.setAdapter(fragmentAdapter);
        // Keeps one page on each side of the current page alive, so pages further away are created
        // only as the user moves toward them.
        trainViewPager.setOffscreenPageLimit(1);

        // Element 0 is 1 to mark a tap here; for example, selecting the third tab with
        // mainPosition 1 posts {1, 2, 1}, which TrainWebOneFragment answers by loading its page.
        trainTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition = trainTabs.getSelectedTabPosition();
                Log.e(TAG, "onTabSelected: " + currentTabPosition);
                trainViewPager.setCurrentItem(trainTabs.getSelectedTabPosition(), true);
                int[] tabPositionArray = new int[3];
                tabPositionArray[0] = 1;
                tabPositionArray[1] = currentTabPosition;
                tabPositionArray[2] = mainPosition;
                mRxManager.post("TRAIN_TAB_CHANGE", tabPositionArray);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Fills the tabs from the adapter's titles and ties paging to tab selection, so a swipe
        // also selects a tab and reaches onTabSelected.
        trainTabs.setupWithViewPager(trainViewPager);
    }

    /**
     * Pages at index 0 and 1 get their index as an argument; the web pages take none.
     */
    private BaseFragment createListFragments(String stringName, int position) {
        return position == 0 ? TrainCarnumFragment.newInstance(position) :
                position == 1 ? TrainBoxFragment.newInstance(position) :
                        position == 2 ? TrainWebOneFragment.newInstance() :
                                TrainWebTwoFragment.newInstance();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_train;
    }

    @Override
    public void initPresenter() {

    }
}
