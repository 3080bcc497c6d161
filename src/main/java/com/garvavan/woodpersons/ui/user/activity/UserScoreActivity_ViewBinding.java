/*
 * Fills UserScoreActivity's five view fields from the window by id and sets them back to null on
 * unbind; this screen binds no click handlers.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class UserScoreActivity_ViewBinding implements Unbinder {
  private UserScoreActivity target;

  public UserScoreActivity_ViewBinding(UserScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist with the given view class, or construction throws an exception whose
   * message uses the quoted field description.
   */
  public UserScoreActivity_ViewBinding(UserScoreActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvUserCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_user_current_score, "field 'tvUserCurrentScore'", TextView.class);
    target.scoreTabs = Utils.findRequiredViewAsType(source, R.id.score_tabs, "field 'scoreTabs'", TabLayout.class);
    target.scoreViewPager = Utils.findRequiredViewAsType(source, R.id.score_view_pager, "field 'scoreViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserScoreActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.ntb = null;
    target.tvUserCurrentScore = null;
    target.scoreTabs = null;
    target.scoreViewPager = null;
  }
}
