/*
 * ButterKnife binding for ShowArrivePlanActivity: the constructor looks up the six annotated views
 * by id and stores them in the activity's fields, and unbind sets those fields to null so the
 * activity drops its view references.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ShowArrivePlanActivity_ViewBinding implements Unbinder {

    private ShowArrivePlanActivity target;

    public ShowArrivePlanActivity_ViewBinding(ShowArrivePlanActivity target) {
        // Uses the window's decor view as the lookup root, so the views must be inside the
        // activity's window content.
        this(target, target.getWindow().getDecorView());
    }

    public ShowArrivePlanActivity_ViewBinding(ShowArrivePlanActivity target, View source) {
        this.target = target;

        // Required lookups: ButterKnife throws if a view id is missing or has another type, and
        // names the field in its message.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.ircArriveDetail = Utils.findRequiredViewAsType(source, R.id.irc_arrive_detail, "field 'ircArriveDetail'", IRecyclerView.class);
        target.ircArriveTotal = Utils.findRequiredViewAsType(source, R.id.irc_arrive_total, "field 'ircArriveTotal'", IRecyclerView.class);
        target.tvArrivePlanShowtitle = Utils.findRequiredViewAsType(source, R.id.tv_arrive_plan_showtitle, "field 'tvArrivePlanShowtitle'", TextView.class);
        target.tvArrivePlanTotaltitle = Utils.findRequiredViewAsType(source, R.id.tv_arrive_total_title, "field 'tvArrivePlanTotaltitle'", TextView.class);
        target.tvArrivePlanTotaltitleSub = Utils.findRequiredViewAsType(source, R.id.tv_arrive_total_title_sub, "field 'tvArrivePlanTotaltitleSub'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowArrivePlanActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.ircArriveDetail = null;
        target.ircArriveTotal = null;
        target.tvArrivePlanShowtitle = null;
        target.tvArrivePlanTotaltitle = null;
        target.tvArrivePlanTotaltitleSub = null;
    }
}
