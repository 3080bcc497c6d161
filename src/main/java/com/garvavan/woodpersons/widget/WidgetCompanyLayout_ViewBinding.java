/*
 * Binds a WidgetCompanyLayout's fields to views found by id under a source view, and loads its two
 * arrow drawables from that view's context. A tap on the company header calls target.onViewClicked
 * through a debounced listener. Every view lookup is required, so a missing id or a view of the
 * wrong type throws during construction. unbind() clears the view fields and the header's
 * listener, and may run only once.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

/**
 * Binds WidgetCompanyLayout's views inside its own hierarchy, its two arrow drawables, and routes
 * taps on the company header to onViewClicked.
 */
public class WidgetCompanyLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private WidgetCompanyLayout target;

  /**
   * Kept only so unbind() can remove the header's click listener.
   */
  private View headerView;

  /**
   * Searches the widget's own hierarchy, with the widget serving as both target and source.
   */
  public WidgetCompanyLayout_ViewBinding(WidgetCompanyLayout target) {
    this(target, target);
  }

  public WidgetCompanyLayout_ViewBinding(final WidgetCompanyLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of that type; the
    // quoted text names the field in that error.
    target.tvHomeCompany = Utils.findRequiredViewAsType(source, R.id.tv_home_company, "field 'tvHomeCompany'", TextView.class);
    target.imWegetCompany = Utils.findRequiredViewAsType(source, R.id.im_weget_company, "field 'imWegetCompany'", ImageView.class);
    target.ircCompanyPhone = Utils.findRequiredViewAsType(source, R.id.irc_company_phone, "field 'ircCompanyPhone'", IRecyclerView.class);
    target.ircCompanyHost = Utils.findRequiredViewAsType(source, R.id.irc_company_host, "field 'ircCompanyHost'", IRecyclerView.class);
    target.ll_wedget_company_detail = Utils.findRequiredViewAsType(source, R.id.ll_wedget_company_detail, "field 'll_wedget_company_detail'", LinearLayout.class);
    target.ll_wedget_company_detail1 = Utils.findRequiredViewAsType(source, R.id.ll_wedget_company_detail1, "field 'll_wedget_company_detail1'", LinearLayout.class);
    target.ll_wedget_company_detail2 = Utils.findRequiredViewAsType(source, R.id.ll_wedget_company_detail2, "field 'll_wedget_company_detail2'", LinearLayout.class);
    // Looked up once as a plain View, so the same reference serves the field cast, the listener
    // and headerView.
    view = Utils.findRequiredView(source, R.id.ll_wedget_company, "field 'llWedgetCompany' and method 'onViewClicked'");
    target.llWedgetCompany = Utils.castView(view, R.id.ll_wedget_company, "field 'llWedgetCompany'", LinearLayout.class);
    headerView = view;
    // ButterKnife's debouncing listener drops a tap while its shared enabled flag is off, and
    // turns the flag back on with a main-looper post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llRootCompany = Utils.findRequiredViewAsType(source, R.id.ll_root_company, "field 'llRootCompany'", LinearLayout.class);

    // The drawables are resolved through the source view's context, so they follow its theme.
    Context context = source.getContext();
    target.ic_company_down = ContextCompat.getDrawable(context, R.drawable.ic_company_down);
    target.ic_company_up = ContextCompat.getDrawable(context, R.drawable.ic_company_up);
  }

  @Override
  public void unbind() {
    WidgetCompanyLayout target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeCompany = null;
    target.imWegetCompany = null;
    target.ircCompanyPhone = null;
    target.ircCompanyHost = null;
    target.ll_wedget_company_detail = null;
    target.ll_wedget_company_detail1 = null;
    target.ll_wedget_company_detail2 = null;
    target.llWedgetCompany = null;
    target.llRootCompany = null;

    // Removing the listener breaks the header's reference to the target, which the anonymous
    // listener holds.
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
