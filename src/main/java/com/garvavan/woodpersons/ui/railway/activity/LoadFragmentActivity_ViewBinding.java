/*
 * Binds LoadFragmentActivity's title bar and title line fields to their views. unbind clears the
 * fields.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class LoadFragmentActivity_ViewBinding implements Unbinder {
  private LoadFragmentActivity target;

  public LoadFragmentActivity_ViewBinding(LoadFragmentActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoadFragmentActivity_ViewBinding(LoadFragmentActivity target, View source) {
    this.target = target;

    target.ntbCommon = Utils.findRequiredViewAsType(source, R.id.ntb_common, "field 'ntbCommon'", NormalTitleBar.class);
    target.titleLineBottom = Utils.findRequiredView(source, R.id.title_line_bottom, "field 'titleLineBottom'");
  }

  @Override
  public void unbind() {
    LoadFragmentActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntbCommon = null;
    target.titleLineBottom = null;
  }
}
