/*
 * Binds the activity's view fields to layout views and sends clicks on the city row, the commit
 * button and the subscribe row to publish. The two-argument constructor looks each view up in
 * source, throws if a required one is absent, and keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.garvavan.woodpersons.ui.buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.garvavan.woodpersons.widget.SelectSpecView;

public class WoodBuyOperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private WoodBuyOperActivity target;

  private View layoutPublishBuyPortView;

  private View publishCommitView;

  private View rsstypeView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set.
   */
  public WoodBuyOperActivity_ViewBinding(WoodBuyOperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WoodBuyOperActivity_ViewBinding(final WoodBuyOperActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.widgetSelectSpec = Utils.findRequiredViewAsType(source, R.id.widget_select_spec, "field 'widgetSelectSpec'", SelectSpecView.class);
    // The city row is both a field and a click target, so it is found once and then cast to its
    // widget type.
    view = Utils.findRequiredView(source, R.id.layout_publish_buy_port, "field 'layoutPublishBuyPort' and method 'publish'");
    target.layoutPublishBuyPort = Utils.castView(view, R.id.layout_publish_buy_port, "field 'layoutPublishBuyPort'", LinearHorizontalWithEditView.class);
    layoutPublishBuyPortView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a rapid double tap calls
    // publish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
    target.layoutPublishBuyPosition = Utils.findRequiredViewAsType(source, R.id.layout_publish_buy_position, "field 'layoutPublishBuyPosition'", LinearHorizontalWithEditView.class);
    target.layoutPublishBuyUsername = Utils.findRequiredViewAsType(source, R.id.layout_publish_buy_username, "field 'layoutPublishBuyUsername'", LinearHorizontalWithEditView.class);
    target.layoutPublishBuyPhone = Utils.findRequiredViewAsType(source, R.id.layout_publish_buy_phone, "field 'layoutPublishBuyPhone'", LinearHorizontalWithEditView.class);
    target.layoutPublishBuyPrice = Utils.findRequiredViewAsType(source, R.id.layout_publish_buy_price, "field 'layoutPublishBuyPrice'", LinearHorizontalWithEditView.class);
    target.layoutPublishBuyRefcapacity = Utils.findRequiredViewAsType(source, R.id.layout_publish_buy_refcapacity, "field 'layoutPublishBuyRefcapacity'", LinearHorizontalWithEditView.class);
    target.cbPublishBuyCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_publish_buy_checkbox, "field 'cbPublishBuyCheckbox'", CheckBox.class);
    target.etPublishBuyContent = Utils.findRequiredViewAsType(source, R.id.et_publish_buy_content, "field 'etPublishBuyContent'", EditText.class);
    // The commit button and the subscribe row have no activity field; only their views are kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_publish_buy_commit, "method 'publish'");
    publishCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_buy_rsstype, "method 'publish'");
    rsstypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
  }

  /**
   * Nulls target first so a repeat call fails fast, then clears the fields and removes the
   * listeners so the views stop referring to the activity.
   */
  @Override
  public void unbind() {
    WoodBuyOperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.widgetSelectSpec = null;
    target.layoutPublishBuyPort = null;
    target.layoutPublishBuyPosition = null;
    target.layoutPublishBuyUsername = null;
    target.layoutPublishBuyPhone = null;
    target.layoutPublishBuyPrice = null;
    target.layoutPublishBuyRefcapacity = null;
    target.cbPublishBuyCheckbox = null;
    target.etPublishBuyContent = null;

    layoutPublishBuyPortView.setOnClickListener(null);
    layoutPublishBuyPortView = null;
    publishCommitView.setOnClickListener(null);
    publishCommitView = null;
    rsstypeView.setOnClickListener(null);
    rsstypeView = null;
  }
}
