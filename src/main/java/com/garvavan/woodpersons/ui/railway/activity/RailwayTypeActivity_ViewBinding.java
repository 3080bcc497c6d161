/*
 * Binds the title bar and the list view of RailwayTypeActivity through ButterKnife, and nulls both
 * fields when unbind is called. A second unbind throws IllegalStateException because the target
 * has already been cleared.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class RailwayTypeActivity_ViewBinding implements Unbinder {
  private RailwayTypeActivity target;

  public RailwayTypeActivity_ViewBinding(RailwayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RailwayTypeActivity_ViewBinding(RailwayTypeActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // If activity_railway_type lacks R.id.irc, or that view is not an IRecyclerView, this call
    // throws before the activity can use the list.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    RailwayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
  }
}
