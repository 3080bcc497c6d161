/*
 * Binds FocusFragment's views from a given root view. It stores the recycler, the loading tip, the
 * empty layout and the manage row in the fragment's fields, and routes clicks on three views to
 * the fragment's onViewClicked. The constructor needs the fragment's view to exist already. unbind
 * detaches the listeners, clears every bound field and may be called only once.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class FocusFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind call is caught.
     */
    private FocusFragment target;

    /**
     * Click targets are kept so that unbind can remove the listeners from the same views.
     */
    private View view7f0902f7;
    private View view7f090540;
    private View view7f09052d;

    public FocusFragment_ViewBinding(final FocusFragment target, View source) {
        this.target = target;

        target.msgRcv = Utils.findRequiredViewAsType(source, R.id.msgFocusRcv, "field 'msgRcv'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTipFocus, "field 'loadedTip'", LoadingTip.class);
        target.llFocusEmpty = Utils.findRequiredViewAsType(source, R.id.ll_focus_empty, "field 'llFocusEmpty'", RelativeLayout.class);
        View view;
        // The manage row is both a bound field and a click target, so it is looked up once and
        // then cast, not looked up twice.
        view = Utils.findRequiredView(source, R.id.ll_home_focus, "field 'llFocusManage' and method 'onViewClicked'");
        target.llFocusManage = Utils.castView(view, R.id.ll_home_focus, "field 'llFocusManage'", LinearLayout.class);
        view7f0902f7 = view;
        // The debouncing listener drops rapid repeat clicks. It passes the clicked view on so that
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The next two views only receive clicks and are not stored in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_home_focus_manage, "method 'onViewClicked'");
        view7f090540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus_manage_empty, "method 'onViewClicked'");
        view7f09052d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        final FocusFragment target = this.target;
        // Stops a second call, which would otherwise reach the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgRcv = null;
        target.loadedTip = null;
        target.llFocusEmpty = null;
        target.llFocusManage = null;

        view7f0902f7.setOnClickListener(null);
        view7f0902f7 = null;
        view7f090540.setOnClickListener(null);
        view7f090540 = null;
        view7f09052d.setOnClickListener(null);
        view7f09052d = null;
    }
}
