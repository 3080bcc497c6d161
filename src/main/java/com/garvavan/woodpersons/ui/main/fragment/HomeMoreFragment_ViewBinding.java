/*
 * Binds HomeMoreFragment's irc field to the view with id irc in the given root and clears it on
 * unbind. The lookup is required and typed, so a missing view, or one of another class, fails at
 * construction.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class HomeMoreFragment_ViewBinding implements Unbinder {
  private HomeMoreFragment target;

  public HomeMoreFragment_ViewBinding(HomeMoreFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMoreFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
  }
}
