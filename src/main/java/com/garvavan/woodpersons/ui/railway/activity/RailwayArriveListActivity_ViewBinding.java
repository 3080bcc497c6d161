/*
 * Binds RailwayArriveListActivity's title bar, tabs, pager and two guide images, and routes the
 * pager's page-selected events to the activity's onPageSelected. The listener and its pager are
 * kept in fields so unbind can detach the listener after clearing the activity's view fields.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class RailwayArriveListActivity_ViewBinding implements Unbinder {
  private RailwayArriveListActivity target;

  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerListener;

  public RailwayArriveListActivity_ViewBinding(RailwayArriveListActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RailwayArriveListActivity_ViewBinding(final RailwayArriveListActivity target,
      View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The pager view is kept so unbind can remove the same listener that is added below.
    viewPagerView = view;
    // Of the three callbacks, only page selection is forwarded; scroll progress and scroll state
    // changes are ignored.
    viewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
    target.imRailwayGuide = Utils.findRequiredViewAsType(source, R.id.im_railway_guide, "field 'imRailwayGuide'", ImageView.class);
    target.imRailwayGuidePos = Utils.findRequiredViewAsType(source, R.id.im_railway_guide_pos, "field 'imRailwayGuidePos'", ImageView.class);
  }

  @Override
  public void unbind() {
    RailwayArriveListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tabs = null;
    target.viewPager = null;
    target.imRailwayGuide = null;
    target.imRailwayGuidePos = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerListener);
    // Once the listener is removed, page changes no longer reach the unbound activity.
    viewPagerListener = null;
    viewPagerView = null;
  }
}
