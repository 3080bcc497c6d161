/*
 * Binds the help screen's views into the fields of HelpActivity and sends clicks on its two bottom
 * containers to the activity's onViewClicked. The constructor looks up every view by id in a
 * source view and keeps the two clickable views. unbind later clears those listeners and all the
 * bound fields. A view missing from the layout makes the lookup throw. unbind can run only once
 * per binding.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131296551;

  private View view2131297138;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    // One lookup serves both the field and the click listener; the view is also kept in
    // view2131296551 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_help_bottom_left, "field 'llHelpBottomLeft' and method 'onViewClicked'");
    target.llHelpBottomLeft = Utils.castView(view, R.id.ll_help_bottom_left, "field 'llHelpBottomLeft'", LinearLayout.class);
    view2131296551 = view;
    // The debounced listener forwards the clicked view, so onViewClicked must tell the two
    // containers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_bottom_right, "field 'rlHelpBottomRight' and method 'onViewClicked'");
    target.rlHelpBottomRight = Utils.castView(view, R.id.rl_help_bottom_right, "field 'rlHelpBottomRight'", RelativeLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // The target is copied and the field nulled first, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.llHelpBottomLeft = null;
    target.rlHelpBottomRight = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
  }
}
