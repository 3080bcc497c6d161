/*
 * Binds MainActivity's three view fields to views looked up by id and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails when a
 * view is absent or of another type. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.garvavan.woodpersons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlframlayout = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'rlframlayout'", FrameLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
    target.imHomeGuideMain = Utils.findRequiredViewAsType(source, R.id.im_home_guide_main, "field 'imHomeGuideMain'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlframlayout = null;
    target.tab = null;
    target.imHomeGuideMain = null;
  }
}
