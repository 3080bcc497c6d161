/*
 * Connects SendMsgFragment's three input fields and add button to the layout. After each edit, the
 * time and train fields forward to onChanged and onTrainChanged, and add-button clicks forward to
 * onViewClicked. The views and listeners are kept in fields, so unbind can detach exactly the
 * instances it attached. unbind then nulls the fragment's fields and may be called only once.
 */
package com.garvavan.woodpersons.ui.publish.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class SendMsgFragment_ViewBinding implements Unbinder {
  private SendMsgFragment target;

  /**
   * removeTextChangedListener needs the same watcher object that was added, so each watcher is
   * stored next to its view until unbind.
   */
  private View etInputTimeView;
  private TextWatcher etInputTimeWatcher;
  private View etInputTrainView;
  private TextWatcher etInputTrainWatcher;
  private View btnAddMsgView;

  public SendMsgFragment_ViewBinding(final SendMsgFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_input_time, "field 'etInputTime' and method 'onChanged'");
    target.etInputTime = Utils.castView(view, R.id.et_input_time, "field 'etInputTime'", CleanableEditText.class);
    etInputTimeView = view;
    // Only afterTextChanged forwards, so the handler runs once per edit with the final text; the
    // other two callbacks are left empty.
    etInputTimeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etInputTimeWatcher);
    view = Utils.findRequiredView(source, R.id.et_input_train, "field 'etInputTrain' and method 'onTrainChanged'");
    target.etInputTrain = Utils.castView(view, R.id.et_input_train, "field 'etInputTrain'", CleanableEditText.class);
    etInputTrainView = view;
    etInputTrainWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTrainChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etInputTrainWatcher);
    target.etInputMsg = Utils.findRequiredViewAsType(source, R.id.et_input_msg, "field 'etInputMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_msg, "method 'onViewClicked'");
    btnAddMsgView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap does not
    // open the confirmation dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * After nulling the fragment's fields, it detaches both watchers and the click listener, so the
   * views no longer call into the fragment; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SendMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputTime = null;
    target.etInputTrain = null;
    target.etInputMsg = null;

    ((TextView) etInputTimeView).removeTextChangedListener(etInputTimeWatcher);
    etInputTimeWatcher = null;
    etInputTimeView = null;
    ((TextView) etInputTrainView).removeTextChangedListener(etInputTrainWatcher);
    etInputTrainWatcher = null;
    etInputTrainView = null;

    btnAddMsgView.setOnClickListener(null);
    btnAddMsgView = null;
  }
}
