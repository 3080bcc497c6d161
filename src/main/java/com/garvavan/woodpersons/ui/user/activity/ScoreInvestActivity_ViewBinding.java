/*
 * Binds ScoreInvestActivity's title bar, list and loading tip from a view hierarchy, and sends
 * debounced taps on btn_to_invest to ScoreInvest. unbind may run only once: it nulls those fields
 * and detaches the click listener.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ScoreInvestActivity_ViewBinding implements Unbinder {
  private ScoreInvestActivity target;

  /**
   * The invest button has no field in the activity, so this binding keeps the only reference
   * needed to remove its listener in unbind.
   */
  private View view7f0900e6;

  public ScoreInvestActivity_ViewBinding(ScoreInvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreInvestActivity_ViewBinding(final ScoreInvestActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_to_invest, "method 'ScoreInvest'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ScoreInvest();
      }
    });
  }

  @Override
  public void unbind() {
    ScoreInvestActivity target = this.target;
    // The target is cleared before any cleanup, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
