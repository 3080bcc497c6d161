/*
 * Looks up the list view and the loading tip under the given root and assigns them to
 * UserDocsListActivity's fields. unbind nulls both fields and clears the target, so a repeated
 * unbind throws IllegalStateException.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class UserDocsListActivity_ViewBinding implements Unbinder {
    private UserDocsListActivity target;

    public UserDocsListActivity_ViewBinding(UserDocsListActivity target) {
        // Searches from the decor view, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserDocsListActivity_ViewBinding(UserDocsListActivity target, View source) {
        this.target = target;


        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        UserDocsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.irc = null;
        target.loadedTip = null;

    }
}
