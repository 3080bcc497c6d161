/*
 * Wires a SimpleLinearWithEditView to its child views. The constructor looks up each required view
 * by id in the source view, stores it in the target's fields, and attaches a TextWatcher that
 * forwards every text event of the input field to the target. unbind reverses this once: it clears
 * the fields and removes the watcher, and it throws if called again.
 */
package com.garvavan.woodpersons.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class SimpleLinearWithEditView_ViewBinding implements Unbinder {
  private SimpleLinearWithEditView target;

  private View etInputView;

  private TextWatcher etInputTextWatcher;

  public SimpleLinearWithEditView_ViewBinding(SimpleLinearWithEditView target) {
    // The target itself is the root that is searched, so its children must already be inflated
    // when this runs, or the required lookups fail.
    this(target, target);
  }

  public SimpleLinearWithEditView_ViewBinding(final SimpleLinearWithEditView target, View source) {
    this.target = target;

    target.imWidgeLeft = Utils.findRequiredViewAsType(source, R.id.im_widge_left, "field 'imWidgeLeft'", ImageView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.ivRightGo = Utils.findRequiredViewAsType(source, R.id.iv_right_go, "field 'ivRightGo'", ImageView.class);
    View view;
    // The input field is fetched as a plain View first so the same reference can be kept in
    // etInputView. unbind needs that reference to detach the watcher after the target's field has
    // been nulled.
    target.etInputText = Utils.castView(view = Utils.findRequiredView(source, R.id.et_input_text, "field 'etInputText', method 'onInputChanged', method 'beforeTextChanged', and method 'afterTextChanged'"), R.id.et_input_text, "field 'etInputText'", CleanableEditText.class);
    etInputView = view;
    // Kept in a field so that exactly this instance can be removed later. Each callback just hands
    // its arguments to the target's matching method.
    etInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    target.etAutoText = Utils.findRequiredViewAsType(source, R.id.et_auto_text, "field 'etAutoText'", AutoCompleteTextView.class);
    target.tvShowItem = Utils.findRequiredViewAsType(source, R.id.tv_show_item, "field 'tvShowItem'", AppCompatTextView.class);
    target.etInputUnit = Utils.findRequiredViewAsType(source, R.id.et_input_unit, "field 'etInputUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleLinearWithEditView target = this.target;
    // A second unbind finds target null and throws rather than removing the watcher twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imWidgeLeft = null;
    target.tvLeftTitle = null;
    target.ivRightGo = null;
    target.etInputText = null;
    target.etAutoText = null;
    target.tvShowItem = null;
    target.etInputUnit = null;

    ((TextView) etInputView).removeTextChangedListener(etInputTextWatcher);
    etInputTextWatcher = null;
    etInputView = null;
  }
}
