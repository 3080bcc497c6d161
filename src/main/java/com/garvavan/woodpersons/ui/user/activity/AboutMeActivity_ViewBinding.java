/*
 * Connects AboutMeActivity's views and click handling. The constructor looks up ntb and the two
 * rows in the source view and fails if any is missing. It sends both rows' clicks to onViewClicked
 * through debouncing listeners. The row views are kept so unbind can detach the listeners and drop
 * every reference, and unbind may succeed only once.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class AboutMeActivity_ViewBinding implements Unbinder {
    private AboutMeActivity target;

    private View agreementView;
    private View secretView;

    public AboutMeActivity_ViewBinding(AboutMeActivity target) {
        // With no source given, lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        view = Utils.findRequiredView(source, R.id.rl_user_agrenment, "method 'onViewClicked'");
        // Stored because unbind must later remove this row's listener.
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_secret, "method 'onViewClicked'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutMeActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;

        // Listeners are removed before the fields are nulled, so the rows stop calling back into
        // the released activity.
        agreementView.setOnClickListener(null);
        agreementView = null;
        secretView.setOnClickListener(null);
        secretView = null;
    }
}
