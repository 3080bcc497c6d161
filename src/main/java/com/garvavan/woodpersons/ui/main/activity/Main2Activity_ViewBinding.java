/*
 * Binds Main2Activity's title bar, list and loading tip fields from the source view by id; each
 * lookup fails if the view is missing or of the wrong type. The one-argument constructor searches
 * the window's decor view, so the content layout must be set first. unbind() nulls the three
 * fields and throws if called a second time.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class Main2Activity_ViewBinding implements Unbinder {
    private Main2Activity target;

    public Main2Activity_ViewBinding(Main2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Main2Activity_ViewBinding(Main2Activity target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        Main2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind() call hits the null check.
        this.target = null;

        target.ntb = null;
        target.irc = null;
        target.loadedTip = null;
    }
}
