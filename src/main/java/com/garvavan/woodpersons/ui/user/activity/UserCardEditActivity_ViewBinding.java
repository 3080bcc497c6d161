/*
 * Binds the views of UserCardEditActivity's layout to its fields and routes two different
 * clickable views to the same saveData handler. The constructor looks up each required view under
 * the given root and casts it where a typed field needs it. It keeps the two clickable views in
 * their own fields so that unbind can detach their listeners later. unbind clears the fields and
 * listeners, and it can run only once: a second call throws.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class UserCardEditActivity_ViewBinding implements Unbinder {
    private UserCardEditActivity target;

    /**
     * Held only so that unbind can remove the click listener from the bulk-address row.
     */
    private View view7f090289;
    private View view7f0900b9;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this binding is created.
     */
    public UserCardEditActivity_ViewBinding(UserCardEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserCardEditActivity_ViewBinding(final UserCardEditActivity target, View source) {
        this.target = target;

        View view;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        // One lookup serves both the field and the click handler, and the description names both
        // so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.layout_publish_bulk_address, "field 'layoutPublishBulkAddress' and method 'saveData'");
        target.layoutPublishBulkAddress = Utils.castView(view, R.id.layout_publish_bulk_address, "field 'layoutPublishBulkAddress'", LinearHorizontalWithEditView.class);
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveData(p0);
            }
        });
        target.llPublishCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_publish_company_name, "field 'llPublishCompanyName'", LinearHorizontalWithEditView.class);
        target.tvUserMainbusiness = Utils.findRequiredViewAsType(source, R.id.tv_user_mainbusiness, "field 'tvUserMainbusiness'", EditText.class);
        // The commit button gets no field, only a click binding to the same saveData used by the
        // address row.
        view = Utils.findRequiredView(source, R.id.btn_cord_commit, "method 'saveData'");
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveData(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserCardEditActivity target = this.target;
        // Nulling target first makes a repeated unbind fail fast instead of clearing fields and
        // listeners a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.layoutPublishBulkAddress = null;
        target.llPublishCompanyName = null;
        target.tvUserMainbusiness = null;

        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
    }
}
