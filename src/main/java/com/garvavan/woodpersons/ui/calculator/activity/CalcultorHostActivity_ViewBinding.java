/*
 * Binds CalcultorHostActivity's annotated view fields and its add-host click handler to views
 * found under a source view. The single-argument constructor uses the activity's decor view as
 * that source. Every lookup is required, so a missing id fails during construction. unbind nulls
 * the fields and detaches the click listener.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class CalcultorHostActivity_ViewBinding implements Unbinder {
  private CalcultorHostActivity target;

  private View btnAddHostView;

  public CalcultorHostActivity_ViewBinding(CalcultorHostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalcultorHostActivity_ViewBinding(final CalcultorHostActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etCalculatorSelectHost = Utils.findRequiredViewAsType(source, R.id.et_calculator_select_host, "field 'etCalculatorSelectHost'", CleanableEditText.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.msgRcv, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.btn_calculator_add_host, "method 'onViewClicked'");
    btnAddHostView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, so rapid
    // repeated taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CalcultorHostActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws; unbind must run exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.etCalculatorSelectHost = null;
    target.msgRcv = null;
    target.loadedTip = null;

    // btnAddHostView is kept only so its listener can be removed here, since the activity has no
    // field for that button.
    btnAddHostView.setOnClickListener(null);
    btnAddHostView = null;
  }
}
