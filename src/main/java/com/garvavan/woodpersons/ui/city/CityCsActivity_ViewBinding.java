/*
 * Fills the activity's annotated view fields from views found under a source view and wires the
 * confirm button to confirmSelection. The one-argument constructor uses the window's decor view as
 * that source. unbind clears each bound field and the button's listener, and it can succeed only
 * once per binding.
 */
package com.garvavan.woodpersons.ui.city;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.indexlib.IndexBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class CityCsActivity_ViewBinding implements Unbinder {
    private CityCsActivity target;

    /**
     * Keeps the confirm button so unbind can detach its click listener.
     */
    private View view2131296471;

    public CityCsActivity_ViewBinding(CityCsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityCsActivity_ViewBinding(final CityCsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails unless the id exists under source and has the declared type, so layout
        // and field types must match.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.ircCity = Utils.findRequiredViewAsType(source, R.id.irc_select_city, "field 'ircCity'", IRecyclerView.class);
        target.rv_citylist = Utils.findRequiredViewAsType(source, R.id.rv_citylist, "field 'rv_citylist'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        // Found once and used both for the btnSelectOK field and for the click listener.
        view = Utils.findRequiredView(source, R.id.btn_select_ok, "field 'btnSelectOK' and method 'confirmSelection'");
        target.btnSelectOK = Utils.castView(view, R.id.btn_select_ok, "field 'btnSelectOK'", Button.class);
        view2131296471 = view;
        // Debounced, so a second tap landing before the first is dispatched is dropped.
        // confirmSelection adds its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmSelection();
            }
        });
    }

    @Override
    public void unbind() {
        CityCsActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of touching
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.ircCity = null;
        target.rv_citylist = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
        target.btnSelectOK = null;

        view2131296471.setOnClickListener(null);
        view2131296471 = null;
    }
}
