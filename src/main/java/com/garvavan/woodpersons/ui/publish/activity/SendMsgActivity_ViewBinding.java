/*
 * Hooks up SendMsgActivity's title bar and five send buttons. Each button is found by id under a
 * root view and given a debounced click listener that calls the activity's onViewClicked with the
 * clicked view, and the button is also kept in a field here. unbind nulls the title bar, detaches
 * the five listeners and may run only once.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class SendMsgActivity_ViewBinding implements Unbinder {
    private SendMsgActivity target;

    /**
     * These five view fields exist only for unbind; the buttons are not stored on the activity,
     * and only the title bar is.
     */
    private View view2131296475;
    private View view2131296474;
    private View view2131296476;
    private View view2131296478;
    private View view2131296477;

    public SendMsgActivity_ViewBinding(SendMsgActivity target) {
        // Lookups run under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SendMsgActivity_ViewBinding(final SendMsgActivity target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        // No activity field receives this view, so the quoted text names only the method in the
        // error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_send_mzl_group, "method 'onViewClicked'");
        view2131296475 = view;
        // Debouncing drops a click that follows another too closely, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_mzl_arrive, "method 'onViewClicked'");
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_mzl_start, "method 'onViewClicked'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_mzl_wrong, "method 'onViewClicked'");
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_mzl_notify, "method 'onViewClicked'");
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw at the check.
        SendMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;

        // Detaching each listener releases the activity reference it captured.
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
    }
}
