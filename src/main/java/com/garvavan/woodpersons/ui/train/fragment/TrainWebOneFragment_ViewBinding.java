/*
 * Connects TrainWebOneFragment's WebView and ProgressBar fields to views in the inflated layout
 * and releases them on unbind.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class TrainWebOneFragment_ViewBinding implements Unbinder {
  private TrainWebOneFragment target;

  public TrainWebOneFragment_ViewBinding(TrainWebOneFragment target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is absent or the view has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_train, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TrainWebOneFragment target = this.target;
    // The target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
