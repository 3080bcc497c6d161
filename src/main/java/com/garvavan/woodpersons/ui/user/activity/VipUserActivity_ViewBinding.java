/*
 * Connects the activity's fields and handlers to its layout and removes those connections again.
 * The constructor finds each required view by id and assigns it to an activity field. It routes
 * the phone field's after-text event to afterTextChanged and the three clickable views to clik,
 * and loads four format strings. References to the views that received listeners are kept so that
 * unbind can detach them. unbind clears the activity's view fields and works only once.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class VipUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind detects that null.
   */
  private VipUserActivity target;

  /**
   * The views that got listeners are held here only so that unbind can remove those listeners.
   */
  private View view7f0902c5;

  private TextWatcher view7f0902c5TextWatcher;

  private View view7f0900f2;

  private View view7f0900ae;

  private View view7f0900b0;

  @UiThread
  public VipUserActivity_ViewBinding(VipUserActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipUserActivity_ViewBinding(final VipUserActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // findRequiredView throws if the id is missing from the layout. The message names the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone' and method 'afterTextChanged'");
    target.etUserPhone = Utils.castView(view, R.id.et_user_phone, "field 'etUserPhone'", CleanableEditText.class);
    view7f0902c5 = view;
    // Only the after-change event is forwarded, and the other two callbacks do nothing.
    view7f0902c5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0902c5TextWatcher);
    target.tvUserUsername = Utils.findRequiredViewAsType(source, R.id.tv_vip_username, "field 'tvUserUsername'", TextView.class);
    target.tvVipShow = Utils.findRequiredViewAsType(source, R.id.tb_vip_show, "field 'tvVipShow'", TextView.class);
    target.tvChangeScoreShow = Utils.findRequiredViewAsType(source, R.id.tv_vip_change_score, "field 'tvChangeScoreShow'", TextView.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.ck_user_score = Utils.findRequiredViewAsType(source, R.id.ck_user_score, "field 'ck_user_score'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_changescore, "field 'llChangeScore' and method 'clik'");
    target.llChangeScore = Utils.castView(view, R.id.ll_changescore, "field 'llChangeScore'", LinearLayout.class);
    view7f0900f2 = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a double tap on pay sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_doc, "method 'clik'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'clik'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clik(p0);
      }
    });

    // Strings come from the source view's context, matching the activity's string fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.user_name_format = res.getString(R.string.user_vip_name);
    target.user_score_money_format = res.getString(R.string.user_score_money);
    target.user_pay_money_format = res.getString(R.string.user_pay_money);
    target.user_pay_item_money_format = res.getString(R.string.user_pay_item_money);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUserActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.etUserPhone = null;
    target.tvUserUsername = null;
    target.tvVipShow = null;
    target.tvChangeScoreShow = null;
    target.irc = null;
    target.ck_user_score = null;
    target.llChangeScore = null;

    ((TextView) view7f0902c5).removeTextChangedListener(view7f0902c5TextWatcher);
    view7f0902c5TextWatcher = null;
    view7f0902c5 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
