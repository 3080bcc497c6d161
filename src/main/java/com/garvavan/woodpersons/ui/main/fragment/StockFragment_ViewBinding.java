/*
 * Connects StockFragment to its layout: the constructor assigns the required title bar and
 * attaches a DebouncingOnClickListener to btn_stock_mini_wx that calls jumpToMiniWx. The button is
 * kept in view7f0900e0 so that unbind can detach that listener. unbind then clears the field and
 * the target, so calling it a second time throws IllegalStateException.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  private View view7f0900e0;

  @UiThread
  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_stock_mini_wx, "method 'jumpToMiniWx'");
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMiniWx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;

    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
