/*
 * Binds HomeFragment's fields to the views under a given root, routes four clicks to
 * onViewClicked, and undoes all of it in unbind. The constructor runs once the fragment's view
 * exists, and unbind is for when that view goes away. The four View fields keep the clickable
 * views so their listeners can be removed later, even though two of those views have no field in
 * the fragment.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;

/**
 * Binds HomeFragment's views by id and sends the city, search, back-to-top and message clicks to
 * onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewCity;

  private View viewSearch;

  private View viewToTop;

  private View viewMessage;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing under source or the
    // view has another type; the quoted text names the field or method in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_city, "field 'tvHomeCity' and method 'onViewClicked'");
    target.tvHomeCity = Utils.castView(view, R.id.tv_home_city, "field 'tvHomeCity'", TextView.class);
    viewCity = view;
    // Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped instead of
    // reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", TabLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_to_top, "field 'tvHomeToTop' and method 'onViewClicked'");
    target.tvHomeToTop = Utils.castView(view, R.id.tv_home_to_top, "field 'tvHomeToTop'", TextView.class);
    viewToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vHomeMessageUnread = Utils.findRequiredView(source, R.id.v_home_message_unread, "field 'vHomeMessageUnread'");
    view = Utils.findRequiredView(source, R.id.fl_home_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running twice;
    // the fragment's view fields are null afterwards and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.tvHomeCity = null;
    target.homeTabs = null;
    target.homeViewPager = null;
    target.tvHomeToTop = null;
    target.vHomeMessageUnread = null;

    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewToTop.setOnClickListener(null);
    viewToTop = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
