/*
 * Butter Knife binding for RailwayCarnumListActivity. The constructor looks up the five annotated
 * views under a root view, which defaults to the window's decor view, and wires the publish button
 * to commit(). unbind clears the fields and the listener.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class RailwayCarnumListActivity_ViewBinding implements Unbinder {
  private RailwayCarnumListActivity target;

  private View btCommitView;

  public RailwayCarnumListActivity_ViewBinding(RailwayCarnumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RailwayCarnumListActivity_ViewBinding(final RailwayCarnumListActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.tv_carnum_one = Utils.findRequiredViewAsType(source, R.id.tv_carnum_one, "field 'tv_carnum_one'", TextView.class);
    // findRequiredView throws if the id is absent; the description string names both the field and
    // the method for that error.
    View view = Utils.findRequiredView(source, R.id.bt_commit_m, "field 'bt_commit_m' and method 'commit'");
    target.bt_commit_m = Utils.castView(view, R.id.bt_commit_m, "field 'bt_commit_m'", Button.class);
    btCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling commit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    RailwayCarnumListActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.tv_carnum_one = null;
    target.bt_commit_m = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
