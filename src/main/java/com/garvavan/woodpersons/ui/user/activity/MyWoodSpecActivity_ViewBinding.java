/*
 * Connects MyWoodSpecActivity's annotated fields and its addSpec handler to views found under a
 * source view, and releases them on unbind. The one-argument constructor uses the window's decor
 * view as the source. Every lookup is required, so a missing id fails at bind time rather than
 * later.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class MyWoodSpecActivity_ViewBinding implements Unbinder {
  private MyWoodSpecActivity target;

  /**
   * Kept so unbind can remove the click listener from the add button.
   */
  private View view7f0900b3;

  public MyWoodSpecActivity_ViewBinding(MyWoodSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWoodSpecActivity_ViewBinding(final MyWoodSpecActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.btn_add_spec, "method 'addSpec'");
    view7f0900b3 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, then calls
    // addSpec.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSpec();
      }
    });
  }

  @Override
  public void unbind() {
    MyWoodSpecActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
