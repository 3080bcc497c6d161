/*
 * Binds the list fragment's irc and loadedTip fields from its root view, failing if either view is
 * missing; unbind nulls both fields and the stored target.
 */
package com.garvavan.woodpersons.ui.manage.miss;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class MissingTrainFragment_ViewBinding implements Unbinder {
  private MissingTrainFragment target;

  public MissingTrainFragment_ViewBinding(MissingTrainFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    MissingTrainFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
