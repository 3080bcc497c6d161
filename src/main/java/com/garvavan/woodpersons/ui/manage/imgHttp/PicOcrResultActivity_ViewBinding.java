/*
 * Binds PicOcrResultActivity's title bar, the port-type, port and date text views, the list and
 * the loading tip from a layout. Debounced clicks on the port and date views go to onViewClicked,
 * which tells them apart by view id. unbind clears every field and both listeners, and it may
 * succeed only once.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class PicOcrResultActivity_ViewBinding implements Unbinder {
  private PicOcrResultActivity target;

  /**
   * Keeps the port view so unbind can remove its listener. view7f090584 does the same for the date
   * view.
   */
  private View view7f09058a;

  private View view7f090584;

  public PicOcrResultActivity_ViewBinding(PicOcrResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicOcrResultActivity_ViewBinding(final PicOcrResultActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvManageImpPortType = Utils.findRequiredViewAsType(source, R.id.tv_manage_imp_port_type, "field 'tvManageImpPortType'", TextView.class);
    // The port view is both a field and a click target. It is found once, cast into the field,
    // stored, and then given the listener. The date view below follows the same steps.
    view = Utils.findRequiredView(source, R.id.tv_manage_imp_port, "field 'tvManageImpPort' and method 'onViewClicked'");
    target.tvManageImpPort = Utils.castView(view, R.id.tv_manage_imp_port, "field 'tvManageImpPort'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_imp_date, "field 'tvManageImpDate' and method 'onViewClicked'");
    target.tvManageImpDate = Utils.castView(view, R.id.tv_manage_imp_date, "field 'tvManageImpDate'", TextView.class);
    view7f090584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    PicOcrResultActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvManageImpPortType = null;
    target.tvManageImpPort = null;
    target.tvManageImpDate = null;
    target.irc = null;
    target.loadedTip = null;

    // Removing the listeners stops later clicks on these views from calling into the activity once
    // it is unbound.
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f090584.setOnClickListener(null);
    view7f090584 = null;
  }
}
