/*
 * Connects TrainManageActivity's view fields and click handler to the views in its layout. The
 * constructor looks up each id in the source view and assigns it to the activity's field. For the
 * two date labels and the search button, it also installs a DebouncingOnClickListener that
 * forwards the click to onViewClicked. Those three clicked views are kept here so that unbind can
 * remove their listeners.
 */
package com.garvavan.woodpersons.ui.train;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class TrainManageActivity_ViewBinding implements Unbinder {
  private TrainManageActivity target;

  private View tvScaleStartDateView;
  private View tvScaleEndDateView;
  private View searchView;

  public TrainManageActivity_ViewBinding(TrainManageActivity target) {
    // The decor view is used as the lookup root, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TrainManageActivity_ViewBinding(final TrainManageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is not in the layout.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.ircWagon = Utils.findRequiredViewAsType(source, R.id.ircWagon, "field 'ircWagon'", IRecyclerView.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_scale_start_date, "field 'tvScaleStartDate' and method 'onViewClicked'");
    target.tvScaleStartDate = Utils.castView(view, R.id.tv_scale_start_date, "field 'tvScaleStartDate'", TextView.class);
    tvScaleStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_end_date, "field 'tvScaleEndDate' and method 'onViewClicked'");
    target.tvScaleEndDate = Utils.castView(view, R.id.tv_scale_end_date, "field 'tvScaleEndDate'", TextView.class);
    tvScaleEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_train_total = Utils.findRequiredViewAsType(source, R.id.tv_train_total, "field 'tv_train_total'", TextView.class);
    // The search button has no activity field, so it is only looked up to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_scale_to_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind call fail at the check above.
    this.target = null;

    // Nulling these fields is why the activity checks tv_train_total and refreshView for null in
    // callbacks that can arrive late.
    target.refreshView = null;
    target.ircWagon = null;
    target.ntb = null;
    target.tvScaleStartDate = null;
    target.tvScaleEndDate = null;
    target.tv_train_total = null;

    tvScaleStartDateView.setOnClickListener(null);
    tvScaleStartDateView = null;
    tvScaleEndDateView.setOnClickListener(null);
    tvScaleEndDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
