/*
 * Wires an ArrivePlanActivity to its layout. The constructor looks up six required views by id,
 * checks each one's type and stores it into the activity's fields. It then hooks the report button
 * to onViewClicked through a debounced listener. unbind() undoes this once by nulling the fields
 * and detaching the listener, and a second call throws. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be in place when it runs.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

/**
 * Binds ArrivePlanActivity's @BindView fields and the report button, as ButterKnife's processor
 * would generate it (the tree has no processor).
 */
public class ArrivePlanActivity_ViewBinding implements Unbinder {
  private ArrivePlanActivity target;

  /**
   * The button has no field on the activity, so this reference is the only way unbind() can reach
   * it to remove the listener.
   */
  private View btnItemPlanOkreportView;

  public ArrivePlanActivity_ViewBinding(ArrivePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArrivePlanActivity_ViewBinding(final ArrivePlanActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvArriveDetailPlantime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_detail_plantime, "field 'tvArriveDetailPlantime'", TextView.class);
    target.ircArriveColums = Utils.findRequiredViewAsType(source, R.id.irc_arrive_colums, "field 'ircArriveColums'", IRecyclerView.class);
    target.etItemDetailPlantwo = Utils.findRequiredViewAsType(source, R.id.et_item_detail_plantwo, "field 'etItemDetailPlantwo'", EditText.class);
    target.etItemDetailStockcount = Utils.findRequiredViewAsType(source, R.id.et_item_detail_stockcount, "field 'etItemDetailStockcount'", EditText.class);
    target.ircArriveDetail = Utils.findRequiredViewAsType(source, R.id.irc_arrive_detail, "field 'ircArriveDetail'", IRecyclerView.class);
    // findRequiredView throws if the id is absent, and the description names the handler method. A
    // layout without the button therefore fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_item_plan_okreport, "method 'onViewClicked'");
    btnItemPlanOkreportView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a quick
    // double tap reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArrivePlanActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind() hits this check instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvArriveDetailPlantime = null;
    target.ircArriveColums = null;
    target.etItemDetailPlantwo = null;
    target.etItemDetailStockcount = null;
    target.ircArriveDetail = null;

    btnItemPlanOkreportView.setOnClickListener(null);
    btnItemPlanOkreportView = null;
  }
}
