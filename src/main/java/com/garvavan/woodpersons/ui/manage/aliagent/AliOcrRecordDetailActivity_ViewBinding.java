/*
 * Assigns the activity's title bar, image view and result list from the given root view, and
 * clears them again in unbind.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class AliOcrRecordDetailActivity_ViewBinding implements Unbinder {
    private AliOcrRecordDetailActivity target;

    public AliOcrRecordDetailActivity_ViewBinding(AliOcrRecordDetailActivity target) {
        // When only the activity is given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public AliOcrRecordDetailActivity_ViewBinding(AliOcrRecordDetailActivity target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.imPicView = Utils.findRequiredViewAsType(source, R.id.imPicView, "field 'imPicView'", ImageView.class);
        target.irc_pic_result = Utils.findRequiredViewAsType(source, R.id.irc_pic_result, "field 'irc_pic_result'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        AliOcrRecordDetailActivity target = this.target;
        // unbind may run only once. A second call throws, because the first call already cleared
        // the target reference. No click listener is attached here, so only the fields need
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ntb = null;
        target.imPicView = null;
        target.irc_pic_result = null;
    }
}
