/*
 * Connects the views of an OperatorActivity layout to the activity's fields and sends their events
 * to its methods. The constructor looks up each required view under a root view and stores it in
 * the activity. It attaches debouncing click listeners that call ClickItem or ClickItem2, and a
 * text watcher that calls afterPhoneChanged. Views that carry a listener are also kept in private
 * fields here. That way unbind, which may run only once, can detach every listener and null the
 * activity's fields.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class OperatorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose methods receive events; unbind sets it to null,
   * which is how a second unbind call is detected.
   */
  private OperatorActivity target;

  /**
   * Each field ending in View holds a view that got a listener and exists only so unbind can
   * remove that listener; views bound to a field without a listener are not kept here.
   */
  private View btnOperatorNextView;

  private View tvAutoPhoneView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener, since removal needs
   * the exact watcher that was added.
   */
  private TextWatcher tvAutoPhoneTextWatcher;

  private View layoutOperatorStuffView;

  private View layoutOperatorKindView;

  private View btnOperatorCommitView;

  private View llOperatorDateView;

  private View llOperatorTrainView;

  private View llOperatorPortView;

  private View llOperatorPositionView;

  private View llOperatorVideoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or the required lookups below fail.
   */
  public OperatorActivity_ViewBinding(OperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils throws if an id is missing under source or its view has the
   * wrong type, so a layout that drops one of these ids fails at bind time. The quoted strings
   * only name the field or method for that error message.
   */
  public OperatorActivity_ViewBinding(final OperatorActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.llOperatorOne = Utils.findRequiredViewAsType(source, R.id.ll_operator_one, "field 'llOperatorOne'", LinearLayout.class);
    target.tvOperatorDate = Utils.findRequiredViewAsType(source, R.id.tv_operator_date, "field 'tvOperatorDate'", TextView.class);
    target.tvOperatorTrain = Utils.findRequiredViewAsType(source, R.id.tv_operator_train, "field 'tvOperatorTrain'", TextView.class);
    target.tvOperatorPort = Utils.findRequiredViewAsType(source, R.id.tv_operator_port, "field 'tvOperatorPort'", TextView.class);
    target.tvOperatorPosition = Utils.findRequiredViewAsType(source, R.id.tv_operator_position, "field 'tvOperatorPosition'", TextView.class);
    // This view is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_operator_next, "field 'btnOperatorNext' and method 'ClickItem'");
    target.btnOperatorNext = Utils.castView(view, R.id.btn_operator_next, "field 'btnOperatorNext'", Button.class);
    btnOperatorNextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick, so a
    // burst of taps does not call ClickItem over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
    target.llOperatorTwo = Utils.findRequiredViewAsType(source, R.id.ll_operator_two, "field 'llOperatorTwo'", LinearLayout.class);
    target.tvOperatorShowStr = Utils.findRequiredViewAsType(source, R.id.tv_operator_showstr, "field 'tvOperatorShowStr'", TextView.class);
    // Only afterTextChanged is forwarded; the other two callbacks are empty, so afterPhoneChanged
    // sees the final Editable after each edit, for example once per typed character.
    view = Utils.findRequiredView(source, R.id.tv_auto_phone, "field 'tvAutoPhone' and method 'afterPhoneChanged'");
    target.tvAutoPhone = Utils.castView(view, R.id.tv_auto_phone, "field 'tvAutoPhone'", AutoCompleteTextView.class);
    tvAutoPhoneView = view;
    tvAutoPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPhoneChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvAutoPhoneTextWatcher);
    // The stuff and kind rows, the commit button and the video row go to ClickItem2. The next
    // button and the date, train, port and position rows go to ClickItem. Each handler must tell
    // callers apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.layout_operator_stuff, "field 'layoutOperatorStuff' and method 'ClickItem2'");
    target.layoutOperatorStuff = Utils.castView(view, R.id.layout_operator_stuff, "field 'layoutOperatorStuff'", LinearHorizontalWithEditView.class);
    layoutOperatorStuffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_operator_kind, "field 'layoutOperatorKind' and method 'ClickItem2'");
    target.layoutOperatorKind = Utils.castView(view, R.id.layout_operator_kind, "field 'layoutOperatorKind'", LinearHorizontalWithEditView.class);
    layoutOperatorKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem2(p0);
      }
    });
    target.etOperatorLenth = Utils.findRequiredViewAsType(source, R.id.et_operator_lenth, "field 'etOperatorLenth'", LinearHorizontalWithEditView.class);
    target.layoutPublishBulkCarnum = Utils.findRequiredViewAsType(source, R.id.layout_publish_bulk_carnum, "field 'layoutPublishBulkCarnum'", LinearHorizontalWithEditView.class);
    target.imVideo = Utils.findRequiredViewAsType(source, R.id.im_video, "field 'imVideo'", CustomRoundAngleImageView.class);
    target.imShowVideoPlay = Utils.findRequiredViewAsType(source, R.id.im_show_video_play, "field 'imShowVideoPlay'", ImageView.class);
    target.tvOperatorShowVideo = Utils.findRequiredViewAsType(source, R.id.tv_operator_show_video, "field 'tvOperatorShowVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_operator_commit, "field 'btnOperatorCommit' and method 'ClickItem2'");
    target.btnOperatorCommit = Utils.castView(view, R.id.btn_operator_commit, "field 'btnOperatorCommit'", Button.class);
    btnOperatorCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem2(p0);
      }
    });
    // Rows from here on have a listener but no activity field, so only the private View reference
    // is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_operator_date, "method 'ClickItem'");
    llOperatorDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operator_train, "method 'ClickItem'");
    llOperatorTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operator_port, "method 'ClickItem'");
    llOperatorPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operator_position, "method 'ClickItem'");
    llOperatorPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operator_video, "method 'ClickItem2'");
    llOperatorVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem2(p0);
      }
    });
  }

  /**
   * Clears this binding's target first, so a repeat call throws. It then nulls the activity's view
   * fields and removes the listeners, so the views stop calling into the released activity.
   */
  @Override
  public void unbind() {
    OperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.llOperatorOne = null;
    target.tvOperatorDate = null;
    target.tvOperatorTrain = null;
    target.tvOperatorPort = null;
    target.tvOperatorPosition = null;
    target.btnOperatorNext = null;
    target.llOperatorTwo = null;
    target.tvOperatorShowStr = null;
    target.tvAutoPhone = null;
    target.layoutOperatorStuff = null;
    target.layoutOperatorKind = null;
    target.etOperatorLenth = null;
    target.layoutPublishBulkCarnum = null;
    target.imVideo = null;
    target.imShowVideoPlay = null;
    target.tvOperatorShowVideo = null;
    target.btnOperatorCommit = null;

    // Each listener is removed before its reference is dropped, because once the field is null
    // nothing here can reach that view again; the phone field loses its watcher the same way.
    btnOperatorNextView.setOnClickListener(null);
    btnOperatorNextView = null;
    ((TextView) tvAutoPhoneView).removeTextChangedListener(tvAutoPhoneTextWatcher);
    tvAutoPhoneTextWatcher = null;
    tvAutoPhoneView = null;
    layoutOperatorStuffView.setOnClickListener(null);
    layoutOperatorStuffView = null;
    layoutOperatorKindView.setOnClickListener(null);
    layoutOperatorKindView = null;
    btnOperatorCommitView.setOnClickListener(null);
    btnOperatorCommitView = null;
    llOperatorDateView.setOnClickListener(null);
    llOperatorDateView = null;
    llOperatorTrainView.setOnClickListener(null);
    llOperatorTrainView = null;
    llOperatorPortView.setOnClickListener(null);
    llOperatorPortView = null;
    llOperatorPositionView.setOnClickListener(null);
    llOperatorPositionView = null;
    llOperatorVideoView.setOnClickListener(null);
    llOperatorVideoView = null;
  }
}
