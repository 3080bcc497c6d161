/*
 * Binds SettingActivity's view fields and click rows to their layout ids and routes every click to
 * onViewClicked. The constructor looks up each required view, stores it on the activity, and
 * attaches a debouncing listener. The listened-to views are also kept here so that unbind can
 * detach them and clear the activity fields.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private SettingActivity target;
    /**
     * These five views keep click listeners, so unbind needs them to detach those listeners. The
     * about, train and arrival rows have no field on the activity.
     */
    private View viewSettingVersion;
    private View viewExitLogin;
    private View viewSettingTrain;
    private View viewSettingArrive;
    private View viewSettingAboutMe;

    /**
     * Uses the window's decor view as the search root, so the ids are looked up across the whole
     * activity window.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws, with a message that names the field.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_version, "field 'llSettingVersion' and method 'onViewClicked'");
        target.llSettingVersion = Utils.castView(view, R.id.ll_setting_version, "field 'llSettingVersion'", LinearLayout.class);
        viewSettingVersion = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
        target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
        viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSettingTrain = Utils.findRequiredViewAsType(source, R.id.tv_setting_train, "field 'tvSettingTrain'", TextView.class);
        target.switchTrain = Utils.findRequiredViewAsType(source, R.id.switch_train, "field 'switchTrain'", Switch.class);
        target.tvSettingArrive = Utils.findRequiredViewAsType(source, R.id.tv_setting_arrive, "field 'tvSettingArrive'", TextView.class);
        target.switchArrive = Utils.findRequiredViewAsType(source, R.id.switch_arrive, "field 'switchArrive'", Switch.class);
        target.llMessageToOpen = Utils.findRequiredViewAsType(source, R.id.ll_message_to_open, "field 'llMessageToOpen'", LinearLayout.class);
        // The train row is bound for clicks only, and the activity reads switchTrain instead.
        view = Utils.findRequiredView(source, R.id.ll_setting_train, "method 'onViewClicked'");
        viewSettingTrain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_arrive, "method 'onViewClicked'");
        viewSettingArrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_aboutme, "method 'onViewClicked'");
        viewSettingAboutMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.tvSettingVersion = null;
        target.llSettingVersion = null;
        target.btnExitLogin = null;
        target.tvSettingTrain = null;
        target.switchTrain = null;
        target.tvSettingArrive = null;
        target.switchArrive = null;
        target.llMessageToOpen = null;

        // Removing the listeners stops these views from calling back into the finished activity.
        viewSettingVersion.setOnClickListener(null);
        viewSettingVersion = null;
        viewExitLogin.setOnClickListener(null);
        viewExitLogin = null;
        viewSettingTrain.setOnClickListener(null);
        viewSettingTrain = null;
        viewSettingArrive.setOnClickListener(null);
        viewSettingArrive = null;
        viewSettingAboutMe.setOnClickListener(null);
        viewSettingAboutMe = null;
    }
}
