/*
 * Binds a CarnumPosActivity's title bar and its two list views from a layout, and sends debounced
 * clicks on the commit button to the activity's publish method. The one-argument constructor looks
 * the views up in the window's decor view. unbind clears every field and the button's listener,
 * and a second call throws.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class CarnumPosActivity_ViewBinding implements Unbinder {
  private CarnumPosActivity target;

  /**
   * Keeps the commit button so unbind can remove its click listener after the target is gone.
   */
  private View view7f0900cb;

  public CarnumPosActivity_ViewBinding(CarnumPosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarnumPosActivity_ViewBinding(final CarnumPosActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.rcyPicView = Utils.findRequiredViewAsType(source, R.id.rcyPicView, "field 'rcyPicView'", RecyclerView.class);
    target.irc_pic_result = Utils.findRequiredViewAsType(source, R.id.irc_pic_result, "field 'irc_pic_result'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pic_commit, "method 'publish'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarnumPosActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.rcyPicView = null;
    target.irc_pic_result = null;

    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
