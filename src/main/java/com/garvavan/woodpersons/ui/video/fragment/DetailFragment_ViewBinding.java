/*
 * Connects a DetailFragment to its inflated layout. The constructor looks up each required view
 * under source by id, stores it in the fragment's matching field, and wires three views to the
 * fragment's ClickItem handler. unbind reverses this by nulling those fields and removing the
 * click listeners, and it may succeed only once per instance. The three clickable views are also
 * kept in private fields here so that unbind can reach them.
 */
package com.garvavan.woodpersons.ui.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.WidgetCompanyLayout;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private DetailFragment target;

  private View imUserImgView;
  private View llDetailShareView;
  private View llDetailFocusView;

  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // The user image is looked up once as a plain View because it is both a field and a click
    // target, then cast to ImageView for the field. The description string names both uses in the
    // error raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.im_user_img, "field 'mUserImag' and method 'ClickItem'");
    target.mUserImag = Utils.castView(view, R.id.im_user_img, "field 'mUserImag'", ImageView.class);
    imUserImgView = view;
    // Clicks pass through a DebouncingOnClickListener, which filters rapid repeated clicks before
    // calling ClickItem with the clicked view. All three views share ClickItem, so it must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickItem(v);
      }
    });
    target.tvHomeContent = Utils.findRequiredViewAsType(source, R.id.tv_home_content, "field 'tvHomeContent'", TextView.class);
    target.tvHomeCompany = Utils.findRequiredViewAsType(source, R.id.tv_home_company, "field 'tvHomeCompany'", TextView.class);
    target.widget_company = Utils.findRequiredViewAsType(source, R.id.widget_company, "field 'widget_company'", WidgetCompanyLayout.class);
    target.tvHomePosition = Utils.findRequiredViewAsType(source, R.id.tv_home_position, "field 'tvHomePosition'", TextView.class);
    target.tvHomeUsername = Utils.findRequiredViewAsType(source, R.id.tv_home_username, "field 'tvHomeUsername'", TextView.class);
    target.tvHomePublishtime = Utils.findRequiredViewAsType(source, R.id.tv_home_publishtime, "field 'tvHomePublishtime'", TextView.class);
    target.tvHomePorname = Utils.findRequiredViewAsType(source, R.id.tv_home_porname, "field 'tvHomePorname'", TextView.class);
    target.tv_detail_edit = Utils.findRequiredViewAsType(source, R.id.tv_detail_edit, "field 'tv_detail_edit'", TextView.class);
    target.imGoodsMarketsign = Utils.findRequiredViewAsType(source, R.id.im_goods_marketsign, "field 'imGoodsMarketsign'", ImageView.class);
    target.ll_detail_more = Utils.findRequiredViewAsType(source, R.id.ll_detail_more, "field 'll_detail_more'", LinearLayout.class);
    target.tv_detail_more = Utils.findRequiredViewAsType(source, R.id.tv_detail_more, "field 'tv_detail_more'", TextView.class);
    // Here the field name does not follow the id: tv_detail_phone fills tvContactphone, and
    // further down loadedTip_more fills loadedTip and ll_detail_msg_botton fills llDetailBotton.
    target.tvContactphone = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone, "field 'tvContactphone'", TextView.class);
    target.llDetailPhone = Utils.findRequiredViewAsType(source, R.id.ll_detail_phone, "field 'llDetailPhone'", LinearLayout.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.ircMsg = Utils.findRequiredViewAsType(source, R.id.irc_msg, "field 'ircMsg'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip_more, "field 'loadedTip'", LoadingTip.class);
    target.llDetailBotton = Utils.findRequiredViewAsType(source, R.id.ll_detail_msg_botton, "field 'llDetailBotton'", LinearLayout.class);
    // Share and focus have no field on the fragment and are bound only for their clicks, so the
    // reference kept for unbind is the only one held here.
    view = Utils.findRequiredView(source, R.id.ll_detail_share, "method 'ClickItem'");
    llDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_focus, "method 'ClickItem'");
    llDetailFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickItem(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.mUserImag = null;
    target.tvHomeContent = null;
    target.tvHomeCompany = null;
    target.widget_company = null;
    target.tvHomePosition = null;
    target.tvHomeUsername = null;
    target.tvHomePublishtime = null;
    target.tvHomePorname = null;
    target.tv_detail_edit = null;
    target.imGoodsMarketsign = null;
    target.ll_detail_more = null;
    target.tv_detail_more = null;
    target.tvContactphone = null;
    target.llDetailPhone = null;
    target.irc = null;
    target.ircMsg = null;
    target.loadedTip = null;
    target.llDetailBotton = null;

    // The listeners are anonymous classes that hold the fragment, so clearing them stops the views
    // from referencing it after unbinding.
    imUserImgView.setOnClickListener(null);
    imUserImgView = null;
    llDetailShareView.setOnClickListener(null);
    llDetailShareView = null;
    llDetailFocusView.setOnClickListener(null);
    llDetailFocusView = null;
  }
}
