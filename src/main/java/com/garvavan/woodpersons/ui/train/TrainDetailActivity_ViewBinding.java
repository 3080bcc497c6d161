/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor uses the window's decor view as the root, so the layout must
 * already be set; each field is looked up by id and type with its field name in the failure
 * message. unbind clears the target and then sets every field to null, and a second call throws.
 */
package com.garvavan.woodpersons.ui.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class TrainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TrainDetailActivity target;

  public TrainDetailActivity_ViewBinding(TrainDetailActivity target) {
    // The decor view contains the content layout, so every id in it can be found from there.
    this(target, target.getWindow().getDecorView());
  }

  public TrainDetailActivity_ViewBinding(TrainDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to be of the given type; the quoted
    // field name tells which field failed.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvTrainDetailWagons = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_wagons, "field 'tvTrainDetailWagons'", TextView.class);
    target.tvTrainDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_status, "field 'tvTrainDetailStatus'", TextView.class);
    target.ll_wagon_user = Utils.findRequiredViewAsType(source, R.id.ll_wagon_user, "field 'll_wagon_user'", LinearLayout.class);
    target.tvTrainDetailUsername = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_username, "field 'tvTrainDetailUsername'", TextView.class);
    target.tvTrainDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_phone, "field 'tvTrainDetailPhone'", TextView.class);
    target.tvTrainDetailOperationDate = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_operation_date, "field 'tvTrainDetailOperationDate'", TextView.class);
    target.tvTrainDetailCurstation = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_curstation, "field 'tvTrainDetailCurstation'", TextView.class);
    target.tvTrainDetailFromstation = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_fromstation, "field 'tvTrainDetailFromstation'", TextView.class);
    target.tvTrainDetailTostation = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_tostation, "field 'tvTrainDetailTostation'", TextView.class);
    target.tvTrainDetailRestDays = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_rest_days, "field 'tvTrainDetailRestDays'", TextView.class);
    target.tvTrainDetailApproxDate = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_approx_date, "field 'tvTrainDetailApproxDate'", TextView.class);
    target.tvTrainDetailDistance = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_distance, "field 'tvTrainDetailDistance'", TextView.class);
    target.tvTrainDetailCargoWeight = Utils.findRequiredViewAsType(source, R.id.tv_train_detail_cargo_weight, "field 'tvTrainDetailCargoWeight'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrainDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even this call marks the binding as used.
    this.target = null;

    // After this, activity code must expect null fields, which is why stopRefreshing checks
    // refreshView before using it.
    target.ntb = null;
    target.tvTrainDetailWagons = null;
    target.tvTrainDetailStatus = null;
    target.ll_wagon_user = null;
    target.tvTrainDetailUsername = null;
    target.tvTrainDetailPhone = null;
    target.tvTrainDetailOperationDate = null;
    target.tvTrainDetailCurstation = null;
    target.tvTrainDetailFromstation = null;
    target.tvTrainDetailTostation = null;
    target.tvTrainDetailRestDays = null;
    target.tvTrainDetailApproxDate = null;
    target.tvTrainDetailDistance = null;
    target.tvTrainDetailCargoWeight = null;
    target.refreshView = null;
  }
}
