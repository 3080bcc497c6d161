/*
 * Connects `CalculatorFragment` to its inflated layout: it fills the `ntb` field and gives five
 * row views a click listener that forwards to `target.onViewClicked`. Each row is kept in its own
 * field so that `unbind` can later remove its listener and drop the reference. `unbind` can run
 * only once: it clears `target` first, and a second call throws.
 */
package com.garvavan.woodpersons.ui.calculator.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class CalculatorFragment_ViewBinding implements Unbinder {
  private CalculatorFragment target;

  /**
   * These view fields exist only so that `unbind` can reach each row again to detach its listener.
   */
  private View logView;

  private View platesView;

  private View recordView;

  private View fourView;

  private View sixView;

  public CalculatorFragment_ViewBinding(final CalculatorFragment target, View source) {
    this.target = target;

    View view;
    // The `findRequired*` helpers throw when the id is missing from the layout, so a renamed or
    // deleted id fails at bind time rather than later.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_calculator_log, "method 'onViewClicked'");
    logView = view;
    // ButterKnife's `DebouncingOnClickListener` drops a second click that arrives before the first
    // one has been processed, so a double tap does not start the target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_plates, "method 'onViewClicked'");
    platesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_record, "method 'onViewClicked'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_four, "method 'onViewClicked'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_six, "method 'onViewClicked'");
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalculatorFragment target = this.target;
    // A null `target` marks bindings as already released, and that state is treated as a misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's field and the listeners lets the views and the fragment be collected
    // independently after the view is destroyed.
    target.ntb = null;

    logView.setOnClickListener(null);
    logView = null;
    platesView.setOnClickListener(null);
    platesView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    sixView.setOnClickListener(null);
    sixView = null;
  }
}
