/*
 * Connects a LoginActivity to its view hierarchy. It looks up each view by id, stores it in the
 * activity's fields, and forwards clicks and text changes to the activity's handler methods. The
 * constructor does all lookups and listener registration in one pass. It keeps its own references
 * to every view that has a listener so that unbind() can detach those listeners later. unbind()
 * must be called at most once: it clears the activity's fields and removes every click listener
 * and text watcher it added.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.widget.DrawableTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set to null by unbind(), which is how a
   * second unbind() call is detected.
   */
  private LoginActivity target;

  /**
   * Views that received a listener are kept here, separate from the activity's fields, so unbind()
   * can still remove the listeners even if the activity has reassigned or cleared its own fields.
   */
  private View closeView;

  private View etMobileView;

  /**
   * The watcher instance must be kept because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher etMobileTextWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View ivCleanPhoneView;

  private View cleanPasswordView;

  private View ivShowPwdView;

  private View forgetPasswordView;

  private View btnLoginView;

  private View registView;

  private View ivWeixinView;

  /**
   * Uses the window's decor view as the lookup root, so any id anywhere in the activity's window
   * can be found.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The logo field is typed as DrawableTextView, so the layout's logo view must be that widget
    // or a subclass of it.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onBindViewClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to doClick. All the clickable views share the single handler onBindViewClick, which must
    // tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    target.im_phone_show = Utils.findRequiredViewAsType(source, R.id.im_phone_show, "field 'im_phone_show'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile', method 'beforePhoneChanged', method 'afterPhoneChanged', and method 'onPhoneChanged'");
    target.et_mobile = Utils.castView(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    etMobileView = view;
    // All three TextWatcher callbacks are forwarded for the mobile field, in the order Android
    // calls them: before, on, and after each edit.
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforePhoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPhoneChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    target.im_password_show = Utils.findRequiredViewAsType(source, R.id.im_password_show, "field 'im_password_show'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterPasswordChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    // Only afterTextChanged is forwarded for the password field. The other two callbacks are empty
    // because TextWatcher requires all three methods to be implemented.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPasswordChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'iv_clean_phone' and method 'onBindViewClick'");
    target.iv_clean_phone = Utils.castView(view, R.id.iv_clean_phone, "field 'iv_clean_phone'", ImageView.class);
    ivCleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'clean_password' and method 'onBindViewClick'");
    target.clean_password = Utils.castView(view, R.id.clean_password, "field 'clean_password'", ImageView.class);
    cleanPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'iv_show_pwd' and method 'onBindViewClick'");
    target.iv_show_pwd = Utils.castView(view, R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onBindViewClick'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    // service, body and root are bound as plain View with no cast, so any widget type with these
    // ids is accepted.
    target.service = Utils.findRequiredView(source, R.id.service, "field 'service'");
    target.body = Utils.findRequiredView(source, R.id.body, "field 'body'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // btn_login, regist and iv_weixin get a click listener but no activity field, so the activity
    // can reach them only through the View passed to onBindViewClick.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onBindViewClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "method 'onBindViewClick'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onBindViewClick'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind() a second time throws here instead of dereferencing listener views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be garbage collected even if the activity
    // object outlives its layout.
    target.logo = null;
    target.close = null;
    target.im_phone_show = null;
    target.et_mobile = null;
    target.im_password_show = null;
    target.et_password = null;
    target.iv_clean_phone = null;
    target.clean_password = null;
    target.iv_show_pwd = null;
    target.forget_password = null;
    target.service = null;
    target.body = null;
    target.root = null;

    // Removing each listener breaks the reference from the view back to the activity through the
    // anonymous listener classes.
    closeView.setOnClickListener(null);
    closeView = null;
    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivCleanPhoneView.setOnClickListener(null);
    ivCleanPhoneView = null;
    cleanPasswordView.setOnClickListener(null);
    cleanPasswordView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    registView.setOnClickListener(null);
    registView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
  }
}
