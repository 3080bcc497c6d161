/*
 * Binds a RailwayArriveSubFragment's list, loading tip and commit button from an inflated view and
 * sends button clicks to the fragment's commit method. unbind undoes this and may be called only
 * once.
 */
package com.garvavan.woodpersons.ui.railway.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class RailwayArriveSubFragment_ViewBinding implements Unbinder {
  private RailwayArriveSubFragment target;

  private View btCommitMView;

  /**
   * Each required lookup throws an exception naming the field when its id is missing, so the
   * source view must contain irc, loadedTip and bt_commit_m.
   */
  public RailwayArriveSubFragment_ViewBinding(final RailwayArriveSubFragment target,
      View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_m, "field 'bt_commit_m' and method 'commit'");
    target.bt_commit_m = Utils.castView(view, R.id.bt_commit_m, "field 'bt_commit_m'", Button.class);
    // Kept so unbind can still remove the click listener after the target's field has been set to
    // null.
    btCommitMView = view;
    // Butterknife's debouncing listener ignores quick repeat clicks, so a double tap calls commit
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    RailwayArriveSubFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.bt_commit_m = null;

    btCommitMView.setOnClickListener(null);
    btCommitMView = null;
  }
}
