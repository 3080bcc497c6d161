/*
 * Connects a ScaleBookRecordActivity to the views of its layout, and later disconnects it. The
 * constructor finds each view by id under a root view. It stores six of them in fields on the
 * activity. Four of those views also send their clicks to the activity's single onViewClicked
 * method. The binding keeps its own references to those four clickable views so that unbind can
 * detach their listeners after the activity's fields are cleared. unbind may run only once per
 * binding.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ScaleBookRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ScaleBookRecordActivity target;

  /**
   * Kept here and not read back from the activity, because unbind nulls the activity fields before
   * it clears the listeners.
   */
  private View viewTvScaleStartDate;

  private View viewTvScaleEndDate;

  private View viewTvScaleHostData;

  private View viewTvScaleToSearch;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ScaleBookRecordActivity_ViewBinding(ScaleBookRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScaleBookRecordActivity_ViewBinding(final ScaleBookRecordActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.msgRcv, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails at bind time and not at first use.
    view = Utils.findRequiredView(source, R.id.tv_scale_start_date, "field 'tvScaleStartDate' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.tvScaleStartDate = Utils.castView(view, R.id.tv_scale_start_date, "field 'tvScaleStartDate'", TextView.class);
    viewTvScaleStartDate = view;
    // All four listeners call the same onViewClicked, which has to tell the views apart by
    // v.getId(); the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_end_date, "field 'tvScaleEndDate' and method 'onViewClicked'");
    target.tvScaleEndDate = Utils.castView(view, R.id.tv_scale_end_date, "field 'tvScaleEndDate'", TextView.class);
    viewTvScaleEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_host_data, "field 'tvScaleHostData' and method 'onViewClicked'");
    target.tvScaleHostData = Utils.castView(view, R.id.tv_scale_host_data, "field 'tvScaleHostData'", TextView.class);
    viewTvScaleHostData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search view has no field on the activity; it is looked up only so it can be wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_scale_to_search, "method 'onViewClicked'");
    viewTvScaleToSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScaleBookRecordActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.msgRcv = null;
    target.loadedTip = null;
    target.tvScaleStartDate = null;
    target.tvScaleEndDate = null;
    target.tvScaleHostData = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // the anonymous listeners.
    viewTvScaleStartDate.setOnClickListener(null);
    viewTvScaleStartDate = null;
    viewTvScaleEndDate.setOnClickListener(null);
    viewTvScaleEndDate = null;
    viewTvScaleHostData.setOnClickListener(null);
    viewTvScaleHostData = null;
    viewTvScaleToSearch.setOnClickListener(null);
    viewTvScaleToSearch = null;
  }
}
