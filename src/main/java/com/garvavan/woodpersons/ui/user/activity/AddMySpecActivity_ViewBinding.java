/*
 * Attaches an AddMySpecActivity to its layout. Fourteen required views are stored into its fields,
 * and six of them share one debounced click listener that calls addOrCommit with the clicked view.
 * The width EditText gets a TextWatcher that forwards only onTextChanged to oKuanduChanged. The
 * click views are gathered into an array and the width view and watcher are kept here, so unbind()
 * can undo exactly what the constructor attached. unbind() nulls the fields, then detaches the
 * listeners and removes the watcher, and it throws on a second call.
 */
package com.garvavan.woodpersons.ui.user.activity;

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
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

/**
 * Binds AddMySpecActivity's fields by id, routes the pickers, the natural-width toggle and the
 * commit button to addOrCommit, and width edits to oKuanduChanged.
 */
public class AddMySpecActivity_ViewBinding implements Unbinder {
  private AddMySpecActivity target;

  /**
   * Filled from the activity's fields right after they are bound. It still holds the views after
   * unbind() nulls those fields.
   */
  private View[] clickViews;

  private View widthView;

  /**
   * Kept so that exactly this instance can be removed later, since removeTextChangedListener needs
   * the same object that was added.
   */
  private TextWatcher widthWatcher;

  public AddMySpecActivity_ViewBinding(AddMySpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMySpecActivity_ViewBinding(final AddMySpecActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.layoutPublishKuanHou = Utils.findRequiredViewAsType(source, R.id.layout_publish_kuan_hou, "field 'layoutPublishKuanHou'", LinearLayout.class);
    target.layoutPublishJingji = Utils.findRequiredViewAsType(source, R.id.layout_publish_jingji, "field 'layoutPublishJingji'", LinearLayout.class);
    target.etPublishAddHeight = Utils.findRequiredViewAsType(source, R.id.et_publish_add_height, "field 'etPublishAddHeight'", LinearHorizontalWithEditView.class);
    target.etPublishAddJinji = Utils.findRequiredViewAsType(source, R.id.et_publish_add_jinji, "field 'etPublishAddJinji'", LinearHorizontalWithEditView.class);
    target.etPublishAddLenth = Utils.findRequiredViewAsType(source, R.id.et_publish_add_lenth, "field 'etPublishAddLenth'", LinearHorizontalWithEditView.class);
    target.layoutPublishSort = Utils.findRequiredViewAsType(source, R.id.layout_publish_sort, "field 'layoutPublishSort'", LinearHorizontalWithEditView.class);
    widthView = Utils.findRequiredView(source, R.id.et_publish_add_width, "field 'etPublishAddWidth' and method 'oKuanduChanged'");
    // castView checks that the width view is an EditText, and the later cast to TextView relies on
    // that, because EditText extends TextView.
    target.etPublishAddWidth = Utils.castView(widthView, R.id.et_publish_add_width, "field 'etPublishAddWidth'", EditText.class);
    // Only onTextChanged does anything. oKuanduChanged receives each edit once, with the new text,
    // the start, the length replaced and the length added. Text set from code triggers it too.
    widthWatcher = new TextWatcher() {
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
    ((TextView) widthView).addTextChangedListener(widthWatcher);

    // Each description names addOrCommit as well, so a missing view's error message points at the
    // click handler.
    target.tvPublishStuff = Utils.findRequiredViewAsType(source, R.id.layout_publish_stuff, "field 'tvPublishStuff' and method 'addOrCommit'", LinearHorizontalWithEditView.class);
    target.tvPublishKind = Utils.findRequiredViewAsType(source, R.id.layout_publish_kinid, "field 'tvPublishKind' and method 'addOrCommit'", LinearHorizontalWithEditView.class);
    target.tvPublishTimber = Utils.findRequiredViewAsType(source, R.id.layout_publish_timber, "field 'tvPublishTimber' and method 'addOrCommit'", LinearHorizontalWithEditView.class);
    target.tvPublishAddNomalWidth = Utils.findRequiredViewAsType(source, R.id.tv_publish_add_nomal_width, "field 'tvPublishAddNomalWidth' and method 'addOrCommit'", TextView.class);
    target.tvPublishBrandGrade = Utils.findRequiredViewAsType(source, R.id.layout_publish_brandgrade, "field 'tvPublishBrandGrade' and method 'addOrCommit'", LinearHorizontalWithEditView.class);
    target.btnAddSpec = Utils.findRequiredViewAsType(source, R.id.btn_add_spec, "field 'btnAddSpec' and method 'addOrCommit'", Button.class);
    // Built from the fields just assigned, so it must come after them. A new clickable view has to
    // be added both here and as a field.
    clickViews = new View[]{target.tvPublishStuff, target.tvPublishKind, target.tvPublishTimber, target.tvPublishAddNomalWidth, target.tvPublishBrandGrade, target.btnAddSpec};
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrCommit(p0);
      }
    };
    // Every view in the array gets the same listener instance, and addOrCommit tells them apart by
    // the view it receives.
    for (View v : clickViews) {
      v.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    AddMySpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.layoutPublishKuanHou = null;
    target.layoutPublishJingji = null;
    target.etPublishAddHeight = null;
    target.etPublishAddJinji = null;
    target.etPublishAddLenth = null;
    target.layoutPublishSort = null;
    target.etPublishAddWidth = null;
    target.tvPublishStuff = null;
    target.tvPublishKind = null;
    target.tvPublishTimber = null;
    target.tvPublishAddNomalWidth = null;
    target.tvPublishBrandGrade = null;
    target.btnAddSpec = null;

    // Loops over the saved array, because the activity fields it was built from are already null.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
    ((TextView) widthView).removeTextChangedListener(widthWatcher);
    widthWatcher = null;
    widthView = null;
  }
}
