/*
 * ButterKnife view binding for ManageListFragment. The constructor looks up both views by id,
 * failing if either one is missing or has the wrong type, and reads the manage_list string array
 * from the view's resources. unbind clears the view fields; a second call throws. The array field
 * is left in place.
 */
package com.garvavan.woodpersons.ui.manage;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ManageListFragment_ViewBinding implements Unbinder {
  private ManageListFragment target;

  public ManageListFragment_ViewBinding(ManageListFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    Resources res = source.getContext().getResources();
    target.manageArr = res.getStringArray(R.array.manage_list);
  }

  @Override
  public void unbind() {
    ManageListFragment target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
