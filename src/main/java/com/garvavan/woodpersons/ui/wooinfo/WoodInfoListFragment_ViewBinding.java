/*
 * Binds WoodInfoListFragment's views with Butter Knife. The constructor finds irc and loadedTip in
 * source by id and type and assigns them to the fragment, and unbind clears those fields.
 */
package com.garvavan.woodpersons.ui.wooinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class WoodInfoListFragment_ViewBinding implements Unbinder {
    private WoodInfoListFragment target;

    public WoodInfoListFragment_ViewBinding(WoodInfoListFragment target, View source) {
        this.target = target;

        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        WoodInfoListFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irc = null;
        target.loadedTip = null;
    }
}
