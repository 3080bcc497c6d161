/*
 * Finds WoodBuyActivity's title bar, list and loading tip in a root view and stores them in the
 * activity's fields. unbind then sets those fields back to null, and can be called only once per
 * binding.
 */
package com.garvavan.woodpersons.ui.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

/**
 * Binds WoodBuyActivity's title bar, list and loading tip.
 */
public class WoodBuyActivity_ViewBinding implements Unbinder {
  private WoodBuyActivity target;

  public WoodBuyActivity_ViewBinding(WoodBuyActivity target) {
    // The window's decor view is the root searched for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public WoodBuyActivity_ViewBinding(WoodBuyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The string
    // names the field in that error.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    WoodBuyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
  }
}
