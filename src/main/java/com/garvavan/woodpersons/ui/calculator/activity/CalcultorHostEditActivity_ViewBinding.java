/*
 * Binds CalcultorHostEditActivity's annotated fields and its submit click handler to views found
 * under a source view. The single-argument constructor uses the activity's decor view as that
 * source. Each lookup is required, so a missing or wrongly typed view fails during construction.
 * unbind nulls the fields and removes the click listener.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class CalcultorHostEditActivity_ViewBinding implements Unbinder {
  private CalcultorHostEditActivity target;

  private View btnHostAddView;

  public CalcultorHostEditActivity_ViewBinding(CalcultorHostEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalcultorHostEditActivity_ViewBinding(final CalcultorHostEditActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etCalculatorHostName = Utils.findRequiredViewAsType(source, R.id.et_calculator_host_name, "field 'etCalculatorHostName'", CleanableEditText.class);
    target.etCalculatorHostPhone = Utils.findRequiredViewAsType(source, R.id.et_calculator_host_phone, "field 'etCalculatorHostPhone'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_host_add, "field 'btnHostAdd' and method 'onViewClicked'");
    // The submit view is both cast into btnHostAdd and kept as btnHostAddView, so unbind can still
    // detach its listener after the field is nulled.
    target.btnHostAdd = Utils.castView(view, R.id.btn_host_add, "field 'btnHostAdd'", Button.class);
    btnHostAddView = view;
    // DebouncingOnClickListener collapses rapid repeated taps before onViewClicked runs, which
    // limits duplicate add or edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CalcultorHostEditActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.etCalculatorHostName = null;
    target.etCalculatorHostPhone = null;
    target.btnHostAdd = null;

    btnHostAddView.setOnClickListener(null);
    btnHostAddView = null;
  }
}
