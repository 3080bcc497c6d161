/*
 * Connects each annotated view field of ThirdPushPopupCsActivity to the layout view with the
 * matching id, and clears the fields again on unbind. Every lookup uses Butter Knife's
 * required-view helper, so a missing id or a view of the wrong class throws, naming the field in
 * the message. unbind can run only once per binding.
 */
package com.garvavan.woodpersons.push;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class ThirdPushPopupCsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned. It is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private ThirdPushPopupCsActivity target;

  @UiThread
  public ThirdPushPopupCsActivity_ViewBinding(ThirdPushPopupCsActivity target) {
    // Searches for views under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPushPopupCsActivity_ViewBinding(ThirdPushPopupCsActivity target, View source) {
    this.target = target;

    // Each call maps one id to one field and casts the view to the field's type. The quoted field
    // name appears only in the error message.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvMsgtitle = Utils.findRequiredViewAsType(source, R.id.tv_msgtitle, "field 'tvMsgtitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvKeyword1 = Utils.findRequiredViewAsType(source, R.id.tv_keyword1, "field 'tvKeyword1'", TextView.class);
    target.tvKeyword1value = Utils.findRequiredViewAsType(source, R.id.tv_keyword1value, "field 'tvKeyword1value'", TextView.class);
    target.rlKeyword1 = Utils.findRequiredViewAsType(source, R.id.rl_keyword1, "field 'rlKeyword1'", RelativeLayout.class);
    target.tvKeyword2 = Utils.findRequiredViewAsType(source, R.id.tv_keyword2, "field 'tvKeyword2'", TextView.class);
    target.tvKeyword2value = Utils.findRequiredViewAsType(source, R.id.tv_keyword2value, "field 'tvKeyword2value'", TextView.class);
    target.rlKeyword2 = Utils.findRequiredViewAsType(source, R.id.rl_keyword2, "field 'rlKeyword2'", RelativeLayout.class);
    target.tvKeyword3 = Utils.findRequiredViewAsType(source, R.id.tv_keyword3, "field 'tvKeyword3'", TextView.class);
    target.tvKeyword3value = Utils.findRequiredViewAsType(source, R.id.tv_keyword3value, "field 'tvKeyword3value'", TextView.class);
    target.rlKeyword3 = Utils.findRequiredViewAsType(source, R.id.rl_keyword3, "field 'rlKeyword3'", RelativeLayout.class);
    target.tvKeyword4 = Utils.findRequiredViewAsType(source, R.id.tv_keyword4, "field 'tvKeyword4'", TextView.class);
    target.tvKeyword4value = Utils.findRequiredViewAsType(source, R.id.tv_keyword4value, "field 'tvKeyword4value'", TextView.class);
    target.rlKeyword4 = Utils.findRequiredViewAsType(source, R.id.rl_keyword4, "field 'rlKeyword4'", RelativeLayout.class);
    target.tvKeyword5 = Utils.findRequiredViewAsType(source, R.id.tv_keyword5, "field 'tvKeyword5'", TextView.class);
    target.tvKeyword5value = Utils.findRequiredViewAsType(source, R.id.tv_keyword5value, "field 'tvKeyword5value'", TextView.class);
    target.rlKeyword5 = Utils.findRequiredViewAsType(source, R.id.rl_keyword5, "field 'rlKeyword5'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRemarkvalue = Utils.findRequiredViewAsType(source, R.id.tv_remarkvalue, "field 'tvRemarkvalue'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are nulled, so a repeated call fails at
    // the check above and does not touch the activity again.
    ThirdPushPopupCsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
    target.ntb = null;
    target.tvMsgtitle = null;
    target.tvDate = null;
    target.tvFirst = null;
    target.tvKeyword1 = null;
    target.tvKeyword1value = null;
    target.rlKeyword1 = null;
    target.tvKeyword2 = null;
    target.tvKeyword2value = null;
    target.rlKeyword2 = null;
    target.tvKeyword3 = null;
    target.tvKeyword3value = null;
    target.rlKeyword3 = null;
    target.tvKeyword4 = null;
    target.tvKeyword4value = null;
    target.rlKeyword4 = null;
    target.tvKeyword5 = null;
    target.tvKeyword5value = null;
    target.rlKeyword5 = null;
    target.tvRemark = null;
    target.tvRemarkvalue = null;
    target.rlRemark = null;
  }
}
