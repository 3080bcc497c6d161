/*
 * Binds views from a layout into fields of LogCalcultorEditActivity and sends taps on four views
 * to its onViewClicked method, using ButterKnife's lookup helpers. Constructing the binding does
 * all lookups and listener setup at once. unbind later clears every field and listener it set, and
 * may run only once per binding.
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

public class LogCalcultorEditActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the activity's fields; set to null in unbind, which is how a second
     * unbind is detected.
     */
    private LogCalcultorEditActivity target;
    /**
     * The four click-target views are held only here, not on the activity, so unbind can detach
     * the listeners it attached.
     */
    private View llCalculatorStuffView;
    private View llCalculatorHostView;
    private View llCalculatorDateView;
    private View btnCalculatorCommitView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
     * be found; the content view must already be set or the lookups fail.
     */
    public LogCalcultorEditActivity_ViewBinding(LogCalcultorEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    public LogCalcultorEditActivity_ViewBinding(LogCalcultorEditActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that error.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class) ;
        target.msgRcv = Utils.findRequiredViewAsType(source, R.id.rcy_log_table_guige , "field 'msgRcv'", RecyclerView.class) ;
        target.tvLogTotalrefnum = Utils.findRequiredViewAsType(source, R.id.tv_log_totalrefnum , "field 'tvLogTotalrefnum'", TextView.class) ;
        target.tvLogTotalvolume = Utils.findRequiredViewAsType(source, R.id.tv_log_totalvolume , "field 'tvLogTotalvolume'", TextView.class) ;
        target.tvLogTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_log_totalprice , "field 'tvLogTotalprice'", TextView.class) ;
        target.tvLogAverDiameter = Utils.findRequiredViewAsType(source, R.id.tv_log_averDiameter , "field 'tvLogAverDiameter'", TextView.class) ;
        target.tvCalculatorStuff = Utils.findRequiredViewAsType(source, R.id.tv_calculator_stuff, "field 'tvCalculatorStuff'", TextView.class) ;
        target.tvCalculatorHost = Utils.findRequiredViewAsType(source, R.id.tv_calculator_host, "field 'tvCalculatorHost'", TextView.class) ;
        target.etCalculatorCarnum = Utils.findRequiredViewAsType(source, R.id.et_calculator_carnum, "field 'etCalculatorCarnum'", CleanableEditText.class) ;
        target.etCalculatorPosition = Utils.findRequiredViewAsType(source, R.id.et_calculator_position, "field 'etCalculatorPosition'", CleanableEditText.class) ;
        target.tvCalculatorDate = Utils.findRequiredViewAsType(source, R.id.tv_calculator_date, "field 'tvCalculatorDate'", TextView.class) ;
        target.etCalculatorRemark = Utils.findRequiredViewAsType(source, R.id.et_calculator_remark, "field 'etCalculatorRemark'", CleanableEditText.class) ;
        // One local variable is reused for all four click targets, and each value is copied into
        // its own field before being overwritten.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_calculator_stuff, "method 'onViewClicked'") ;
        llCalculatorStuffView = view ;
        // The debouncing listener filters rapid repeat taps before doClick runs, so onViewClicked
        // is not called twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method with the tapped view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_calculator_host, "method 'onViewClicked'") ;
        llCalculatorHostView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_calculator_date, "method 'onViewClicked'") ;
        llCalculatorDateView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_calculator_commit, "method 'onViewClicked'") ;
        btnCalculatorCommitView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    @Override
    public void unbind() {
        // Copied to a local first because this.target is cleared below, before the activity's
        // fields are nulled through the copy.
        LogCalcultorEditActivity target = this.target;
        // Guards against calling unbind twice, since the second call would find this.target
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.") ;
        this.target = null;
        // After this point the activity's bound fields read null, so code running after unbind
        // must not touch them.
        target.ntb = null ;
        target.msgRcv = null ;
        target.tvLogTotalrefnum = null ;
        target.tvLogTotalvolume = null ;
        target.tvLogTotalprice = null ;
        target.tvLogAverDiameter = null ;
        target.tvCalculatorStuff = null ;
        target.tvCalculatorHost = null ;
        target.etCalculatorCarnum = null ;
        target.etCalculatorPosition = null ;
        target.tvCalculatorDate = null ;
        target.etCalculatorRemark = null ;
        // Each listener captures the activity, so removing it breaks the view-to-activity
        // reference before the view field itself is dropped.
        llCalculatorStuffView.setOnClickListener(null);
        llCalculatorStuffView = null;
        llCalculatorHostView.setOnClickListener(null);
        llCalculatorHostView = null;
        llCalculatorDateView.setOnClickListener(null);
        llCalculatorDateView = null;
        btnCalculatorCommitView.setOnClickListener(null);
        btnCalculatorCommitView = null;
    }
}
