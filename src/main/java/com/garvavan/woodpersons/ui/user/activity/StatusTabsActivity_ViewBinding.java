/*
 * Wires a StatusTabsActivity's view fields to the views in a source tree and forwards the pager's
 * page selections to the activity's onPageSelected. The constructor looks up each view and
 * registers one listener. Calling unbind afterwards nulls the fields and detaches that same
 * listener.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

/**
 * Binds the views of a StatusTabsActivity (GoodsListActivity, WoodBuyMyActivity) by id and hooks the pager's page-selected event.
 */
public class StatusTabsActivity_ViewBinding implements Unbinder {
  private StatusTabsActivity target;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener onPageChangeListener;

  public StatusTabsActivity_ViewBinding(StatusTabsActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StatusTabsActivity_ViewBinding(final StatusTabsActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The pager is fetched once and used for both the field and the listener, so the same instance
    // is kept in viewPagerView for unbind.
    View view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    onPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Only page selection is forwarded; this reaches onPageSelected because it is
        // package-private and this class shares the activity's package.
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
    StatusTabsActivity target = this.target;
    // A second unbind throws rather than touching bindings that are already cleared.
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
