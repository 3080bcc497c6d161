/*
 * Finds each required view by id in the given root and stores it in the matching field of
 * ThirdPushPopupActivity; unbind clears those fields once.
 */
package com.garvavan.woodpersons.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.zhouyou.recyclerview.XRecyclerView;

public class ThirdPushPopupActivity_ViewBinding implements Unbinder {
  private ThirdPushPopupActivity target;

  /**
   * Uses the window's decor view as the root to search.
   */
  public ThirdPushPopupActivity_ViewBinding(ThirdPushPopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails for any id that is missing from source or has the wrong type.
   */
  public ThirdPushPopupActivity_ViewBinding(ThirdPushPopupActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.llMessageToOpen = Utils.findRequiredViewAsType(source, R.id.ll_message_to_open, "field 'llMessageToOpen'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irc_message, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvChangedUnRead = Utils.findRequiredViewAsType(source, R.id.tv_changed_unread, "field 'tvChangedUnRead'", TextView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThirdPushPopupActivity target = this.target;
    // A second unbind is rejected, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.llMessageToOpen = null;
    target.mRecyclerView = null;
    target.tvChangedUnRead = null;
    target.llEmptyView = null;
  }
}
