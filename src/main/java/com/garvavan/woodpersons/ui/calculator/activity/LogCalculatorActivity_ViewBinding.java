/*
 * Connects a LogCalculatorActivity's views to its fields and sends clicks on four buttons to its
 * click method, then undoes both in unbind. The constructor searches the given root for each
 * required view, casts it to the field's type, and stores it in the target. It also keeps the four
 * clickable views in its own fields so their listeners can be removed later. unbind may run only
 * once: it clears the target reference first and throws on any later call.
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

public class LogCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings are already cleared, which is how unbind spots a
   * second call.
   */
  private LogCalculatorActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners. btn_add and
   * btn_clear have no field on the activity, so these fields are the only references to them.
   */
  private View view7f0900aa;

  private View view7f0900e5;

  private View view7f0900b1;

  private View view7f0900b7;

  public LogCalculatorActivity_ViewBinding(LogCalculatorActivity target) {
    // Searches the window's decor view, so any id in the activity's content can be found. The
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LogCalculatorActivity_ViewBinding(final LogCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type stops the binding. The
    // quoted text names the field in that error.
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", WidgetBaseItem.class);
    target.tvDiameter = Utils.findRequiredViewAsType(source, R.id.tv_diameter, "field 'tvDiameter'", WidgetBaseItem.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", WidgetBaseItem.class);
    target.tvUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_unitprice, "field 'tvUnitprice'", WidgetBaseItem.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.logScrollview, "field 'scrollView'", ScrollView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_log_total, "field 'tvTotal'", CustomTextView.class);
    target.tvMoren = Utils.findRequiredViewAsType(source, R.id.tv_log_moren, "field 'tvMoren'", LinearLayout.class);
    target.tvMorentwo = Utils.findRequiredViewAsType(source, R.id.tv_log_moren_two, "field 'tvMorentwo'", LinearLayout.class);
    target.rcyDatas = Utils.findRequiredViewAsType(source, R.id.rcy_log_datas, "field 'rcyDatas'", RecyclerView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    target.llClearAndSum = Utils.findRequiredViewAsType(source, R.id.ll_clear_sum, "field 'llClearAndSum'", LinearLayout.class);
    // The view is found once, then cast for the field and given the listener, so one view serves
    // as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.bt_commit_wood_logs, "field 'btCommitLogs' and method 'click'");
    target.btCommitLogs = Utils.castView(view, R.id.bt_commit_wood_logs, "field 'btCommitLogs'", Button.class);
    view7f0900aa = view;
    // The debouncing listener ignores a quick second click until the first has been handled, so a
    // double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sum, "field 'btSum' and method 'click'");
    target.btSum = Utils.castView(view, R.id.btn_sum, "field 'btSum'", Button.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_add and btn_clear are bound only for clicks. All four buttons share target.click, which
    // must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'click'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the check above
    // instead of touching fields that are already null.
    this.target = null;

    target.tvLength = null;
    target.tvDiameter = null;
    target.tvAmount = null;
    target.tvUnitprice = null;
    target.scrollView = null;
    target.tvTotal = null;
    target.tvMoren = null;
    target.tvMorentwo = null;
    target.rcyDatas = null;
    target.llShow = null;
    target.llClearAndSum = null;
    target.btCommitLogs = null;
    target.btSum = null;

    // Each anonymous listener captures target, so it is detached to stop the views from keeping
    // the activity reachable.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
