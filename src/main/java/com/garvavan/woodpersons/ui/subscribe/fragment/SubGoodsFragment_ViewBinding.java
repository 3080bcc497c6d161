/*
 * Attaches a SubGoodsFragment to its layout's app bar, title bar, tab strip and view pager. It
 * also routes the pager's page-selected events to the fragment's onPageSelected. The listener
 * object is kept in a field together with the pager view, so that unbind can remove that exact
 * instance. Unbind clears the fragment's view fields and may be called only once.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class SubGoodsFragment_ViewBinding implements Unbinder {
  private SubGoodsFragment target;

  private View subViewPagerView;

  private ViewPager.OnPageChangeListener subViewPagerListener;

  public SubGoodsFragment_ViewBinding(final SubGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.subTabs = Utils.findRequiredViewAsType(source, R.id.sub_tabs, "field 'subTabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.sub_view_pager, "field 'subViewPager' and method 'onPageSelected'");
    target.subViewPager = Utils.castView(view, R.id.sub_view_pager, "field 'subViewPager'", ViewPager.class);
    subViewPagerView = view;
    // Only onPageSelected forwards to the fragment; the scroll callbacks stay empty because the
    // fragment reacts to page selection alone.
    subViewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(subViewPagerListener);
  }

  @Override
  public void unbind() {
    SubGoodsFragment target = this.target;
    // Calling unbind twice throws instead of touching listeners and views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.ntb = null;
    target.subTabs = null;
    target.subViewPager = null;

    ((ViewPager) subViewPagerView).removeOnPageChangeListener(subViewPagerListener);
    subViewPagerListener = null;
    subViewPagerView = null;
  }
}
