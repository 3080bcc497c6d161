/*
 * Binds the fragment's two view fields by id from the inflated root view, and clears them again on
 * unbind.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class FindHostFragment_ViewBinding implements Unbinder {
  private FindHostFragment target;

  public FindHostFragment_ViewBinding(FindHostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    FindHostFragment target = this.target;
    // A second unbind throws IllegalStateException because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
