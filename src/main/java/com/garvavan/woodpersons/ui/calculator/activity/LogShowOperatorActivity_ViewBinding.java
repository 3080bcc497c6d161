/*
 * Binds views from a LogShowOperatorActivity layout to that activity's fields and sends clicks on
 * four container or button views to its single onViewClicked method, then undoes both in unbind.
 * The constructor finds each view by resource id under a root view, checks its type and assigns it
 * to the target. The four clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners later. The layout must already be in place when this object is built,
 * and unbind may run only once.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class LogShowOperatorActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null in unbind, and that null marks the bindings as
     * cleared.
     */
    private LogShowOperatorActivity target;

    /**
     * The clickable views are kept here so unbind can remove the listeners attached to them.
     */
    private View view7f0902da;
    private View view7f0902d1;
    private View view7f0902cf;
    private View view7f0900b5;

    public LogShowOperatorActivity_ViewBinding(LogShowOperatorActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public LogShowOperatorActivity_ViewBinding(final LogShowOperatorActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // text names the field in that error message.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.rcyLogTableGuige = Utils.findRequiredViewAsType(source, R.id.rcy_log_table_guige, "field 'rcyLogTableGuige'", RecyclerView.class);
        target.tv_TotalRefnum = Utils.findRequiredViewAsType(source, R.id.tv_log_totalrefnum, "field 'tv_TotalRefnum'", TextView.class);
        target.tv_TotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_log_totalvolume, "field 'tv_TotalVolume'", TextView.class);
        target.tv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_log_totalprice, "field 'tv_TotalPrice'", TextView.class);
        target.tv_AvgDiameter = Utils.findRequiredViewAsType(source, R.id.tv_log_averDiameter, "field 'tv_AvgDiameter'", TextView.class);
        target.tvCalculatorStuff = Utils.findRequiredViewAsType(source, R.id.tv_calculator_stuff, "field 'tvCalculatorStuff'", TextView.class);
        target.tvCalculatorHost = Utils.findRequiredViewAsType(source, R.id.tv_calculator_host, "field 'tvCalculatorHost'", TextView.class);
        target.etCalculatorCarnum = Utils.findRequiredViewAsType(source, R.id.et_calculator_carnum, "field 'etCalculatorCarnum'", CleanableEditText.class);
        target.etCalculatorPosition = Utils.findRequiredViewAsType(source, R.id.et_calculator_position, "field 'etCalculatorPosition'", CleanableEditText.class);
        target.tvCalculatorDate = Utils.findRequiredViewAsType(source, R.id.tv_calculator_date, "field 'tvCalculatorDate'", TextView.class);
        target.etCalculatorRemark = Utils.findRequiredViewAsType(source, R.id.et_calculator_remark, "field 'etCalculatorRemark'", CleanableEditText.class);
        // The local variable view is reused for each of the four clickable views in turn.
        view = Utils.findRequiredView(source, R.id.ll_calculator_stuff, "method 'onViewClicked'");
        view7f0902da = view;
        // A DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four views share this one handler, so onViewClicked must tell them apart by
                // the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_calculator_host, "method 'onViewClicked'");
        view7f0902d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_calculator_date, "method 'onViewClicked'");
        view7f0902cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_calculator_commit, "method 'onViewClicked'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogShowOperatorActivity target = this.target;
        // A second call throws instead of doing nothing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views of the layout.
        target.ntb = null;
        target.rcyLogTableGuige = null;
        target.tv_TotalRefnum = null;
        target.tv_TotalVolume = null;
        target.tv_TotalPrice = null;
        target.tv_AvgDiameter = null;
        target.tvCalculatorStuff = null;
        target.tvCalculatorHost = null;
        target.etCalculatorCarnum = null;
        target.etCalculatorPosition = null;
        target.tvCalculatorDate = null;
        target.etCalculatorRemark = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // onto the activity.
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
    }
}
