/*
 * Connects a SubCarnumFragment to the views of its inflated layout and wires three of them to the
 * fragment's addSub handler. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the fragment. The start-date field, the end-date field and the add
 * button also get a debouncing click listener that passes the clicked view to addSub, so addSub
 * must tell them apart by view id. Those three views are also kept here so that unbind can detach
 * their listeners. Unbind may run only once per binding.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class SubCarnumFragment_ViewBinding implements Unbinder {
  private SubCarnumFragment target;

  private View etSubCarnumStartdateView;

  private View etSubCarnumEnddateView;

  private View btnSubAddView;

  public SubCarnumFragment_ViewBinding(final SubCarnumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the message names the field.
    target.tvSubTop = Utils.findRequiredViewAsType(source, R.id.tv_sub_top, "field 'tvSubTop'", TextView.class);
    target.llSubCarnum = Utils.findRequiredViewAsType(source, R.id.ll_sub_carnum, "field 'llSubCarnum'", LinearHorizontalWithEditView.class);
    view = Utils.findRequiredView(source, R.id.et_sub_carnum_startdate, "field 'etSubCarnumStartdate' and method 'addSub'");
    target.etSubCarnumStartdate = Utils.castView(view, R.id.et_sub_carnum_startdate, "field 'etSubCarnumStartdate'", TextView.class);
    etSubCarnumStartdateView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches addSub once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sub_carnum_enddate, "field 'etSubCarnumEnddate' and method 'addSub'");
    target.etSubCarnumEnddate = Utils.castView(view, R.id.et_sub_carnum_enddate, "field 'etSubCarnumEnddate'", TextView.class);
    etSubCarnumEnddateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
    target.ivRightGo = Utils.findRequiredViewAsType(source, R.id.iv_right_go, "field 'ivRightGo'", ImageView.class);
    target.llSubCarnumDate = Utils.findRequiredViewAsType(source, R.id.ll_sub_carnum_date, "field 'llSubCarnumDate'", LinearLayout.class);
    target.ircSubCarnum = Utils.findRequiredViewAsType(source, R.id.irc_sub_carnum, "field 'ircSubCarnum'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sub_add, "field 'btnSubAdd' and method 'addSub'");
    target.btnSubAdd = Utils.castView(view, R.id.btn_sub_add, "field 'btnSubAdd'", Button.class);
    btnSubAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubCarnumFragment target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTop = null;
    target.llSubCarnum = null;
    target.etSubCarnumStartdate = null;
    target.etSubCarnumEnddate = null;
    target.ivRightGo = null;
    target.llSubCarnumDate = null;
    target.ircSubCarnum = null;
    target.btnSubAdd = null;

    // Listeners are removed through the views kept in this object, because the fragment's own
    // fields were set to null just above.
    etSubCarnumStartdateView.setOnClickListener(null);
    etSubCarnumStartdateView = null;
    etSubCarnumEnddateView.setOnClickListener(null);
    etSubCarnumEnddateView = null;
    btnSubAddView.setOnClickListener(null);
    btnSubAddView = null;
  }
}
