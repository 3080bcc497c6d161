/*
 * Binds FindHostActivity's annotated fields to views found by id under a root view. It also routes
 * the pager's page-selected callback to onPageSelected and the clicks on the city selector and
 * search button to toVideo. unbind clears those fields and detaches every listener it added, and
 * it may run only once.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.CleanableEditTextCs;

public class FindHostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FindHostActivity target;

  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
  private View llSelectCityView;
  private View searchView;

  public FindHostActivity_ViewBinding(FindHostActivity target) {
    // Uses the window's decor view as the root, so every view in the activity layout can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  public FindHostActivity_ViewBinding(final FindHostActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if no view with that id exists or if the view has the wrong
    // type, naming the field in the message.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded; scroll and scroll-state events are ignored.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CleanableEditTextCs.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_city, "field 'llSelectCity' and method 'toVideo'");
    target.llSelectCity = Utils.castView(view, R.id.ll_select_city, "field 'llSelectCity'", LinearLayout.class);
    llSelectCityView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has finished,
    // so one tap on the city selector starts the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVideo(p0);
      }
    });
    // The search button has no field, only a click listener, so it is kept in searchView so that
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_to_search, "method 'toVideo'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVideo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindHostActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.homeTabs = null;
    target.mAppBarLayout = null;
    target.viewPager = null;
    target.etSearch = null;
    target.tvCity = null;
    target.llSelectCity = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;
    // Both click listeners are removed and their views released, in the same way as the page
    // listener just above.
    llSelectCityView.setOnClickListener(null);
    llSelectCityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
