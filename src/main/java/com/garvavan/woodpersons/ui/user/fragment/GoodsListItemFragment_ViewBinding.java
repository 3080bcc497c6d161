/*
 * Connects GoodsListItemFragment's irc and loadedTip fields to views found under a layout root and
 * routes clicks on the bt_commit_m button to commit(). The constructor does all lookups at once.
 * unbind reverses them, clearing the fragment's fields and the button's click listener.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class GoodsListItemFragment_ViewBinding implements Unbinder {
  private GoodsListItemFragment target;

  private View view7f0900a9;

  public GoodsListItemFragment_ViewBinding(final GoodsListItemFragment target, View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_m, "method 'commit'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListItemFragment target = this.target;
    // target is set to null on the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;

    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
