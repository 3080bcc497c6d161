/*
 * Binds ExcelUploadActivity's annotated fields and click handler to its views. The two-argument
 * constructor looks up the four views and the two buttons under the given root, assigns the views
 * to the activity's fields, and routes both buttons to onViewClicked. unbind reverses this. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.garvavan.woodpersons.ui.fileupload.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class ExcelUploadActivity_ViewBinding implements Unbinder {
  private ExcelUploadActivity target;

  /**
   * Keeps the file-select button so unbind can detach its listener; the next field does the same
   * for the commit button.
   */
  private View view7f0900be;

  private View view7f0900b8;

  public ExcelUploadActivity_ViewBinding(ExcelUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcelUploadActivity_ViewBinding(final ExcelUploadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type, and names the field in the message.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.tv_train_select = Utils.findRequiredViewAsType(source, R.id.tv_train_select, "field 'tv_train_select'", TextView.class);
    target.tv_train_select_sub = Utils.findRequiredViewAsType(source, R.id.tv_train_select_sub, "field 'tv_train_select_sub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_file_select, "method 'onViewClicked'");
    view7f0900be = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExcelUploadActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvPath = null;
    target.tv_train_select = null;
    target.tv_train_select_sub = null;

    // Detaching the listeners stops the buttons from keeping a reference to the activity.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
