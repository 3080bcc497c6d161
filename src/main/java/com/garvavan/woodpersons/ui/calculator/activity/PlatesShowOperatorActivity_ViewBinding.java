/*
 * Binds a PlatesShowOperatorActivity to its layout. The recycler view with id
 * rcy_plates_table_guige goes into rcyLogTableGuige, and the four total text views go into the
 * tv_Total fields. The calculator rows, the edit fields and the title bar are bound under the same
 * names the activity declares. Five views get click listeners, and each one calls the activity's
 * onViewClicked with the clicked view. Those five views are kept here until unbind removes their
 * listeners. unbind also nulls every bound field of the activity and refuses to run twice.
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
import com.garvavan.woodpersons.widget.CleanableEditText;

public class PlatesShowOperatorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here means the binding has already
   * been released.
   */
  private PlatesShowOperatorActivity target;

  /**
   * References to the four clickable rows and the commit button. They are kept only so unbind can
   * detach their listeners.
   */
  private View view7f0902da;

  private View view7f0902cd;

  private View view7f0902d1;

  private View view7f0902cf;

  private View view7f0900b5;

  /**
   * Delegates with the decor view as the search root. The activity's content view must therefore
   * already contain every id looked up below.
   */
  public PlatesShowOperatorActivity_ViewBinding(PlatesShowOperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final modifier lets the anonymous listeners capture target.
   */
  public PlatesShowOperatorActivity_ViewBinding(final PlatesShowOperatorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different type. A mismatch between layout and activity fails immediately.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.rcyLogTableGuige = Utils.findRequiredViewAsType(source, R.id.rcy_plates_table_guige, "field 'rcyLogTableGuige'", RecyclerView.class);
    target.tv_TotalRefnum = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalrefnum, "field 'tv_TotalRefnum'", TextView.class);
    target.tv_TotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalvolume, "field 'tv_TotalVolume'", TextView.class);
    target.tv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalprice, "field 'tv_TotalPrice'", TextView.class);
    // The stack total is bound last among the totals but reads from tv_plates_totalstacknum like
    // the others.
    target.tv_TotalStack = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalstacknum, "field 'tv_TotalStack'", TextView.class);
    target.tvCalculatorStuff = Utils.findRequiredViewAsType(source, R.id.tv_calculator_stuff, "field 'tvCalculatorStuff'", TextView.class);
    target.tvCalculatorBrand = Utils.findRequiredViewAsType(source, R.id.tv_calculator_brand, "field 'tvCalculatorBrand'", TextView.class);
    target.tvCalculatorHost = Utils.findRequiredViewAsType(source, R.id.tv_calculator_host, "field 'tvCalculatorHost'", TextView.class);
    target.etCalculatorCarnum = Utils.findRequiredViewAsType(source, R.id.et_calculator_carnum, "field 'etCalculatorCarnum'", CleanableEditText.class);
    target.etCalculatorPosition = Utils.findRequiredViewAsType(source, R.id.et_calculator_position, "field 'etCalculatorPosition'", CleanableEditText.class);
    target.tvCalculatorDate = Utils.findRequiredViewAsType(source, R.id.tv_calculator_date, "field 'tvCalculatorDate'", TextView.class);
    target.etCalculatorRemark = Utils.findRequiredViewAsType(source, R.id.et_calculator_remark, "field 'etCalculatorRemark'", CleanableEditText.class);
    // Each listener is a DebouncingOnClickListener, so quick repeated taps across these views
    // result in one dispatch. Every dispatch passes the tapped view, so onViewClicked must branch
    // on its id.
    view = Utils.findRequiredView(source, R.id.ll_calculator_stuff, "method 'onViewClicked'");
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_brand, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_host, "method 'onViewClicked'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator_date, "method 'onViewClicked'");
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calculator_commit, "method 'onViewClicked'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlatesShowOperatorActivity target = this.target;
    // A second unbind call throws here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view fields so they are not used after unbinding.
    target.ntb = null;
    target.rcyLogTableGuige = null;
    target.tv_TotalRefnum = null;
    target.tv_TotalVolume = null;
    target.tv_TotalPrice = null;
    target.tv_TotalStack = null;
    target.tvCalculatorStuff = null;
    target.tvCalculatorBrand = null;
    target.tvCalculatorHost = null;
    target.etCalculatorCarnum = null;
    target.etCalculatorPosition = null;
    target.tvCalculatorDate = null;
    target.etCalculatorRemark = null;

    // Detaching each listener removes the link from view to listener to activity. The stored view
    // field is then cleared.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
  }
}
