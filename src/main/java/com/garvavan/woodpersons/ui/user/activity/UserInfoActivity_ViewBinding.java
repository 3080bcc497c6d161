/*
 * Binds the user-info screen's views into the UserInfoActivity fields and attaches click handling,
 * then reverses both on unbind. Construction finds each required view by id and stores it in the
 * activity. Twelve views get a debouncing listener, and each listener forwards the clicked view to
 * target.jumpNextPage. Each clickable view is also kept in a field of this class, because unbind
 * must detach those listeners after clearing the activity's fields. The binding must be built
 * once, after the layout is in place, and unbound at most once.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

/**
 * Butter Knife Unbinder for UserInfoActivity: the constructor fills the activity's view fields and
 * wires clicks, and unbind undoes that work.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null only after unbind, and unbind uses that to reject a second
   * call.
   */
  private UserInfoActivity target;

  /**
   * Each ...View field holds a view that received a click listener, so unbind can remove that
   * listener later; a plain View type is enough because only setOnClickListener is called on it.
   */
  private View btnToVipView;

  private View rlUserScoreView;

  private View rlUserUsernameView;

  private View rlUserNicknameView;

  private View rlUserPhoneView;

  private View rlUserCompanyView;

  private View rlUserAddressView;

  private View rlUserPortView;

  private View rlUserPhone1View;

  private View rlUserPhone2View;

  private View tvUserContentView;

  /**
   * This field is the only reference to rl_user_img, because the activity has no field for that
   * row; without it the row's listener could not be detached.
   */
  private View rlUserImgView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's window.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws during
   * construction. The quoted description, such as "field 'ntb'", names the failing field or method
   * in that exception.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the raw View can be both cast into the activity field and
    // kept here for unbinding.
    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.imUserImg = Utils.findRequiredViewAsType(source, R.id.im_user_img, "field 'imUserImg'", ImageView.class);
    target.imUserVip = Utils.findRequiredViewAsType(source, R.id.im_user_vip, "field 'imUserVip'", ImageView.class);
    target.tvUserVipdate = Utils.findRequiredViewAsType(source, R.id.tv_user_vipdate, "field 'tvUserVipdate'", TextView.class);
    // Finding and casting happen in two steps so the uncast View can be saved in btnToVipView
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_to_vip, "field 'btnToVip' and method 'jumpNextPage'");
    target.btnToVip = Utils.castView(view, R.id.btn_to_vip, "field 'btnToVip'", Button.class);
    btnToVipView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so a fast double tap calls jumpNextPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same jumpNextPage with the clicked view, so that method
        // has to tell the rows apart by the view it receives, for example by its id.
        target.jumpNextPage(p0);
      }
    });
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_score, "field 'rlUserScore' and method 'jumpNextPage'");
    target.rlUserScore = Utils.castView(view, R.id.rl_user_score, "field 'rlUserScore'", RelativeLayout.class);
    rlUserScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_username, "field 'tvUserUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_username, "field 'rlUserUsername' and method 'jumpNextPage'");
    target.rlUserUsername = Utils.castView(view, R.id.rl_user_username, "field 'rlUserUsername'", RelativeLayout.class);
    rlUserUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_nickname, "field 'rlUserNickname' and method 'jumpNextPage'");
    target.rlUserNickname = Utils.castView(view, R.id.rl_user_nickname, "field 'rlUserNickname'", RelativeLayout.class);
    rlUserNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone' and method 'jumpNextPage'");
    target.rlUserPhone = Utils.castView(view, R.id.rl_user_phone, "field 'rlUserPhone'", RelativeLayout.class);
    rlUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_user_companyname, "field 'tvUserCompanyname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_company, "field 'rlUserCompany' and method 'jumpNextPage'");
    target.rlUserCompany = Utils.castView(view, R.id.rl_user_company, "field 'rlUserCompany'", RelativeLayout.class);
    rlUserCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_address, "field 'rlUserAddress' and method 'jumpNextPage'");
    target.rlUserAddress = Utils.castView(view, R.id.rl_user_address, "field 'rlUserAddress'", RelativeLayout.class);
    rlUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserPortname = Utils.findRequiredViewAsType(source, R.id.tv_user_portname, "field 'tvUserPortname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_port, "field 'rlUserPort' and method 'jumpNextPage'");
    target.rlUserPort = Utils.castView(view, R.id.rl_user_port, "field 'rlUserPort'", RelativeLayout.class);
    rlUserPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_user_phone1, "field 'tvUserPhone1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_phone1, "field 'rlUserPhone1' and method 'jumpNextPage'");
    target.rlUserPhone1 = Utils.castView(view, R.id.rl_user_phone1, "field 'rlUserPhone1'", RelativeLayout.class);
    rlUserPhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    target.tvUserPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_user_phone2, "field 'tvUserPhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_phone2, "field 'rlUserPhone2' and method 'jumpNextPage'");
    target.rlUserPhone2 = Utils.castView(view, R.id.rl_user_phone2, "field 'rlUserPhone2'", RelativeLayout.class);
    rlUserPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    // Here the text view itself is the click target, not a surrounding row, and it also fills the
    // tvUserContent field.
    view = Utils.findRequiredView(source, R.id.tv_user_content, "field 'tvUserContent' and method 'jumpNextPage'");
    target.tvUserContent = Utils.castView(view, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    tvUserContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
    // The description names only the method because nothing in the activity stores this view.
    view = Utils.findRequiredView(source, R.id.rl_user_img, "method 'jumpNextPage'");
    rlUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextPage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.imUserImg = null;
    target.imUserVip = null;
    target.tvUserVipdate = null;
    target.btnToVip = null;
    target.tvUserScore = null;
    target.rlUserScore = null;
    target.tvUserUsername = null;
    target.rlUserUsername = null;
    target.tvUserNickname = null;
    target.rlUserNickname = null;
    target.tvUserPhone = null;
    target.rlUserPhone = null;
    target.tvUserCompanyname = null;
    target.rlUserCompany = null;
    target.tvUserAddress = null;
    target.rlUserAddress = null;
    target.tvUserPortname = null;
    target.rlUserPort = null;
    target.tvUserPhone1 = null;
    target.rlUserPhone1 = null;
    target.tvUserPhone2 = null;
    target.rlUserPhone2 = null;
    target.tvUserContent = null;

    // Each anonymous listener captured the final target, so removing it from the view stops that
    // view from keeping the activity reachable.
    btnToVipView.setOnClickListener(null);
    btnToVipView = null;
    rlUserScoreView.setOnClickListener(null);
    rlUserScoreView = null;
    rlUserUsernameView.setOnClickListener(null);
    rlUserUsernameView = null;
    rlUserNicknameView.setOnClickListener(null);
    rlUserNicknameView = null;
    rlUserPhoneView.setOnClickListener(null);
    rlUserPhoneView = null;
    rlUserCompanyView.setOnClickListener(null);
    rlUserCompanyView = null;
    rlUserAddressView.setOnClickListener(null);
    rlUserAddressView = null;
    rlUserPortView.setOnClickListener(null);
    rlUserPortView = null;
    rlUserPhone1View.setOnClickListener(null);
    rlUserPhone1View = null;
    rlUserPhone2View.setOnClickListener(null);
    rlUserPhone2View = null;
    tvUserContentView.setOnClickListener(null);
    tvUserContentView = null;
    rlUserImgView.setOnClickListener(null);
    rlUserImgView = null;
  }
}
