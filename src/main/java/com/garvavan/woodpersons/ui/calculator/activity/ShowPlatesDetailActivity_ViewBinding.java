/*
 * Links ShowPlatesDetailActivity to its layout: it looks up each annotated view by id, assigns it
 * to the matching field, and sends clicks on the edit and delete images to onViewClicked. The
 * constructor must run after the activity's layout exists, and unbind reverses every assignment
 * and listener exactly once.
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

public class ShowPlatesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private ShowPlatesDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from these views.
   */
  private View viewScaleEdit;

  private View viewScaleClear;

  public ShowPlatesDetailActivity_ViewBinding(ShowPlatesDetailActivity target) {
    // Uses the window's decor view as the search root, so it has to run after setContentView or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPlatesDetailActivity_ViewBinding(final ShowPlatesDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or has the wrong type; the quoted
    // string names the field in that error.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.rcy_plates_table_guige, "field 'msgRcv'", RecyclerView.class);
    target.tvPlatesTotalrefnum = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalrefnum, "field 'tvPlatesTotalrefnum'", TextView.class);
    target.tvPlatesTotalstacknum = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalstacknum, "field 'tvPlatesTotalstacknum'", TextView.class);
    target.tvPlatesTotalvolume = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalvolume, "field 'tvPlatesTotalvolume'", TextView.class);
    target.tvPlatesTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalprice, "field 'tvPlatesTotalprice'", TextView.class);
    target.tvCalculatorShowStuff = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_stuff, "field 'tvCalculatorShowStuff'", TextView.class);
    target.tvCalculatorShowBrand = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_brand, "field 'tvCalculatorShowBrand'", TextView.class);
    target.tvCalculatorShowHost = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_host, "field 'tvCalculatorShowHost'", TextView.class);
    target.tvCalculatorShowCarnum = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_carnum, "field 'tvCalculatorShowCarnum'", TextView.class);
    target.tvCalculatorShowPosition = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_position, "field 'tvCalculatorShowPosition'", TextView.class);
    target.tvCalculatorShowDate = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_date, "field 'tvCalculatorShowDate'", TextView.class);
    target.tvCalculatorShowRemark = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_remark, "field 'tvCalculatorShowRemark'", TextView.class);
    target.tvCalculatorShowOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_operator_name, "field 'tvCalculatorShowOperatorName'", TextView.class);
    target.tvCalculatorShowOperatorPhone = Utils.findRequiredViewAsType(source, R.id.tv_calculator_show_operator_phone, "field 'tvCalculatorShowOperatorPhone'", TextView.class);
    // The edit and delete images are bound only for their clicks; no field holds them in the
    // activity.
    view = Utils.findRequiredView(source, R.id.im_scale_edit, "method 'onViewClicked'");
    viewScaleEdit = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap cannot open two
    // editors or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_scale_clear, "method 'onViewClicked'");
    viewScaleClear = view;
    // Same debounced routing as the edit image; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShowPlatesDetailActivity target = this.target;
    // Calling unbind twice is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.ntb = null;
    target.msgRcv = null;
    target.tvPlatesTotalrefnum = null;
    target.tvPlatesTotalstacknum = null;
    target.tvPlatesTotalvolume = null;
    target.tvPlatesTotalprice = null;
    target.tvCalculatorShowStuff = null;
    target.tvCalculatorShowBrand = null;
    target.tvCalculatorShowHost = null;
    target.tvCalculatorShowCarnum = null;
    target.tvCalculatorShowPosition = null;
    target.tvCalculatorShowDate = null;
    target.tvCalculatorShowRemark = null;
    target.tvCalculatorShowOperatorName = null;
    target.tvCalculatorShowOperatorPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewScaleEdit.setOnClickListener(null);
    viewScaleEdit = null;
    viewScaleClear.setOnClickListener(null);
    viewScaleClear = null;
  }
}
