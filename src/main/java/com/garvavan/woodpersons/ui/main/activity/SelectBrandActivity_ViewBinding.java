/*
 * Connects SelectBrandActivity's annotated fields and its select handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and fails
 * if one is absent or has the wrong type. It keeps the two clickable views so unbind can detach
 * their listeners. Both clicks pass through a debouncing listener into target.select, which
 * branches on the view id.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class SelectBrandActivity_ViewBinding implements Unbinder {
  private SelectBrandActivity target;

  private View btnSelectOkClickView;

  private View llSelectBrandClickView;

  public SelectBrandActivity_ViewBinding(SelectBrandActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBrandActivity_ViewBinding(final SelectBrandActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.icrHaveSelected = Utils.findRequiredViewAsType(source, R.id.icr_have_selected, "field 'icrHaveSelected'", IRecyclerView.class);
    target.ircBrand = Utils.findRequiredViewAsType(source, R.id.irc_brand, "field 'ircBrand'", IRecyclerView.class);
    target.ircGrade = Utils.findRequiredViewAsType(source, R.id.irc_grade, "field 'ircGrade'", IRecyclerView.class);
    View view;
    // btn_select_ok is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_select_ok, "field 'btnSelectOk' and method 'select'");
    target.btnSelectOk = Utils.castView(view, R.id.btn_select_ok, "field 'btnSelectOk'", Button.class);
    btnSelectOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tv_select_brand, "field 'tvSelectBrand'", TextView.class);
    target.tvSelectGrade = Utils.findRequiredViewAsType(source, R.id.tv_select_grade, "field 'tvSelectGrade'", TextView.class);
    // ll_select_brand is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.ll_select_brand, "method 'select'");
    llSelectBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBrandActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.icrHaveSelected = null;
    target.ircBrand = null;
    target.ircGrade = null;
    target.btnSelectOk = null;
    target.tvSelectBrand = null;
    target.tvSelectGrade = null;

    // Removing the listeners drops the references to target that the click handlers hold.
    btnSelectOkClickView.setOnClickListener(null);
    btnSelectOkClickView = null;
    llSelectBrandClickView.setOnClickListener(null);
    llSelectBrandClickView = null;
  }
}
