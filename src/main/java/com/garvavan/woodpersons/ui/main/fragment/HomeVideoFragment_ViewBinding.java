/*
 * Connects HomeVideoFragment to its layout: the constructor finds the grid and the status view in
 * source by id and assigns them to the fragment, failing if either is missing or has another type.
 * unbind nulls both fields and the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.msgVideoRcv, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRcv = null;
    target.loadedTip = null;
  }
}
