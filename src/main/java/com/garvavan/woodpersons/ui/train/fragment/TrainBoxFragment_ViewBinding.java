/*
 * Fills TrainBoxFragment's view fields from a root view and routes clicks on the pay button and
 * score row to paymoney; unbind reverses both.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.CleanableEditText;

/**
 * @ClassName: TrainBoxFragment_ViewBinding
 */
public class TrainBoxFragment_ViewBinding implements Unbinder {
  private TrainBoxFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view2131296458;

  private View view2131297095;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so layout
   * changes fail at bind time.
   */
  public TrainBoxFragment_ViewBinding(final TrainBoxFragment target, View source) {
    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.et_input_text = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'et_input_text'", CleanableEditText.class);
    target.tvTrainScoreText = Utils.findRequiredViewAsType(source, R.id.tv_train_score_text, "field 'tvTrainScoreText'", TextView.class);
    target.cbTrainScore = Utils.findRequiredViewAsType(source, R.id.cb_train_score, "field 'cbTrainScore'", CheckBox.class);
    target.tvTrainNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_train_need_money, "field 'tvTrainNeedMoney'", TextView.class);
    target.tvTrainRemark = Utils.findRequiredViewAsType(source, R.id.tv_train_remark, "field 'tvTrainRemark'", TextView.class);
    target.ircWagon = Utils.findRequiredViewAsType(source, R.id.ircWagon, "field 'ircWagon'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'paymoney'");
    view2131296458 = view;
    // Drops repeated taps in quick succession before they reach paymoney.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymoney(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_train_score_check, "method 'paymoney'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymoney(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainBoxFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why TrainBoxFragment checks its views before touching them in late
    // callbacks.
    target.refreshView = null;
    target.et_input_text = null;
    target.tvTrainScoreText = null;
    target.cbTrainScore = null;
    target.tvTrainNeedMoney = null;
    target.tvTrainRemark = null;
    target.ircWagon = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are gone.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
  }
}
