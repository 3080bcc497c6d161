/*
 * Binds the views of the user "me" screen into a MeFragment and later releases them. The
 * constructor looks up each view by id in the inflated layout. It stores some of them in the
 * fragment's fields and attaches a debouncing click listener to nineteen clickable rows and
 * buttons. Every listener forwards to the same target.jumpNextPage with the view that was clicked.
 * unbind undoes all of this and can run only once per binding, after the constructor has
 * completed.
 */
package com.garvavan.woodpersons.ui.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

/**
 * Holds its own reference to each clickable view, because unbind must detach listeners even from
 * views the fragment has no field for.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the binding as already
   * released.
   */
  private MeFragment target;

  private View llSettingVersionView;

  private View rlUserMyManageView;

  private View rlUserMyBuyView;

  private View rlUserRegisterView;

  private View rlUserInfoView;

  private View rlToScoreView;

  private View btnToScoreView;

  private View rlToVipView;

  private View btnToVipView;

  private View rlWoodinfoView;

  private View rlTrainarriveView;

  private View rlMycardView;

  private View rlUserMyspecView;

  private View rlUserExitView;

  private View rlUserToShareView;

  private View rlUserSettingView;

  private View rlUserHelpView;

  private View rlUserAgrenmentView;

  private View rlUserSecretView;

  /**
   * Each lookup throws if the id is missing from the layout, and the quoted description is placed
   * into that error message. Construction therefore fails at the first absent view rather than
   * leaving a partly bound fragment.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields are resolved first, using the typed lookup that also checks each view's class.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.imUserImg = Utils.findRequiredViewAsType(source, R.id.im_user_img, "field 'imUserImg'", ImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.imUserVip = Utils.findRequiredViewAsType(source, R.id.im_user_vip, "field 'imUserVip'", ImageView.class);
    target.tvUserVipdate = Utils.findRequiredViewAsType(source, R.id.tv_user_vipdate, "field 'tvUserVipdate'", TextView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    // This row is needed both as a typed field and as a click source. It is looked up once as a
    // plain View, cast for the field, and then given the listener, so both uses share one view.
    view = Utils.findRequiredView(source, R.id.ll_setting_version, "field 'llSettingVersion' and method 'jumpNextPage'");
    target.llSettingVersion = Utils.castView(view, R.id.ll_setting_version, "field 'llSettingVersion'", LinearLayout.class);
    llSettingVersionView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. This keeps a
    // double tap from opening the next page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click passes the clicked view to jumpNextPage, and that view is the only thing that
        // tells the rows apart.
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_my_manage, "field 'rlUserMyManage' and method 'jumpNextPage'");
    target.rlUserMyManage = Utils.castView(view, R.id.rl_user_my_manage, "field 'rlUserMyManage'", RelativeLayout.class);
    rlUserMyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    // This view only receives a field. It gets no click listener and has no entry in the listener
    // cleanup.
    target.line_my_manage = Utils.findRequiredView(source, R.id.line_my_manage, "field 'line_my_manage'");
    // From this row onward, views are looked up only to receive a listener. The fragment holds no
    // field for them, so the binding's own View field is the only handle unbind has on each one.
    view = Utils.findRequiredView(source, R.id.rl_user_my_buy, "method 'jumpNextPage'");
    rlUserMyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_register, "method 'jumpNextPage'");
    rlUserRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'jumpNextPage'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_score, "method 'jumpNextPage'");
    rlToScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    // The score row and its button both lead to jumpNextPage with different views. The same is
    // true of the VIP row and button just below.
    view = Utils.findRequiredView(source, R.id.btn_to_score, "method 'jumpNextPage'");
    btnToScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_vip, "method 'jumpNextPage'");
    rlToVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_vip, "method 'jumpNextPage'");
    btnToVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_woodinfo, "method 'jumpNextPage'");
    rlWoodinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trainarrive, "method 'jumpNextPage'");
    rlTrainarriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycard, "method 'jumpNextPage'");
    rlMycardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_myspec, "method 'jumpNextPage'");
    rlUserMyspecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_exit, "method 'jumpNextPage'");
    rlUserExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_to_share, "method 'jumpNextPage'");
    rlUserToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_setting, "method 'jumpNextPage'");
    rlUserSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_help, "method 'jumpNextPage'");
    rlUserHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agrenment, "method 'jumpNextPage'");
    rlUserAgrenmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_secret, "method 'jumpNextPage'");
    rlUserSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields and detaches every listener. The anonymous listeners capture the
   * fragment, so leaving them on the views would keep the fragment reachable through its old view
   * tree.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, while the local copy is used for the
    // remaining work.
    this.target = null;

    target.ntb = null;
    target.refreshView = null;
    target.imUserImg = null;
    target.tvUserNickName = null;
    target.tvUserPhone = null;
    target.imUserVip = null;
    target.tvUserVipdate = null;
    target.tvUserScore = null;
    target.btnExit = null;
    target.tvSettingVersion = null;
    target.llSettingVersion = null;
    target.rlUserMyManage = null;
    target.line_my_manage = null;

    // The listener is removed before the reference is dropped. Dropping the reference alone would
    // leave the view still pointing at the fragment.
    llSettingVersionView.setOnClickListener(null);
    llSettingVersionView = null;
    rlUserMyManageView.setOnClickListener(null);
    rlUserMyManageView = null;
    rlUserMyBuyView.setOnClickListener(null);
    rlUserMyBuyView = null;
    rlUserRegisterView.setOnClickListener(null);
    rlUserRegisterView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlToScoreView.setOnClickListener(null);
    rlToScoreView = null;
    btnToScoreView.setOnClickListener(null);
    btnToScoreView = null;
    rlToVipView.setOnClickListener(null);
    rlToVipView = null;
    btnToVipView.setOnClickListener(null);
    btnToVipView = null;
    rlWoodinfoView.setOnClickListener(null);
    rlWoodinfoView = null;
    rlTrainarriveView.setOnClickListener(null);
    rlTrainarriveView = null;
    rlMycardView.setOnClickListener(null);
    rlMycardView = null;
    rlUserMyspecView.setOnClickListener(null);
    rlUserMyspecView = null;
    rlUserExitView.setOnClickListener(null);
    rlUserExitView = null;
    rlUserToShareView.setOnClickListener(null);
    rlUserToShareView = null;
    rlUserSettingView.setOnClickListener(null);
    rlUserSettingView = null;
    rlUserHelpView.setOnClickListener(null);
    rlUserHelpView = null;
    rlUserAgrenmentView.setOnClickListener(null);
    rlUserAgrenmentView = null;
    rlUserSecretView.setOnClickListener(null);
    rlUserSecretView = null;
  }
}
