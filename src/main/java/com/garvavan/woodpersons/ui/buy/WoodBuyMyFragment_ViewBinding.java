/*
 * Binds WoodBuyMyFragment's views: the constructor looks up irc and loadedTip by id and routes
 * clicks on bt_commit_m to jumptopublish through a debouncing listener. unbind clears those fields
 * and the click listener, and throws if it is called a second time.
 */
package com.garvavan.woodpersons.ui.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class WoodBuyMyFragment_ViewBinding implements Unbinder {
  private WoodBuyMyFragment target;

  private View commitView;

  public WoodBuyMyFragment_ViewBinding(final WoodBuyMyFragment target, View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_m, "method 'jumptopublish'");
    // Kept so that unbind can detach the click listener from the same view.
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumptopublish();
      }
    });
  }

  @Override
  public void unbind() {
    WoodBuyMyFragment target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
