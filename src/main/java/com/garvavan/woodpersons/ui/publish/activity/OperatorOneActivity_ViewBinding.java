/*
 * Binds the OperatorOneActivity layout: it looks up the title bar and the port, position and store
 * rows into the activity's fields. Clicks on the store row and the Next button go to ClickItem,
 * which tells them apart by id. unbind may run once; it nulls those fields and removes both
 * listeners.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class OperatorOneActivity_ViewBinding implements Unbinder {
  private OperatorOneActivity target;

  private View layoutPublishStoreView;

  private View btnOperatorNextView;

  public OperatorOneActivity_ViewBinding(OperatorOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a wrong view type makes Utils throw here; the Next
   * button is looked up only to get a listener and has no activity field.
   */
  public OperatorOneActivity_ViewBinding(final OperatorOneActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.layoutPublishPort = Utils.findRequiredViewAsType(source, R.id.layout_publish_port, "field 'layoutPublishPort'", LinearHorizontalWithEditView.class);
    target.layoutPublishPosition = Utils.findRequiredViewAsType(source, R.id.layout_publish_position, "field 'layoutPublishPosition'", LinearHorizontalWithEditView.class);
    view = Utils.findRequiredView(source, R.id.layout_publish_store, "field 'layoutPublishStore' and method 'ClickItem'");
    target.layoutPublishStore = Utils.castView(view, R.id.layout_publish_store, "field 'layoutPublishStore'", LinearHorizontalWithEditView.class);
    layoutPublishStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operator_next, "method 'ClickItem'");
    btnOperatorNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickItem(p0);
      }
    });
  }

  /**
   * A second call throws because the target was already cleared; removing the listeners stops the
   * views from calling ClickItem on a released activity.
   */
  @Override
  public void unbind() {
    OperatorOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.layoutPublishPort = null;
    target.layoutPublishPosition = null;
    target.layoutPublishStore = null;

    layoutPublishStoreView.setOnClickListener(null);
    layoutPublishStoreView = null;
    btnOperatorNextView.setOnClickListener(null);
    btnOperatorNextView = null;
  }
}
