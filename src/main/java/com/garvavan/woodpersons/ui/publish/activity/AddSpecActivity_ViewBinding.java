/*
 * Connects AddSpecActivity's layout to its fields and handlers. Each required view is looked up in
 * a source view, cast to the field's type and stored on the activity, and the clickable ones get a
 * listener that forwards to addOrCommit. The width field instead gets a text watcher that feeds
 * oKuanduChanged. Every view that carries a listener is also kept in a numbered field here, so
 * that unbind can detach exactly those listeners after clearing the activity's fields. A binding
 * is created once and unbound once.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class AddSpecActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddSpecActivity target;

  /**
   * The numbered view fields are read only in unbind, where they let the listeners attached below
   * be removed.
   */
  private View view2131296602;

  private View view2131296599;

  private View view2131298070;

  private View view2131298001;

  /**
   * Watcher attached to the width field. The same instance must later be passed to
   * removeTextChangedListener, so it is kept.
   */
  private TextWatcher view2131298001TextWatcher;

  private View view2131297983;

  private View view2131296431;

  private View view2131297875;

  private View view2131296373;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   * Otherwise the required lookups below throw.
   */
  public AddSpecActivity_ViewBinding(AddSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpecActivity_ViewBinding(final AddSpecActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. The same view serves both as the activity field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.layout_publish_stuff, "field 'tvPublishStuff' and method 'addOrCommit'");
    target.tvPublishStuff = Utils.castView(view, R.id.layout_publish_stuff, "field 'tvPublishStuff'", LinearHorizontalWithEditView.class);
    view2131296602 = view;
    // The debouncing listener filters rapid repeat clicks. Every clickable view in this binding
    // routes to the single addOrCommit, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_kinid, "field 'tvPublishKind' and method 'addOrCommit'");
    target.tvPublishKind = Utils.castView(view, R.id.layout_publish_kinid, "field 'tvPublishKind'", LinearHorizontalWithEditView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    // These inputs are bound as fields only, with no handler attached.
    target.etPublishAddLenth = Utils.findRequiredViewAsType(source, R.id.et_publish_add_lenth, "field 'etPublishAddLenth'", LinearHorizontalWithEditView.class);
    target.etPublishAddJinji = Utils.findRequiredViewAsType(source, R.id.et_publish_add_jinji, "field 'etPublishAddJinji'", LinearHorizontalWithEditView.class);
    view = Utils.findRequiredView(source, R.id.layout_publish_timber, "field 'tvPublishTimber' and method 'addOrCommit'");
    target.tvPublishTimber = Utils.castView(view, R.id.layout_publish_timber, "field 'tvPublishTimber'", LinearHorizontalWithEditView.class);
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    target.layoutPublishJingji = Utils.findRequiredViewAsType(source, R.id.layout_publish_jingji, "field 'layoutPublishJingji'", LinearLayout.class);
    target.etPublishAddHeight = Utils.findRequiredViewAsType(source, R.id.et_publish_add_height, "field 'etPublishAddHeight'", LinearHorizontalWithEditView.class);
    view = Utils.findRequiredView(source, R.id.et_publish_add_width, "field 'etPublishAddWidth' and method 'oKuanduChanged'");
    target.etPublishAddWidth = Utils.castView(view, R.id.et_publish_add_width, "field 'etPublishAddWidth'", EditText.class);
    view2131298001 = view;
    // Only onTextChanged is forwarded, with its four arguments unchanged. The before and after
    // callbacks are left empty.
    view2131298001TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.oKuanduChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298001TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_publish_add_nomal_width, "field 'tvPublishAddNomalWidth' and method 'addOrCommit'");
    target.tvPublishAddNomalWidth = Utils.castView(view, R.id.tv_publish_add_nomal_width, "field 'tvPublishAddNomalWidth'", TextView.class);
    view2131297983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    target.layoutPublishKuanHou = Utils.findRequiredViewAsType(source, R.id.layout_publish_kuan_hou, "field 'layoutPublishKuanHou'", LinearLayout.class);
    target.rcyPublishAddNewGuige = Utils.findRequiredViewAsType(source, R.id.rcy_publish_add_new_guige, "field 'rcyPublishAddNewGuige'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish_add_new_guige, "field 'btnPublishAddNewGuige' and method 'addOrCommit'");
    target.btnPublishAddNewGuige = Utils.castView(view, R.id.btn_publish_add_new_guige, "field 'btnPublishAddNewGuige'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_brandgrade, "field 'tvPublishBrandGrade' and method 'addOrCommit'");
    target.tvPublishBrandGrade = Utils.castView(view, R.id.layout_publish_brandgrade, "field 'tvPublishBrandGrade'", LinearHorizontalWithEditView.class);
    view2131297875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    // The commit button gets no field on the activity. It is looked up only so the click handler
    // can be attached.
    view = Utils.findRequiredView(source, R.id.btn_publish_commmit_guige, "method 'addOrCommit'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
  }

  /**
   * A second call fails with IllegalStateException. Each activity field is nulled first, and then
   * each listener is removed before its stored view is dropped, so the views no longer call into
   * the released activity.
   */
  @Override
  public void unbind() {
    AddSpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvPublishStuff = null;
    target.tvPublishKind = null;
    target.etPublishAddLenth = null;
    target.etPublishAddJinji = null;
    target.tvPublishTimber = null;
    target.layoutPublishJingji = null;
    target.etPublishAddHeight = null;
    target.etPublishAddWidth = null;
    target.tvPublishAddNomalWidth = null;
    target.layoutPublishKuanHou = null;
    target.rcyPublishAddNewGuige = null;
    target.btnPublishAddNewGuige = null;
    target.tvPublishBrandGrade = null;

    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
    ((TextView) view2131298001).removeTextChangedListener(view2131298001TextWatcher);
    view2131298001TextWatcher = null;
    view2131298001 = null;
    view2131297983.setOnClickListener(null);
    view2131297983 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
