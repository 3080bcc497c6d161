/*
 * Binds ImpRecordActivity's annotated fields to views found by id under a source view, and routes
 * clicks on the port and date labels to onViewClicked. The constructor must run after the
 * activity's layout is set, because every lookup is required and fails on a missing or wrongly
 * typed view. unbind then clears the fields and listeners.
 */
package com.garvavan.woodpersons.ui.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class ImpRecordActivity_ViewBinding implements Unbinder {
    private ImpRecordActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from these two views.
     */
    private View tvManageImpPortView;
    private View tvManageImpDateView;

    public ImpRecordActivity_ViewBinding(ImpRecordActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public ImpRecordActivity_ViewBinding(final ImpRecordActivity target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.tvManageImpPortType = Utils.findRequiredViewAsType(source, R.id.tv_manage_imp_port_type, "field 'tvManageImpPortType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_manage_imp_port, "field 'tvManageImpPort' and method 'onViewClicked'");
        target.tvManageImpPort = Utils.castView(view, R.id.tv_manage_imp_port, "field 'tvManageImpPort'", TextView.class);
        tvManageImpPortView = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another was
        // handled, so a double tap opens the picker or city list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manage_imp_date, "field 'tvManageImpDate' and method 'onViewClicked'");
        target.tvManageImpDate = Utils.castView(view, R.id.tv_manage_imp_date, "field 'tvManageImpDate'", TextView.class);
        tvManageImpDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        ImpRecordActivity target = this.target;
        // A second unbind throws, because the first one nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.tvManageImpPortType = null;
        target.tvManageImpPort = null;
        target.tvManageImpDate = null;
        target.irc = null;
        target.loadedTip = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners.
        tvManageImpPortView.setOnClickListener(null);
        tvManageImpPortView = null;
        tvManageImpDateView.setOnClickListener(null);
        tvManageImpDateView = null;
    }
}
