/*
 * Binds the message list activity's widgets by id into its fields and clears them again on unbind.
 * A binding is made for one activity, by default searching its window decor view, and may be
 * unbound only once; a second unbind throws.
 */
package com.garvavan.woodpersons.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // Uses the whole window decor view as the search root, so the activity's content must
        // already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; fields are
        // assigned directly, so they cannot be private in the activity.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.llMessageToOpen = Utils.findRequiredViewAsType(source, R.id.ll_message_to_open, "field 'llMessageToOpen'", LinearLayout.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.tvChangedUnRead = Utils.findRequiredViewAsType(source, R.id.tv_changed_unread, "field 'tvChangedUnRead'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any repeated unbind hit the check above.
        this.target = null;

        target.ntb = null;
        target.llMessageToOpen = null;
        target.loadedTip = null;
        target.irc = null;
        target.tvChangedUnRead = null;
    }
}
