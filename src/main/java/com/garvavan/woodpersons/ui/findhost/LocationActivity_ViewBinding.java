/*
 * Binds mWebView to R.id.webview_location in the activity's decor view and releases it on unbind.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this view or it is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_location, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
