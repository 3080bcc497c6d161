/*
 * Butter Knife binding that fills the five view fields of ShowWebActivity from a view hierarchy
 * and clears them again on unbind.
 */
package com.garvavan.woodpersons.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class ShowWebActivity_ViewBinding implements Unbinder {
  private ShowWebActivity target;

  public ShowWebActivity_ViewBinding(ShowWebActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent from source or the view is of another type, naming the
   * field in the message.
   */
  public ShowWebActivity_ViewBinding(ShowWebActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_train, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Works once: it drops the target reference and nulls every bound field, and a second call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ShowWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
    target.webView = null;
    target.progressBar = null;
  }
}
