/*
 * Connects a LoginNewActivity to its layout. The constructor fills the cbLogin and tvLoginUserAuth
 * fields and routes debounced iv_weixin clicks to onBindViewClick. unbind() reverses all of this
 * once: it clears both fields and detaches the click listener.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View ivWeixinView;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Looks up views from the window's decor view, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw IllegalStateException if the id is missing or the view is not the
    // expected widget type.
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.tvLoginUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_login_user_auth, "field 'tvLoginUserAuth'", TextView.class);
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
    LoginNewActivity target = this.target;
    // A second unbind() throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLogin = null;
    target.tvLoginUserAuth = null;

    // Detaching the listener drops the view's reference back to the activity through the anonymous
    // click handler.
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
  }
}
