/*
 * Binds the registration screen's views from a source hierarchy onto fields of a RegisterActivity
 * and wires up their listeners. Two text watchers pass the finished text of the phone and password
 * fields to afterPhoneChanged and afterPasswordChanged. Four debounced click listeners send taps
 * on the clear-phone, clear-password, register and get-code views to the shared onBindViewClick
 * handler. The view7f fields keep each view that has a listener, along with its watcher, so that
 * unbind can detach exactly those listeners. unbind may run only once; a second call throws.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.widget.DrawableTextView;

/**
 * The target field also acts as the bound flag: unbind clears it, and any later unbind call sees
 * null and fails.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f090168;

  private TextWatcher view7f090168TextWatcher;

  private View view7f09016a;

  private TextWatcher view7f09016aTextWatcher;

  private View view7f090259;

  private View view7f09010b;

  private View view7f0900d3;

  private View view7f090536;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source, and castView throws if the view has the
   * wrong type. The description strings name the field and method so that those errors point to
   * the binding that failed.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", DrawableTextView.class);
    target.im_phone_show = Utils.findRequiredViewAsType(source, R.id.im_phone_show, "field 'im_phone_show'", ImageView.class);
    // The one local view is reused for each lookup so that the same object is both cast into the
    // activity field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile' and method 'afterPhoneChanged'");
    target.et_mobile = Utils.castView(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view7f090168 = view;
    view7f090168TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards the text; the other two callbacks are empty, so the
        // activity gets the whole Editable once per edit.
        target.afterPhoneChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090168TextWatcher);
    target.im_password_show = Utils.findRequiredViewAsType(source, R.id.im_password_show, "field 'im_password_show'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterPasswordChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view7f09016a = view;
    view7f09016aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPasswordChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09016aTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'iv_clean_phone' and method 'onBindViewClick'");
    target.iv_clean_phone = Utils.castView(view, R.id.iv_clean_phone, "field 'iv_clean_phone'", ImageView.class);
    view7f090259 = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap normally reaches
    // doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same handler and pass the tapped view, so the activity
        // tells them apart by v's id.
        target.onBindViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'clean_password' and method 'onBindViewClick'");
    target.clean_password = Utils.castView(view, R.id.clean_password, "field 'clean_password'", ImageView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBindViewClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindViewClick(v);
      }
    });
    // body and root are bound as plain Views with no listener, so they need no view7f field and
    // are only nulled in unbind.
    target.body = Utils.findRequiredView(source, R.id.body, "field 'body'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onBindViewClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared first, so a repeated unbind throws instead
    // of detaching listeners twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled so that the activity no longer keeps references to its views
    // after unbinding.
    target.logo = null;
    target.im_phone_show = null;
    target.et_mobile = null;
    target.im_password_show = null;
    target.et_password = null;
    target.iv_clean_phone = null;
    target.clean_password = null;
    target.btnRegister = null;
    target.body = null;
    target.root = null;
    target.tvGetCode = null;

    ((TextView) view7f090168).removeTextChangedListener(view7f090168TextWatcher);
    view7f090168TextWatcher = null;
    view7f090168 = null;
    ((TextView) view7f09016a).removeTextChangedListener(view7f09016aTextWatcher);
    view7f09016aTextWatcher = null;
    view7f09016a = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
  }
}
