/*
 * Connects the activity's four view fields to layout views, looking each one up by id and expected
 * type, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root for these lookups.
 */
package com.garvavan.woodpersons.ui.city;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.indexlib.IndexBar;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.rv_citylist = Utils.findRequiredViewAsType(source, R.id.rv_citylist, "field 'rv_citylist'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  /**
   * The target reference is cleared first, so a second call throws IllegalStateException; each
   * bound field is then nulled so the activity no longer holds those views.
   */
  @Override
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.rv_citylist = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
