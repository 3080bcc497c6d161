/*
 * Connects a ShowLogDetailActivity to its layout. The constructor stores fourteen views, found by
 * id, in the activity's fields. It wires the edit and delete image views to onViewClicked. unbind
 * reverses all of this and may run only once per binding. The clickable views have no activity
 * fields of their own, so the binding keeps them in order to remove their listeners later.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class ShowLogDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private ShowLogDetailActivity target;

  /**
   * The only reference to this view after binding, because the activity has no field for it.
   */
  private View viewImScaleEdit;

  private View viewImScaleClear;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set.
   */
  public ShowLogDetailActivity_ViewBinding(ShowLogDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowLogDetailActivity_ViewBinding(final ShowLogDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has a different type, so a layout mismatch fails here.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // The layout id differs from the field name; this is where rcy_log_table_guige is mapped to
    // msgRcv.
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.rcy_log_table_guige, "field 'msgRcv'", RecyclerView.class);
    target.tvLogTotalrefnum = Utils.findRequiredViewAsType(source, R.id.tv_log_totalrefnum, "field 'tvLogTotalrefnum'", TextView.class);
    target.tvLogTotalvolume = Utils.findRequiredViewAsType(source, R.id.tv_log_totalvolume, "field 'tvLogTotalvolume'", TextView.class);
    target.tvLogTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_log_totalprice, "field 'tvLogTotalprice'", TextView.class);
    target.tvLogAverDiameter = Utils.findRequiredViewAsType(source, R.id.tv_log_averDiameter, "field 'tvLogAverDiameter'", TextView.class);
    target.tvCalculatorShowStuff = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_stuff, "field 'tvCalculatorShowStuff'", TextView.class);
    target.tvCalculatorShowHost = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_host, "field 'tvCalculatorShowHost'", TextView.class);
    target.tvCalculatorShowCarnum = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_carnum, "field 'tvCalculatorShowCarnum'", TextView.class);
    target.tvCalculatorShowPosition = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_position, "field 'tvCalculatorShowPosition'", TextView.class);
    target.tvCalculatorShowDate = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_date, "field 'tvCalculatorShowDate'", TextView.class);
    target.tvCalculatorShowRemark = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_remark, "field 'tvCalculatorShowRemark'", TextView.class);
    target.tvCalculatorShowOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_operator_name, "field 'tvCalculatorShowOperatorName'", TextView.class);
    target.tvCalculatorShowOperatorPhone = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_operator_phone, "field 'tvCalculatorShowOperatorPhone'", TextView.class);
    View view;
    // Both image views call the same onViewClicked, which switches on the view id; the debouncing
    // listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.im_scale_edit, "method 'onViewClicked'");
    viewImScaleEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_scale_clear, "method 'onViewClicked'");
    viewImScaleClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowLogDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.msgRcv = null;
    target.tvLogTotalrefnum = null;
    target.tvLogTotalvolume = null;
    target.tvLogTotalprice = null;
    target.tvLogAverDiameter = null;
    target.tvCalculatorShowStuff = null;
    target.tvCalculatorShowHost = null;
    target.tvCalculatorShowCarnum = null;
    target.tvCalculatorShowPosition = null;
    target.tvCalculatorShowDate = null;
    target.tvCalculatorShowRemark = null;
    target.tvCalculatorShowOperatorName = null;
    target.tvCalculatorShowOperatorPhone = null;

    // The listeners are detached so the views no longer hold the activity through them.
    viewImScaleEdit.setOnClickListener(null);
    viewImScaleEdit = null;
    viewImScaleClear.setOnClickListener(null);
    viewImScaleClear = null;
  }
}
