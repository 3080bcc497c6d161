/*
 * Binds the rule text view and the top-up button into a ScoreRuleFragment, and releases both once
 * in unbind.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class ScoreRuleFragment_ViewBinding implements Unbinder {
  private ScoreRuleFragment target;

  private View btnScoreInvestView;

  public ScoreRuleFragment_ViewBinding(ScoreRuleFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, naming the field in the message.
    target.tvScoreRule = Utils.findRequiredViewAsType(source, R.id.tv_score_rule, "field 'tvScoreRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_score_invest, "method 'ScoreInvest'");
    btnScoreInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ScoreInvest();
      }
    });
  }

  /**
   * A second call throws, because the first call has already cleared target. Detaching the
   * listener drops the views' reference to the fragment.
   */
  @Override
  public void unbind() {
    ScoreRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreRule = null;

    btnScoreInvestView.setOnClickListener(null);
    btnScoreInvestView = null;
  }
}
