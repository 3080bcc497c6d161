/*
 * Connects TrainFragment's four annotated view fields to views in the inflated layout and clears
 * them again at teardown.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class TrainFragment_ViewBinding implements Unbinder {
  private TrainFragment target;

  /**
   * Each lookup fails, naming the quoted field, if the id is missing from source or the view is
   * not of the requested type.
   */
  public TrainFragment_ViewBinding(TrainFragment target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.trainTabs = Utils.findRequiredViewAsType(source, R.id.train_tabs, "field 'trainTabs'", TabLayout.class);
    target.trainViewPager = Utils.findRequiredViewAsType(source, R.id.train_view_pager, "field 'trainViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TrainFragment target = this.target;
    // The first call nulls target, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to views that have been torn
    // down.
    target.ntb = null;
    target.mAppBarLayout = null;
    target.trainTabs = null;
    target.trainViewPager = null;
  }
}
