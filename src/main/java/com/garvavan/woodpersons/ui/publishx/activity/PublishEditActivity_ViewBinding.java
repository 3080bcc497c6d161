/*
 * Attaches a PublishEditActivity to its layout. It looks up sixteen required views by id and
 * stores them into the activity's fields. Clicks on five views are sent to the activity's
 * ll_add_norms with the clicked view as the argument: the port row, the store row, the add-norms
 * row, the sub row and the commit button. One debounced listener instance serves all five, so
 * ll_add_norms has to tell them apart by the view it receives. unbind() runs once, nulling every
 * field and detaching the listener from each stored clickable view, and a second call throws.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

/**
 * Binds PublishEditActivity's @BindView fields and routes its @OnClick views to ll_add_norms, as
 * ButterKnife's processor would generate it (the tree has no processor).
 */
public class PublishEditActivity_ViewBinding implements Unbinder {
  private PublishEditActivity target;

  /**
   * These five View fields hold the clickable views so unbind() can still reach them after the
   * activity's fields are nulled.
   */
  private View layoutPublishBulkPortView;

  private View layoutPublishBulkStoreView;

  private View llAddNormsView;

  private View llPublishSubView;

  private View btnPublishBulkCommitView;

  public PublishEditActivity_ViewBinding(PublishEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishEditActivity_ViewBinding(final PublishEditActivity target, View source) {
    this.target = target;

    View view;
    // A single listener instance is shared by the five clickable views. The handler receives the
    // clicked view, so no per-view listener is needed.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_add_norms(p0);
      }
    };
    // The port row is both a field and a click target. It is fetched once, its type is checked by
    // castView, and the same reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.layout_publish_bulk_port, "field 'tvPublishBulkPortname' and method 'll_add_norms'");
    target.tvPublishBulkPortname = Utils.castView(view, R.id.layout_publish_bulk_port, "field 'tvPublishBulkPortname'", LinearHorizontalWithEditView.class);
    layoutPublishBulkPortView = view;
    view.setOnClickListener(click);
    target.layoutPublishBulkCarnum = Utils.findRequiredViewAsType(source, R.id.layout_publish_bulk_carnum, "field 'layoutPublishBulkCarnum'", LinearHorizontalWithEditView.class);
    target.layoutPublishBulkDumplace = Utils.findRequiredViewAsType(source, R.id.layout_publish_bulk_dumplace, "field 'layoutPublishBulkDumplace'", LinearHorizontalWithEditView.class);
    // The store row follows the same pattern as the port row: one lookup serves the field, the
    // listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.layout_publish_bulk_store, "field 'layoutPublishBulkStore' and method 'll_add_norms'");
    target.layoutPublishBulkStore = Utils.castView(view, R.id.layout_publish_bulk_store, "field 'layoutPublishBulkStore'", LinearHorizontalWithEditView.class);
    layoutPublishBulkStoreView = view;
    view.setOnClickListener(click);
    // The three line views are stored as plain View, so no type check is made on them.
    target.lineCarnum = Utils.findRequiredView(source, R.id.line_carnum, "field 'lineCarnum'");
    target.lineDumplace = Utils.findRequiredView(source, R.id.line_dumplace, "field 'lineDumplace'");
    target.lineStore = Utils.findRequiredView(source, R.id.line_store, "field 'lineStore'");
    target.layoutPublishHostName = Utils.findRequiredViewAsType(source, R.id.ll_publish_host_name, "field 'layoutPublishHostName'", LinearHorizontalWithEditView.class);
    target.layoutPublishPhone1 = Utils.findRequiredViewAsType(source, R.id.ll_publish_phone1, "field 'layoutPublishPhone1'", LinearHorizontalWithEditView.class);
    target.layoutPublishPhone2 = Utils.findRequiredViewAsType(source, R.id.ll_publish_phone2, "field 'layoutPublishPhone2'", LinearHorizontalWithEditView.class);
    target.lineAddSpec = Utils.findRequiredView(source, R.id.line_add_spec, "field 'lineAddSpec'");
    target.rcyGuigeView = Utils.findRequiredViewAsType(source, R.id.rcy_guige_view, "field 'rcyGuigeView'", IRecyclerView.class);
    target.rcyPicView = Utils.findRequiredViewAsType(source, R.id.rcyPicView, "field 'rcyPicView'", RecyclerView.class);
    target.cbPublishCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_publish_checkbox, "field 'cbPublishCheckbox'", CheckBox.class);
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // These views have no field; they are kept only so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_norms, "method 'll_add_norms'");
    llAddNormsView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_publish_sub, "method 'll_add_norms'");
    llPublishSubView = view;
    view.setOnClickListener(click);
    // Here the lookup also checks that the commit view is a Button, and the bind fails otherwise.
    // Only the View reference is kept.
    view = Utils.findRequiredViewAsType(source, R.id.btn_publish_bulk_commit, "method 'll_add_norms'", Button.class);
    btnPublishBulkCommitView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    PublishEditActivity target = this.target;
    // A second unbind() throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublishBulkPortname = null;
    target.layoutPublishBulkCarnum = null;
    target.layoutPublishBulkDumplace = null;
    target.layoutPublishBulkStore = null;
    target.lineCarnum = null;
    target.lineDumplace = null;
    target.lineStore = null;
    target.layoutPublishHostName = null;
    target.layoutPublishPhone1 = null;
    target.layoutPublishPhone2 = null;
    target.lineAddSpec = null;
    target.rcyGuigeView = null;
    target.rcyPicView = null;
    target.cbPublishCheckbox = null;
    target.etPublishContent = null;
    target.ntb = null;

    // Listeners are removed through the stored references, because the matching activity fields,
    // where they exist, have just been set to null.
    layoutPublishBulkPortView.setOnClickListener(null);
    layoutPublishBulkPortView = null;
    layoutPublishBulkStoreView.setOnClickListener(null);
    layoutPublishBulkStoreView = null;
    llAddNormsView.setOnClickListener(null);
    llAddNormsView = null;
    llPublishSubView.setOnClickListener(null);
    llPublishSubView = null;
    btnPublishBulkCommitView.setOnClickListener(null);
    btnPublishBulkCommitView = null;
  }
}
