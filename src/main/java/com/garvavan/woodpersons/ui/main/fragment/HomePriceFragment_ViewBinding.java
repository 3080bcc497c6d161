/*
 * Binds HomePriceFragment's price list and loading tip to views in the given root and clears both
 * on unbind. Each lookup is required and typed, so a missing view, or one of another class, fails
 * at construction.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class HomePriceFragment_ViewBinding implements Unbinder {
  private HomePriceFragment target;

  public HomePriceFragment_ViewBinding(HomePriceFragment target, View source) {
    this.target = target;

    target.ircPrice = Utils.findRequiredViewAsType(source, R.id.irc_price, "field 'ircPrice'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    HomePriceFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ircPrice = null;
    target.loadedTip = null;
  }
}
