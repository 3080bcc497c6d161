/*
 * Binds the plates calculator screen's views to fields of a PlatesCalculatorActivity and sends
 * clicks on four buttons to its single onViewClicked handler. The constructor finds each view by
 * id under a source view, casts it to the expected widget type and stores it on the activity, then
 * gives each button a debouncing click listener. unbind undoes this by clearing the fields,
 * detaching the listeners and dropping references, and it may run only once per binding.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.widget.CustomTextView;
import com.garvavan.woodpersons.widget.WidgetBaseItem;

public class PlatesCalculatorActivity_ViewBinding implements Unbinder {
  private PlatesCalculatorActivity target;

  /**
   * The button views are kept here, apart from the activity's fields, so unbind can detach their
   * listeners even for the add and clear buttons, which have no field on the activity.
   */
  private View btCommitPlatesView;

  private View btSumView;

  private View btnPlatesAddView;

  private View btnClearView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public PlatesCalculatorActivity_ViewBinding(PlatesCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatesCalculatorActivity_ViewBinding(final PlatesCalculatorActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type raises an error whose
    // message includes the quoted field description.
    target.tvPlatesLength = Utils.findRequiredViewAsType(source, R.id.tv_plates_length, "field 'tvPlatesLength'", WidgetBaseItem.class);
    target.tvPlatesWide = Utils.findRequiredViewAsType(source, R.id.tv_plates_wide, "field 'tvPlatesWide'", WidgetBaseItem.class);
    target.tvPlatesThinck = Utils.findRequiredViewAsType(source, R.id.tv_plates_thinck, "field 'tvPlatesThinck'", WidgetBaseItem.class);
    target.tvPlatesDuinum = Utils.findRequiredViewAsType(source, R.id.tv_plates_duinum, "field 'tvPlatesDuinum'", WidgetBaseItem.class);
    target.tvPlatesDuiCount = Utils.findRequiredViewAsType(source, R.id.tv_plates_duicount, "field 'tvPlatesDuiCount'", WidgetBaseItem.class);
    target.tvPlatesUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_plates_unitprice, "field 'tvPlatesUnitprice'", WidgetBaseItem.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_wood_plates, "field 'scrollView'", ScrollView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.tvMoren = Utils.findRequiredViewAsType(source, R.id.ll_moren, "field 'tvMoren'", LinearLayout.class);
    target.tvMorenTwo = Utils.findRequiredViewAsType(source, R.id.ll_morentwo, "field 'tvMorenTwo'", LinearLayout.class);
    target.llClearAndSum = Utils.findRequiredViewAsType(source, R.id.ll_clear_sum, "field 'llClearAndSum'", LinearLayout.class);
    target.tvTotal1 = Utils.findRequiredViewAsType(source, R.id.tv_plates_total1, "field 'tvTotal1'", CustomTextView.class);
    target.rcyDatas = Utils.findRequiredViewAsType(source, R.id.rcy_plates_datas, "field 'rcyDatas'", RecyclerView.class);
    // One variable is reused for all four clickable views; each view goes into its own field right
    // after lookup, before the variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_commit_wood_plates, "field 'btCommitPlates' and method 'onViewClicked'");
    target.btCommitPlates = Utils.castView(view, R.id.bt_commit_wood_plates, "field 'btCommitPlates'", Button.class);
    btCommitPlatesView = view;
    // All four listeners call the same handler, so it has to tell the buttons apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sum, "field 'btSum' and method 'onViewClicked'");
    target.btSum = Utils.castView(view, R.id.btn_sum, "field 'btSum'", Button.class);
    btSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Add and clear are looked up only to receive clicks; the activity holds no field for either
    // of them.
    view = Utils.findRequiredView(source, R.id.btn_plates_add, "method 'onViewClicked'");
    btnPlatesAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    PlatesCalculatorActivity target = this.target;
    // A second call stops here instead of failing on the already-null button references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlatesLength = null;
    target.tvPlatesWide = null;
    target.tvPlatesThinck = null;
    target.tvPlatesDuinum = null;
    target.tvPlatesDuiCount = null;
    target.tvPlatesUnitprice = null;
    target.scrollView = null;
    target.llShow = null;
    target.tvMoren = null;
    target.tvMorenTwo = null;
    target.llClearAndSum = null;
    target.tvTotal1 = null;
    target.rcyDatas = null;
    target.btCommitPlates = null;
    target.btSum = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners that capture the activity.
    btCommitPlatesView.setOnClickListener(null);
    btCommitPlatesView = null;
    btSumView.setOnClickListener(null);
    btSumView = null;
    btnPlatesAddView.setOnClickListener(null);
    btnPlatesAddView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
