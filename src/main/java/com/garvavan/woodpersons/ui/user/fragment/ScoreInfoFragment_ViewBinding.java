/*
 * Binds the score list, its loading tip and the top-up button into a ScoreInfoFragment. It then
 * releases them once through unbind.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ScoreInfoFragment_ViewBinding implements Unbinder {
  private ScoreInfoFragment target;

  private View btnScoreInvestView;

  public ScoreInfoFragment_ViewBinding(ScoreInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, naming the field in the message.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.btn_score_invest, "method 'ScoreInvest'");
    btnScoreInvestView = view;
    // The debouncing listener drops rapid repeat taps before they reach ScoreInvest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ScoreInvest();
      }
    });
  }

  /**
   * A second call throws. The listener is removed because it captures the fragment.
   */
  @Override
  public void unbind() {
    ScoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;

    btnScoreInvestView.setOnClickListener(null);
    btnScoreInvestView = null;
  }
}
