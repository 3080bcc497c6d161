/*
 * Binds the fragment's recycler view, loading tip and commit button from the layout and sends
 * clicks on that button to commit(); unbind reverses each step.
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

public class RailwayArriveFragment_ViewBinding implements Unbinder {
  private RailwayArriveFragment target;

  /**
   * Keeps the button view so unbind can remove its listener after the target's field has been
   * cleared.
   */
  private View view2131296425;

  public RailwayArriveFragment_ViewBinding(final RailwayArriveFragment target, View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_m, "field 'bt_commit_m' and method 'commit'");
    target.bt_commit_m = Utils.castView(view, R.id.bt_commit_m, "field 'bt_commit_m'", Button.class);
    view2131296425 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls commit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    RailwayArriveFragment target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.bt_commit_m = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
