/*
 * Connects a PlatesCalculatorEditActivity to the views of its layout. The constructor looks up
 * thirteen views by id and stores each one in a field of the activity. It then attaches click
 * listeners to five more views, and every one of them forwards to the single target.onViewClicked
 * method. Those five clicked views are also kept in this object's own fields, so that unbind can
 * later detach their listeners. Construction must happen once the activity's window holds these
 * ids. unbind may run only once, and afterwards the activity's bound fields are null again.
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

public class PlatesCalculatorEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PlatesCalculatorEditActivity target;

  /**
   * Holds the stuff row so its listener can be removed in unbind. The next four fields do the same
   * for the brand, host and date rows and the commit button.
   */
  private View view7f0902da;

  private View view7f0902cd;

  private View view7f0902d1;

  private View view7f0902cf;

  private View view7f0900b5;

  /**
   * Searches from the window's decor view, so each id only has to be reachable somewhere in the
   * activity's window. For that, the content view must already be set when this constructor runs.
   */
  public PlatesCalculatorEditActivity_ViewBinding(PlatesCalculatorEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public PlatesCalculatorEditActivity_ViewBinding(final PlatesCalculatorEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type. A layout change therefore fails here instead of leaving a null
    // field that breaks later.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.rcy_plates_table_guige, "field 'msgRcv'", RecyclerView.class);
    target.tvPlatesTotalrefnum = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalrefnum, "field 'tvPlatesTotalrefnum'", TextView.class);
    target.tvPlatesTotalstacknum = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalstacknum, "field 'tvPlatesTotalstacknum'", TextView.class);
    target.tvPlatesTotalvolume = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalvolume, "field 'tvPlatesTotalvolume'", TextView.class);
    target.tvPlatesTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_plates_totalprice, "field 'tvPlatesTotalprice'", TextView.class);
    target.tvCalculatorStuff = Utils.findRequiredViewAsType(source, R.id.tv_calculator_stuff, "field 'tvCalculatorStuff'", TextView.class);
    target.tvCalculatorBrand = Utils.findRequiredViewAsType(source, R.id.tv_calculator_brand, "field 'tvCalculatorBrand'", TextView.class);
    target.tvCalculatorHost = Utils.findRequiredViewAsType(source, R.id.tv_calculator_host, "field 'tvCalculatorHost'", TextView.class);
    target.etCalculatorCarnum = Utils.findRequiredViewAsType(source, R.id.et_calculator_carnum, "field 'etCalculatorCarnum'", CleanableEditText.class);
    target.etCalculatorPosition = Utils.findRequiredViewAsType(source, R.id.et_calculator_position, "field 'etCalculatorPosition'", CleanableEditText.class);
    target.tvCalculatorDate = Utils.findRequiredViewAsType(source, R.id.tv_calculator_date, "field 'tvCalculatorDate'", TextView.class);
    target.etCalculatorRemark = Utils.findRequiredViewAsType(source, R.id.et_calculator_remark, "field 'etCalculatorRemark'", CleanableEditText.class);
    // All five listeners call the same onViewClicked, so the activity has to tell the rows apart
    // by the id of the clicked view it receives. DebouncingOnClickListener ignores further clicks
    // until the main thread has finished with the previous one, so a quick double tap dispatches
    // only once.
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
    // The commit button shares the same handler as the four rows above it.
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
    PlatesCalculatorEditActivity target = this.target;
    // Reading this.target and then clearing it makes a repeated call throw instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from reaching views whose binding has ended.
    target.ntb = null;
    target.msgRcv = null;
    target.tvPlatesTotalrefnum = null;
    target.tvPlatesTotalstacknum = null;
    target.tvPlatesTotalvolume = null;
    target.tvPlatesTotalprice = null;
    target.tvCalculatorStuff = null;
    target.tvCalculatorBrand = null;
    target.tvCalculatorHost = null;
    target.etCalculatorCarnum = null;
    target.etCalculatorPosition = null;
    target.tvCalculatorDate = null;
    target.etCalculatorRemark = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity. The field is then cleared as well.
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
