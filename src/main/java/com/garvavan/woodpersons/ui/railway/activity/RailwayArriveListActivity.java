/*
 * Shows the arrival goods of one port as tabbed RailwayArriveFragment pages in a ViewPager. Three
 * static launchers set the port id, whether buttons are shown and the default page. initView
 * builds one fragment per HomeMenu entry from HomeMenuManager and opens the default page. Each
 * page change posts RAILWAY_GET_DATA through mRxManager and switches the slide-back start mode.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.HomeMenuManager;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.base.BaseFragmentAdapter;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.ui.railway.fragment.RailwayArriveFragment;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class RailwayArriveListActivity extends BaseActivity {
    private BaseFragmentAdapter fragmentAdapter;
    private int portid;
    /**
     * Intent key for the page index opened first; when it is missing, page 0 opens.
     */
    private static String DEFAULT_POSITION="DEFAULT_POSITION"; //默认打开页面位置,默认是0
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.im_railway_guide)
    ImageView imRailwayGuide;
    @BindView(R.id.im_railway_guide_pos)
    ImageView imRailwayGuidePos;
    /**
     * Read from IS_SHOW_BUTTON and passed to HomeMenuManager, so it decides which menu entries,
     * and so which tabs, are built.
     */
    private boolean ishavebutton; //是否显示按钮
    private static boolean isFirstResume = false;

    private SlideBackLayout slideBackLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike LoadFragmentActivity, slide-back is always attached here, so slideBackLayout is
        // set before any page change calls into it.
        slideBackLayout = new SlideBackLayout(this);
        slideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_railway_arrive_list;
    }

    @Override
    public void initPresenter() {
    }

    private static String PORT_ID = "PORT_ID"; //口岸
    private static String IS_SHOW_BUTTON = "IS_SHOW_BUTTON"; //是否ishavebutton

    /**
     * 默认打开第一个页面
     */
    public static void setAction(Context mActivity, int portId, boolean ishavebutton) {
        Intent intent = new Intent(mActivity, RailwayArriveListActivity.class);
        intent.putExtra(PORT_ID, portId);
        intent.putExtra(IS_SHOW_BUTTON, ishavebutton);
        intent.putExtra(DEFAULT_POSITION, 0);
        mActivity.startActivity(intent);
    }

    /**
     * 默认打开第二个页面
     */
    public static void setPosAction(Context mActivity, int portId, boolean ishavebutton) {
        Intent intent = new Intent(mActivity, RailwayArriveListActivity.class);
        intent.putExtra(PORT_ID, portId);
        intent.putExtra(IS_SHOW_BUTTON, ishavebutton);
        intent.putExtra(DEFAULT_POSITION, 1);
        mActivity.startActivity(intent);
    }

    /**
     * 不显示按钮，默认打开第一个页面
     */
    public static void setStoreAction(Context mActivity, int portId) {
        // Same as setAction with the buttons flag forced to false.
        Intent intent = new Intent(mActivity, RailwayArriveListActivity.class);
        intent.putExtra(PORT_ID, portId);
        intent.putExtra(IS_SHOW_BUTTON, false);
        intent.putExtra(DEFAULT_POSITION, 0);
        mActivity.startActivity(intent);
    }

    @Override
    public void initView() {
        Log.e(TAG, "initView1111111111111: " + this);
        // A missing port id becomes 0, which gives the plain title with no port name.
        portid = getIntent().getIntExtra(PORT_ID, 0);
        int default_position=getIntent().getIntExtra(DEFAULT_POSITION,0);
        initTitle();
        ishavebutton = getIntent().getBooleanExtra(IS_SHOW_BUTTON, false);
        // If the list is null, no adapter is set and the pager stays empty.
        List<HomeMenu> list = HomeMenuManager.loadRailwayShowTypeList(ishavebutton);
        if (list != null) {
            // With a single entry the tab strip is hidden, since there is nothing to switch
            // between.
            if (list.size() == 1) {
                tabs.setVisibility(View.GONE);
            }
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).getTitle());
                // Each fragment is told its own index and the default index, along with the menu
                // id and the port.
                fragments.add(createListFragments(list.get(i), i,default_position));
            }
            // An existing adapter has its fragments replaced rather than being rebuilt.
            if (fragmentAdapter == null) {
                fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
            } else {
                fragmentAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
            }
            viewPager.setAdapter(fragmentAdapter);
            tabs.setupWithViewPager(viewPager);
            MyUtils.dynamicSetTabLayoutMode(tabs);
            // For example, setPosAction passes 1, so the second tab opens first. If the list has
            // only one entry, ViewPager limits the index to the last page.
            viewPager.setCurrentItem(default_position);
        }
    }

    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        // Ports 1 and 2 get port-specific titles; any other id gets the generic arrival-list
        // title.
        if (portid == 1)
            ntb.setTitleText("到货列表-满洲里");
        else if (portid == 2)
            ntb.setTitleText("到货列表-二连浩特");
        else
            ntb.setTitleText("到货列表");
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
                // The home icon unwinds to MainActivity and also finishes this activity.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private RailwayArriveFragment createListFragments(HomeMenu homeMenu, int position,int default_position) {
        RailwayArriveFragment fragment = new RailwayArriveFragment();
        Bundle args = new Bundle();
        // The fragment reads its list type from the menu id and its port from portid under these
        // argument keys.
        args.putInt("RAILWAY_SHOW_TYPE", homeMenu.getMenuid());
        args.putInt("RAILWAY_SHOW_PORT", portid);
        args.putInt("RAILWAY_SHOW_POSITION", position);
        args.putInt("RAILWAY_SHOW_DEFAULT",default_position);
        fragment.setArguments(args);
        return fragment;
    }

    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        Log.e(TAG, "onPageSelected: type=>" + position);
        // Page 0 switches slide-back to the special start mode and every other page to the normal
        // mode. Both branches post RAILWAY_GET_DATA with the selected index, so subscribers to
        // that event can reload data for the new page.
        if (position == 0) {
            setBackStartSpecil();
            mRxManager.post("RAILWAY_GET_DATA", position); //切换数据
        } else {
            setBackStartNormal();
            mRxManager.post("RAILWAY_GET_DATA", position); //切换数据
        }
    }

    public void setBackStartNormal() {
        if (slideBackLayout != null) slideBackLayout.setBackStartNormal();
    }

    public void setBackStartSpecil() {
        if (slideBackLayout != null) slideBackLayout.setBackStartSpecil();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
