/*
 * Connects UserCardActivity to its layout: the constructor looks up each required view under the
 * given root, stores it in the activity's fields, and hooks six clickable rows to the activity's
 * single onViewClicked handler. References to those six rows are kept in this object so that
 * unbind can later detach their listeners. The constructor needs the activity's layout to be set
 * already. unbind may run only once, and it clears every field it filled and every listener it
 * attached.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class UserCardActivity_ViewBinding implements Unbinder {
  private UserCardActivity target;

  /**
   * These six fields hold the clickable rows whose listeners unbind must remove. The activity
   * keeps no field for the share, comment, focus and phone rows, so these fields are the only
   * handles to them.
   */
  private View view7f0902dc;

  private View view7f0902de;

  private View view7f0902e1;

  private View view7f0902db;

  private View view7f0902dd;

  private View view7f0902df;

  @UiThread
  public UserCardActivity_ViewBinding(UserCardActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is absent from the
    // layout or the view has another type. A renamed layout id therefore shows up here rather than
    // as a later null.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.imUserImg = Utils.findRequiredViewAsType(source, R.id.im_user_img, "field 'imUserImg'", ImageView.class);
    target.tvHomeUsername = Utils.findRequiredViewAsType(source, R.id.tv_home_username, "field 'tvHomeUsername'", AppCompatTextView.class);
    target.tvCardRank = Utils.findRequiredViewAsType(source, R.id.tv_card_rank, "field 'tvCardRank'", TextView.class);
    target.tvHomePorname = Utils.findRequiredViewAsType(source, R.id.tv_home_porname, "field 'tvHomePorname'", TextView.class);
    target.tvCardConpany = Utils.findRequiredViewAsType(source, R.id.tv_card_conpany, "field 'tvCardConpany'", TextView.class);
    target.tvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'tvCardContent'", TextView.class);
    target.tvCardAddress = Utils.findRequiredViewAsType(source, R.id.tv_card_address, "field 'tvCardAddress'", TextView.class);
    // The description string names both the field and the click method, so a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.ll_card_edit, "field 'llCardEdit' and method 'onViewClicked'");
    target.llCardEdit = Utils.castView(view, R.id.ll_card_edit, "field 'llCardEdit'", LinearLayout.class);
    view7f0902dc = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Every row passes the
    // clicked view itself, so onViewClicked must tell the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_map_go, "field 'llCardMapGo' and method 'onViewClicked'");
    target.llCardMapGo = Utils.castView(view, R.id.ll_card_map_go, "field 'llCardMapGo'", LinearLayout.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imCardFocus = Utils.findRequiredViewAsType(source, R.id.im_card_focus, "field 'imCardFocus'", ImageView.class);
    target.tvCardFocus = Utils.findRequiredViewAsType(source, R.id.tv_card_focus, "field 'tvCardFocus'", TextView.class);
    target.tvCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_card_phone, "field 'tvCardPhone'", TextView.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.irc_host, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip_main, "field 'loadedTip'", LoadingTip.class);
    target.tvHostCardRemark = Utils.findRequiredViewAsType(source, R.id.tv_find_host_ramk_remark, "field 'tvHostCardRemark'", AppCompatTextView.class);
    // From here on the rows are bound only for clicks, and each view is kept in this object rather
    // than in the activity.
    view = Utils.findRequiredView(source, R.id.ll_card_share, "method 'onViewClicked'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_comment, "method 'onViewClicked'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_focus, "method 'onViewClicked'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_phone, "method 'onViewClicked'");
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target is nulled right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.ntb = null;
    target.imUserImg = null;
    target.tvHomeUsername = null;
    target.tvCardRank = null;
    target.tvHomePorname = null;
    target.tvCardConpany = null;
    target.tvCardContent = null;
    target.tvCardAddress = null;
    target.llCardEdit = null;
    target.llCardMapGo = null;
    target.imCardFocus = null;
    target.tvCardFocus = null;
    target.tvCardPhone = null;
    target.msgRcv = null;
    target.loadedTip = null;
    target.tvHostCardRemark = null;

    // Removing each listener cuts the link from the views back to the activity through the
    // anonymous listeners. Nulling the field then drops this object's own hold on the view.
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
  }
}
