/*
 * Looks up the activity's title bar, list, loading tip and start button by id, assigns them to its
 * fields, and routes clicks on the start button to addSub. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class UploadListActivity_ViewBinding implements Unbinder {
  private UploadListActivity target;

  private View btnStartUploadView;

  public UploadListActivity_ViewBinding(UploadListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UploadListActivity_ViewBinding(final UploadListActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.msgVideo, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.btn_start_upload, "field 'btnStartUplaod' and method 'addSub'");
    target.btnStartUplaod = Utils.castView(view, R.id.btn_start_upload, "field 'btnStartUplaod'", Button.class);
    btnStartUploadView = view;
    // Repeat clicks are debounced before addSub runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.msgRcv = null;
    target.loadedTip = null;
    target.btnStartUplaod = null;

    btnStartUploadView.setOnClickListener(null);
    btnStartUploadView = null;
  }
}
