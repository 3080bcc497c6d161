/*
 * Binds the views of an inflated layout to a fragment for Butter Knife. The constructor finds each
 * required view by resource id, casts it and stores it in the fragment's fields. It also routes
 * clicks on the add button to the fragment's addSub method. unbind undoes both steps and drops the
 * fragment reference, and it may run only once per binding.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class SubHostFragment_ViewBinding implements Unbinder {
  private SubHostFragment target;

  /**
   * Keeps the button's view here so that unbind can still remove the click listener after
   * target.btnSubAdd has been set to null.
   */
  private View view7f0900e1;

  public SubHostFragment_ViewBinding(final SubHostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted string names the field in that error.
    target.tvSubTop = Utils.findRequiredViewAsType(source, R.id.tv_sub_top, "field 'tvSubTop'", TextView.class);
    target.etSubPhone = Utils.findRequiredViewAsType(source, R.id.et_sub_phone, "field 'etSubPhone'", EditText.class);
    target.llHostSubPhone = Utils.findRequiredViewAsType(source, R.id.ll_host_sub_phone, "field 'llHostSubPhone'", LinearLayout.class);
    target.tvSubPortname = Utils.findRequiredViewAsType(source, R.id.tv_sub_portname, "field 'tvSubPortname'", TextView.class);
    target.llSubHostPort = Utils.findRequiredViewAsType(source, R.id.ll_sub_host_port, "field 'llSubHostPort'", LinearLayout.class);
    target.ircSubPhone = Utils.findRequiredViewAsType(source, R.id.irc_sub_phone, "field 'ircSubPhone'", IRecyclerView.class);
    target.llSubPhoneList = Utils.findRequiredViewAsType(source, R.id.ll_sub_phone_list, "field 'llSubPhoneList'", LinearLayout.class);
    target.ircSubHost = Utils.findRequiredViewAsType(source, R.id.irc_sub_host, "field 'ircSubHost'", IRecyclerView.class);
    target.llSubList = Utils.findRequiredViewAsType(source, R.id.ll_sub_list, "field 'llSubList'", LinearLayout.class);
    // The view is looked up as a plain View first because it serves three uses: the cast field,
    // the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_sub_add, "field 'btnSubAdd' and method 'addSub'");
    target.btnSubAdd = Utils.castView(view, R.id.btn_sub_add, "field 'btnSubAdd'", Button.class);
    view7f0900e1 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so addSub is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubHostFragment target = this.target;
    // A second unbind fails fast here instead of quietly working on a fragment that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTop = null;
    target.etSubPhone = null;
    target.llHostSubPhone = null;
    target.tvSubPortname = null;
    target.llSubHostPort = null;
    target.ircSubPhone = null;
    target.llSubPhoneList = null;
    target.ircSubHost = null;
    target.llSubList = null;
    target.btnSubAdd = null;

    // Detaches the listener through the saved view, because the fragment's button field was nulled
    // above.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
