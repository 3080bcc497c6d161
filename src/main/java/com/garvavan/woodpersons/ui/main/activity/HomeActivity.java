/*
 * Hosts the app's three main screens behind a bottom tab bar. initView builds the three fragments
 * into a list wrapped by VpAdapter, which serves here only as an index-to-fragment lookup. It then
 * builds the tab bar from newItem and newRoundItem in the same order. Each tab selection swaps the
 * matching fragment into the main_fragment container. initView reads tab, so the view binding must
 * already have run.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.ui.main.fragment.HomeFragment;
import com.garvavan.woodpersons.ui.publish.fragment.PublishTypeFragment;
import com.garvavan.woodpersons.ui.user.fragment.MeFragment;
import com.garvavan.woodpersons.widget.SpecialTab;
import com.garvavan.woodpersons.widget.SpecialTabRound;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    /**
     * List order matches tab order: 0 is the home fragment, 1 publish and 2 me.
     */
    private List<Fragment> fragments;
    /**
     * Only getItem(index) is used; this class does not give the adapter to any pager.
     */
    private VpAdapter adapter;
    @BindView(R.id.tab)
    PageNavigationView tab;

    /**
     * Starts HomeActivity with a fade-in/fade-out transition, which must be set right after
     * startActivity to replace the default animation.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>(3);//三个Fragment页面
        HomeFragment homeFragment = HomeFragment.newInstance();
        PublishTypeFragment publishFragment = PublishTypeFragment.newInstance(1);
        MeFragment meFragment = MeFragment.newInstance(2);
        fragments.add(homeFragment);
        fragments.add(publishFragment);
        fragments.add(meFragment);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        // Items have to be added before build(), which creates the navigation with them in this
        // order. The selected tab's fragment from the adapter fills main_fragment, the first one
        // from the start.
        NavigationController navigationController = tab.custom()
                .addItem(newItem(R.drawable.ic_home_black_dark, R.drawable.ic_home_yellow, "首页"))
                .addItem(newRoundItem(R.drawable.ic_home_publish_l, R.drawable.ic_home_publish_h, "上传发布"))
                .addItem(newItem(R.drawable.ic_home_user_l, R.drawable.ic_home_user_h, "我的"))
                .build();
        // Only the new index is used; replace removes whatever is in main_fragment. For example,
        // going from tab 0 to tab 2 swaps HomeFragment out for MeFragment.
        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, adapter.getItem(index)).commit();
            }
        });
        // Puts the home fragment in place at start so the container is not empty before any tab is
        // tapped.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, adapter.getItem(0)).commit();
    }


    /**
     * 新建一个item
     *
     * @param drawable        图标
     * @param checkedDrawable 选中时的图标
     * @param text            文字
     * @return {@link BaseTabItem}
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        // Unchecked text is gray, and checked text uses the ARGB value 0xFF009688, whose FF alpha
        // makes it fully opaque.
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(Color.GRAY);
        mainTab.setTextCheckedColor(0xFF009688);

        return mainTab;
    }

    /**
     * 新建一个圆形item
     *
     * @param drawable        图标
     * @param checkedDrawable 选中时的图标
     * @param text            文字
     * @return {@link BaseTabItem}
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        // Same setup and colors as newItem, but with the round tab view, used for the middle
        // publish tab.
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(Color.GRAY);
        mainTab.setTextCheckedColor(0xFF009688);
        return mainTab;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * getItem returns the stored instances rather than creating new ones, so switching back to a
     * tab reuses the same fragment object.
     */
    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
            return data.get(position);
        }
    }
}
