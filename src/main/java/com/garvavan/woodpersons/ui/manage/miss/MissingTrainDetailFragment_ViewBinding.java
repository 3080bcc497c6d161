/*
 * Binds the detail fragment's irc and loadedTip fields from its root view and routes clicks on
 * bt_commit_m to publish through a debouncing listener. unbind reverses this and may be called
 * only once.
 */
package com.garvavan.woodpersons.ui.manage.miss;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class MissingTrainDetailFragment_ViewBinding implements Unbinder {
  private MissingTrainDetailFragment target;

  private View view7f0900a9;

  public MissingTrainDetailFragment_ViewBinding(final MissingTrainDetailFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field if the view is missing or has
    // another type.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_m, "method 'publish'");
    // Kept so that unbind can remove the click listener.
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    MissingTrainDetailFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;

    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
