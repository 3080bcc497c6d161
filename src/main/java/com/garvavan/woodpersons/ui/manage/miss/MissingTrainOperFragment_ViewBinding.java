/*
 * Connects MissingTrainOperFragment to its inflated layout. It fills the fragment's two TextView
 * fields and routes clicks on the date row, the train row and the commit button to onViewClicked.
 * The three clicked views are kept in fields so unbind can detach their listeners later.
 */
package com.garvavan.woodpersons.ui.manage.miss;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class MissingTrainOperFragment_ViewBinding implements Unbinder {
  private MissingTrainOperFragment target;

  private View view7f090303;

  private View view7f090304;

  private View view7f0900c4;

  /**
   * Each find call fails if the id is missing from source. The quoted text names the field or
   * method that needed the view.
   */
  public MissingTrainOperFragment_ViewBinding(final MissingTrainOperFragment target, View source) {
    this.target = target;

    View view;
    target.tvMissOperDate = Utils.findRequiredViewAsType(source, R.id.tv_miss_oper_date, "field 'tvMissOperDate'", TextView.class);
    target.tvMissOperTrain = Utils.findRequiredViewAsType(source, R.id.tv_miss_oper_train, "field 'tvMissOperTrain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_miss_oper_date, "method 'onViewClicked'");
    view7f090303 = view;
    // A DebouncingOnClickListener ignores a click that arrives right after another, so one fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_miss_oper_train, "method 'onViewClicked'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_miss_oper_commit, "method 'onViewClicked'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MissingTrainOperFragment target = this.target;
    // unbind works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMissOperDate = null;
    target.tvMissOperTrain = null;

    // Removing the listeners drops the views' references to the fragment before the stored views
    // are nulled.
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
