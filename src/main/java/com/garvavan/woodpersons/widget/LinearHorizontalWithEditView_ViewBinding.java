/*
 * Connects LinearHorizontalWithEditView to its inflated children. The constructor finds each
 * required child by id, casts it into the view's fields, and attaches a TextWatcher to the edit
 * field. That watcher forwards the three text callbacks to the view's onInputChanged,
 * beforeTextChanged and afterTextChanged methods. unbind() reverses this: it clears the fields and
 * removes the watcher, and it can succeed only once.
 */
package com.garvavan.woodpersons.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class LinearHorizontalWithEditView_ViewBinding implements Unbinder {
  private LinearHorizontalWithEditView target;

  /**
   * Keeps its own reference to the edit field so unbind can still remove the watcher after
   * target.etInputText has been set to null.
   */
  private View etInputView;
  private TextWatcher etInputTextWatcher;

  public LinearHorizontalWithEditView_ViewBinding(LinearHorizontalWithEditView target) {
    // The view acts as its own root for the lookups, because init() inflated the children directly
    // into it.
    this(target, target);
  }

  public LinearHorizontalWithEditView_ViewBinding(final LinearHorizontalWithEditView target,
      View source) {
    this.target = target;

    target.imWidgeLeft = Utils.findRequiredViewAsType(source, R.id.im_widge_left, "field 'imWidgeLeft'", ImageView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.ivRightGo = Utils.findRequiredViewAsType(source, R.id.iv_right_go, "field 'ivRightGo'", ImageView.class);
    View view;
    // A required lookup fails with an exception naming the field and methods in this text if the
    // layout has no such id.
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'etInputText', method 'onInputChanged', method 'beforeTextChanged', and method 'afterTextChanged'");
    target.etInputText = Utils.castView(view, R.id.et_input_text, "field 'etInputText'", CleanableEditText.class);
    etInputView = view;
    etInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    target.tvShowItem = Utils.findRequiredViewAsType(source, R.id.tv_show_item, "field 'tvShowItem'", AppCompatTextView.class);
    target.etInputUnit = Utils.findRequiredViewAsType(source, R.id.et_input_unit, "field 'etInputUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    LinearHorizontalWithEditView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imWidgeLeft = null;
    target.tvLeftTitle = null;
    target.ivRightGo = null;
    target.etInputText = null;
    target.tvShowItem = null;
    target.etInputUnit = null;

    ((TextView) etInputView).removeTextChangedListener(etInputTextWatcher);
    etInputTextWatcher = null;
    etInputView = null;
  }
}
