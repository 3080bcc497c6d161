/*
 * Connects UserEditActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id under the source view, failing if a view is missing or has
 * the wrong type. It routes clicks on the city label, the right button and the back button to
 * save. Views that carry listeners are kept in fields so unbind can detach them, and unbind may
 * run only once.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  private View view7f090638;

  private View view7f0905d7;

  private View view7f0904e5;

  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    target.llUserEdit1 = Utils.findRequiredViewAsType(source, R.id.ll_user_edit1, "field 'llUserEdit1'", LinearLayout.class);
    target.llUserEdit2 = Utils.findRequiredViewAsType(source, R.id.ll_user_edit2, "field 'llUserEdit2'", LinearLayout.class);
    target.llUserEdit3 = Utils.findRequiredViewAsType(source, R.id.ll_user_edit3, "field 'llUserEdit3'", LinearLayout.class);
    target.etUserEdit3 = Utils.findRequiredViewAsType(source, R.id.et_user_edit3, "field 'etUserEdit3'", EditText.class);
    // Looked up first and cast afterwards, because this view is needed both as a field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_user_edit, "field 'tvUserEdit' and method 'save'");
    target.tvUserEdit = Utils.castView(view, R.id.tv_user_edit, "field 'tvUserEdit'", TextView.class);
    view7f090638 = view;
    // The library's debouncing listener wraps the call so that rapid repeat clicks are filtered
    // before save runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'save'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.etUserEdit = Utils.findRequiredViewAsType(source, R.id.et_user_edit, "field 'etUserEdit'", EditText.class);
    // The back button has no field in the activity, only the handler, so view7f0904e5 is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'save'");
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    // target is cleared before the views are, so a second call throws instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserEdit1 = null;
    target.llUserEdit2 = null;
    target.llUserEdit3 = null;
    target.etUserEdit3 = null;
    target.tvUserEdit = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etUserEdit = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
  }
}
