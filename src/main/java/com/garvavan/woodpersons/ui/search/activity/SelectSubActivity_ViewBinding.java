/*
 * Wires SelectSubActivity's title bar, grid and confirm button from a view tree and routes confirm
 * clicks to select(); unbind reverses the wiring. The single-argument constructor uses the
 * window's decor view as that tree. Each lookup fails with an exception naming the field if the id
 * is missing or has the wrong view type.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class SelectSubActivity_ViewBinding implements Unbinder {
    private SelectSubActivity target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View selectButtonView;

    public SelectSubActivity_ViewBinding(SelectSubActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectSubActivity_ViewBinding(final SelectSubActivity target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc_select, "field 'irc'", IRecyclerView.class);
        // One lookup serves both the field and the click handler, which is why the error text
        // names both.
        View view = Utils.findRequiredView(source,R.id.btn_select_ok, "field 'btnSelectOK' and method 'select'");
        target.btnSelectOK = Utils.castView(view, R.id.btn_select_ok, "field 'btnSelectOK'", Button.class);
        selectButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one press reaches select() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.select();
            }
        });
    }

    @Override
    public void unbind() {
        SelectSubActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.irc = null;
        target.btnSelectOK = null;

        selectButtonView.setOnClickListener(null);
        selectButtonView = null;
    }
}
