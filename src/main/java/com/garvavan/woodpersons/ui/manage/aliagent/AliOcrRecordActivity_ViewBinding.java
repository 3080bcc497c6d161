/*
 * Connects the activity's annotated fields to views in its layout and sends taps on the date text
 * view to onViewClicked. unbind undoes all of this, and it may run only once.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class AliOcrRecordActivity_ViewBinding implements Unbinder {
    private AliOcrRecordActivity target;

    private View view7f090584;

    public AliOcrRecordActivity_ViewBinding(AliOcrRecordActivity target) {
        // When only an activity is given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public AliOcrRecordActivity_ViewBinding(final AliOcrRecordActivity target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        // The date view is looked up once, cast for the field and kept in view7f090584, so that
        // unbind can later remove its click listener.
        view = Utils.findRequiredView(source, R.id.tv_manage_imp_date, "field 'tvManageImpDate' and method 'onViewClicked'");
        target.tvManageImpDate = Utils.castView(view, R.id.tv_manage_imp_date, "field 'tvManageImpDate'", TextView.class);
        view7f090584 = view;
        // Clicks pass through a DebouncingOnClickListener, whose doClick forwards the view to the
        // activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        AliOcrRecordActivity target = this.target;
        // A second call throws, because the first call set target to null. The fields are then
        // cleared so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.tvManageImpDate = null;
        target.irc = null;
        target.loadedTip = null;

        view7f090584.setOnClickListener(null);
        view7f090584 = null;
    }
}
