/*
 * Binds VideoListFragment's player view and back container from the inflated layout into the
 * fragment's fields, and unbind clears them; no click handlers are attached.
 */
package com.garvavan.woodpersons.ui.video.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.aliyuncommon.view.video.AlivcVideoPlayView;
import com.garvavan.woodpersons.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_detail_view, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.flVideoDetailBack = Utils.findRequiredViewAsType(source, R.id.fl_video_detail_back, "field 'flVideoDetailBack'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.flVideoDetailBack = null;
  }
}
