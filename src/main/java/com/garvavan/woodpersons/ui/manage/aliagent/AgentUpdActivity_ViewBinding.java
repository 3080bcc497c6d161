/*
 * ButterKnife view binding for AgentUpdActivity. It finds the title bar and the two recycler views
 * by id, each as a required view of the stated type, and sends clicks on the commit button to the
 * activity's publish method. unbind may run once: it nulls the fields and removes the click
 * listener, and a second call throws.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class AgentUpdActivity_ViewBinding implements Unbinder {
  private AgentUpdActivity target;

  /**
   * The commit button is kept only so unbind can detach its listener.
   */
  private View btnPicCommitView;

  public AgentUpdActivity_ViewBinding(AgentUpdActivity target) {
    // Binds against the window's decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentUpdActivity_ViewBinding(final AgentUpdActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.rcyPicView = Utils.findRequiredViewAsType(source, R.id.rcyPicView, "field 'rcyPicView'", RecyclerView.class);
    target.irc_pic_result = Utils.findRequiredViewAsType(source, R.id.irc_pic_result, "field 'irc_pic_result'", IRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_pic_commit, "method 'publish'");
    btnPicCommitView = view;
    // The debouncing listener drops clicks that arrive right after another, so publish is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.publish(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AgentUpdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.rcyPicView = null;
    target.irc_pic_result = null;

    // Removing the listener means the button no longer calls into the activity after unbinding.
    btnPicCommitView.setOnClickListener(null);
    btnPicCommitView = null;
  }
}
