/*
 * Connects AddSpecEditActivity's view fields to views looked up by id under a root view, and sends
 * clicks on seven views to addOrCommit and text changes in the width field to oKuanduChanged. The
 * constructor does every lookup and listener registration in one pass. It keeps each view that
 * received a listener, plus the width TextWatcher, so that unbind can detach them later. unbind
 * nulls the target's fields and removes those listeners once; a second call throws
 * IllegalStateException.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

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

public class AddSpecEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here marks the bindings as already cleared.
   */
  private AddSpecEditActivity target;

  /**
   * Each bound*View field keeps the view that got a listener, so unbind can remove that listener
   * without searching the layout again.
   */
  private View boundStuffView;
  private View boundKindView;
  private View boundTimberView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher widthTextWatcher;
  private View boundWidthView;
  private View boundNomalWidthView;
  private View boundGuigeAddView;
  private View boundBrandGradeView;
  private View boundCommitView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs, or the required lookups fail.
   */
  public AddSpecEditActivity_ViewBinding(AddSpecEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpecEditActivity_ViewBinding(final AddSpecEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // The lookup and the cast are separate steps here because the same view also needs a click
    // listener, so the raw View is kept in a local.
    view = Utils.findRequiredView(source, R.id.layout_publish_stuff, "field 'tvPublishStuff' and method 'addOrCommit'");
    target.tvPublishStuff = Utils.castView(view, R.id.layout_publish_stuff, "field 'tvPublishStuff'", LinearHorizontalWithEditView.class);
    boundStuffView = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap calls addOrCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_kinid, "field 'tvPublishKind' and method 'addOrCommit'");
    target.tvPublishKind = Utils.castView(view, R.id.layout_publish_kinid, "field 'tvPublishKind'", LinearHorizontalWithEditView.class);
    boundKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    target.etPublishAddLenth = Utils.findRequiredViewAsType(source, R.id.et_publish_add_lenth, "field 'etPublishAddLenth'", LinearHorizontalWithEditView.class);
    target.etPublishAddJinji = Utils.findRequiredViewAsType(source, R.id.et_publish_add_jinji, "field 'etPublishAddJinji'", LinearHorizontalWithEditView.class);
    view = Utils.findRequiredView(source, R.id.layout_publish_timber, "field 'tvPublishTimber' and method 'addOrCommit'");
    target.tvPublishTimber = Utils.castView(view, R.id.layout_publish_timber, "field 'tvPublishTimber'", LinearHorizontalWithEditView.class);
    boundTimberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    target.layoutPublishJingji = Utils.findRequiredViewAsType(source, R.id.layout_publish_jingji, "field 'layoutPublishJingji'", LinearLayout.class);
    target.etPublishAddHeight = Utils.findRequiredViewAsType(source, R.id.et_publish_add_height, "field 'etPublishAddHeight'", LinearHorizontalWithEditView.class);
    // The width field reacts to typing rather than clicks, so it gets a TextWatcher.
    view = Utils.findRequiredView(source, R.id.et_publish_add_width, "field 'etPublishAddWidth' and method 'oKuanduChanged'");
    target.etPublishAddWidth = Utils.castView(view, R.id.et_publish_add_width, "field 'etPublishAddWidth'", EditText.class);
    boundWidthView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    widthTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(widthTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_publish_add_nomal_width, "field 'tvPublishAddNomalWidth' and method 'addOrCommit'");
    target.tvPublishAddNomalWidth = Utils.castView(view, R.id.tv_publish_add_nomal_width, "field 'tvPublishAddNomalWidth'", TextView.class);
    boundNomalWidthView = view;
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
    boundGuigeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_brandgrade, "field 'tvPublishBrandGrade' and method 'addOrCommit'");
    target.tvPublishBrandGrade = Utils.castView(view, R.id.layout_publish_brandgrade, "field 'tvPublishBrandGrade'", LinearHorizontalWithEditView.class);
    boundBrandGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
    // The commit button has no field on the activity; only its click listener is bound, so unbind
    // has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_publish_commmit_guige, "method 'addOrCommit'");
    boundCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first, making any later call fail the null
    // check.
    AddSpecEditActivity target = this.target;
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer point back to it.
    boundStuffView.setOnClickListener(null);
    boundStuffView = null;
    boundKindView.setOnClickListener(null);
    boundKindView = null;
    boundTimberView.setOnClickListener(null);
    boundTimberView = null;
    ((TextView) boundWidthView).removeTextChangedListener(widthTextWatcher);
    widthTextWatcher = null;
    boundWidthView = null;
    boundNomalWidthView.setOnClickListener(null);
    boundNomalWidthView = null;
    boundGuigeAddView.setOnClickListener(null);
    boundGuigeAddView = null;
    boundBrandGradeView.setOnClickListener(null);
    boundBrandGradeView = null;
    boundCommitView.setOnClickListener(null);
    boundCommitView = null;
  }
}
