/*
 * Binds five views of the railway list screen onto RailwayListActivity's fields with ButterKnife,
 * and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view, while the two-argument constructor accepts any root view. unbind may run only once
 * after either constructor.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class RailwayListActivity_ViewBinding implements Unbinder {
  private RailwayListActivity target;

  public RailwayListActivity_ViewBinding(RailwayListActivity target) {
    // Using the decor view as the root means that every id looked up below must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RailwayListActivity_ViewBinding(RailwayListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout mismatch fails here rather than as a null field later.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvPosCarnum = Utils.findRequiredViewAsType(source, R.id.tv_pos_carnum, "field 'tvPosCarnum'", TextView.class);
    target.tvPosContact = Utils.findRequiredViewAsType(source, R.id.tv_pos_contact, "field 'tvPosContact'", TextView.class);
    target.tvPosPhone = Utils.findRequiredViewAsType(source, R.id.tv_pos_phone, "field 'tvPosPhone'", TextView.class);
    target.ircPosition = Utils.findRequiredViewAsType(source, R.id.irc_position, "field 'ircPosition'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable and the field is nulled before the views are
    // cleared, so a second unbind call hits the check and throws.
    RailwayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvPosCarnum = null;
    target.tvPosContact = null;
    target.tvPosPhone = null;
    target.ircPosition = null;
  }
}
