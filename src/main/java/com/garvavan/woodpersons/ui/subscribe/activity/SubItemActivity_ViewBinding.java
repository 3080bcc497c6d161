/*
 * Butter Knife binding for SubItemActivity: the constructor looks up the title bar, the list and
 * the loading tip by id and assigns them to the activity's @BindView fields, and unbind sets those
 * fields back to null.
 */
package com.garvavan.woodpersons.ui.subscribe.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class SubItemActivity_ViewBinding implements Unbinder {
  private SubItemActivity target;

  public SubItemActivity_ViewBinding(SubItemActivity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SubItemActivity_ViewBinding(SubItemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the view is missing or of
    // another type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    SubItemActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
  }
}
