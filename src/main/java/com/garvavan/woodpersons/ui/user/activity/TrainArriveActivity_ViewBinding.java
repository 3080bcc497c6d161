/*
 * Binds the views and the page-change callback of a TrainArriveActivity to that activity's fields.
 * The constructor fills the target's fields from its layout and registers a listener on the
 * ViewPager that forwards page selections to the activity. unbind clears those fields and removes
 * the listener, and it may run only once.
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

public class TrainArriveActivity_ViewBinding implements Unbinder {
  private TrainArriveActivity target;

  /**
   * Kept so that unbind removes the listener from the same view it was added to.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener onPageChangeListener;

  public TrainArriveActivity_ViewBinding(TrainArriveActivity target) {
    // With no view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrainArriveActivity_ViewBinding(final TrainArriveActivity target, View source) {
    this.target = target;

    // These required lookups fail at bind time if the id is missing or the view has another type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    View view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Of the three callbacks, only page selection reaches the activity; the others are empty.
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
    TrainArriveActivity target = this.target;
    // A second call throws, because target was set to null by the first.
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
