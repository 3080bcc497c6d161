/*
 * Connects PublishTypeFragment's ntb and irc fields to views in the given layout and clears them
 * on unbind. findRequiredViewAsType fails when a view is missing or has another type. unbind may
 * run only once: a second call throws IllegalStateException because target is already null.
 */
package com.garvavan.woodpersons.ui.publish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class PublishTypeFragment_ViewBinding implements Unbinder {
  private PublishTypeFragment target;

  public PublishTypeFragment_ViewBinding(PublishTypeFragment target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
  }
}
