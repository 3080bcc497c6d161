/*
 * Binds ScaleBookCommonActivity's title bar, type text, recycler view and loading tip from its
 * layout into the activity's fields. unbind clears them again and may only be called once. Unlike
 * the plate screens, no click listeners are attached here.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ScaleBookCommonActivity_ViewBinding implements Unbinder {
  private ScaleBookCommonActivity target;

  public ScaleBookCommonActivity_ViewBinding(ScaleBookCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScaleBookCommonActivity_ViewBinding(ScaleBookCommonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tv_calculator_type = Utils.findRequiredViewAsType(source, R.id.tv_calculator_type, "field 'tv_calculator_type'", TextView.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.msgRcv, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    ScaleBookCommonActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tv_calculator_type = null;
    target.msgRcv = null;
    target.loadedTip = null;
  }
}
