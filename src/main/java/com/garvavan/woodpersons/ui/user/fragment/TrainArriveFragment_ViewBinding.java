/*
 * Connects the fragment's layout to its fields and its commit handler. The constructor looks up
 * the list and loading-tip views in the given source view and attaches a debounced click on the
 * commit button. unbind undoes this and may run only once.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class TrainArriveFragment_ViewBinding implements Unbinder {
  private TrainArriveFragment target;

  private View btCommitMView;

  /**
   * Required lookups fail when a view id is missing or has the wrong type, so the fields are never
   * left silently null.
   */
  public TrainArriveFragment_ViewBinding(final TrainArriveFragment target, View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_m, "method 'commit'");
    btCommitMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    TrainArriveFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;

    // Removing the listener stops a later click from reaching a fragment that has been unbound.
    btCommitMView.setOnClickListener(null);
    btCommitMView = null;
  }
}
