/*
 * Attaches a PublishMsgEditActivity to its layout. Eight required views are looked up by id and
 * stored into its fields. Two of them, the city row and the video play icon, get debounced click
 * listeners that call ll_choose_city with the clicked view. Both clickable views are also kept in
 * this object, so unbind() can detach their listeners after the activity's fields are nulled.
 * unbind() may run only once, and a second call throws IllegalStateException.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

/**
 * Binds PublishMsgEditActivity's @BindView fields and routes the port row and the play mark to
 * ll_choose_city, as ButterKnife's processor would generate it (the tree has no processor).
 */
public class PublishMsgEditActivity_ViewBinding implements Unbinder {
  private PublishMsgEditActivity target;

  /**
   * Kept here as well as in the activity, because unbind() nulls the activity's field before it
   * removes this view's listener.
   */
  private View llPublishCityView;

  private View imShowVideoPlayView;

  public PublishMsgEditActivity_ViewBinding(PublishMsgEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishMsgEditActivity_ViewBinding(final PublishMsgEditActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.rcyPicView = Utils.findRequiredViewAsType(source, R.id.rcyPicView, "field 'rcyPicView'", RecyclerView.class);
    // One lookup serves both the field and the click target. A view of the wrong type fails with
    // the field name in the message.
    view = Utils.findRequiredView(source, R.id.ll_publish_city, "field 'llPublishCity' and method 'll_choose_city'");
    target.llPublishCity = Utils.castView(view, R.id.ll_publish_city, "field 'llPublishCity'", LinearHorizontalWithEditView.class);
    llPublishCityView = view;
    // Each clickable view gets its own listener, but both call the same handler, which must branch
    // on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_city(p0);
      }
    });
    target.llPublishPhone = Utils.findRequiredViewAsType(source, R.id.ll_publish_phone, "field 'llPublishPhone'", LinearHorizontalWithEditView.class);
    target.imVideo = Utils.findRequiredViewAsType(source, R.id.im_video, "field 'imVideo'", CustomRoundAngleImageView.class);
    target.flShowVideo = Utils.findRequiredViewAsType(source, R.id.fl_show_video, "field 'flShowVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_show_video_play, "field 'imShowVideoPlay' and method 'll_choose_city'");
    target.imShowVideoPlay = Utils.castView(view, R.id.im_show_video_play, "field 'imShowVideoPlay'", ImageView.class);
    imShowVideoPlayView = view;
    // The play icon is routed to ll_choose_city as well, so that handler is what reacts to taps on
    // the video mark.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_city(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishMsgEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.etPublishContent = null;
    target.rcyPicView = null;
    target.llPublishCity = null;
    target.llPublishPhone = null;
    target.imVideo = null;
    target.flShowVideo = null;
    target.imShowVideoPlay = null;

    // The stored references are used here because the activity fields were cleared just above.
    llPublishCityView.setOnClickListener(null);
    llPublishCityView = null;
    imShowVideoPlayView.setOnClickListener(null);
    imShowVideoPlayView = null;
  }
}
