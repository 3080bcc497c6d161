package com.garvavan.woodpersons.ui.buy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

/**
 * Binds WoodBuyMyActivity's title bar, tabs and pager, and hooks the pager's page-selected event.
 */
public class WoodBuyMyActivity_ViewBinding implements Unbinder {
  private WoodBuyMyActivity target;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener onPageChangeListener;

  public WoodBuyMyActivity_ViewBinding(WoodBuyMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WoodBuyMyActivity_ViewBinding(final WoodBuyMyActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    View view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    onPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        target.onPageSelected(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(onPageChangeListener);
  }

  @Override
  public void unbind() {
    WoodBuyMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.homeTabs = null;
    target.mAppBarLayout = null;
    target.viewPager = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(onPageChangeListener);
    onPageChangeListener = null;
    viewPagerView = null;
  }
}
