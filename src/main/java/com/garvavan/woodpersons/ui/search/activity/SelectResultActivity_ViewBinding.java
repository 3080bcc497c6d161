/*
 * Butter Knife view binding for SelectResultActivity: it looks up the title bar, result list and
 * loading tip by id and writes them into the activity's fields, and unbind clears them. The
 * one-argument constructor searches from the window's decor view.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class SelectResultActivity_ViewBinding implements Unbinder {
  private SelectResultActivity target;

  public SelectResultActivity_ViewBinding(SelectResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectResultActivity_ViewBinding(SelectResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field
    // in its message.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc_result, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    SelectResultActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
  }
}
